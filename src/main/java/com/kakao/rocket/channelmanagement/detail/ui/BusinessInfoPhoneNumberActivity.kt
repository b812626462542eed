/*
 * Lets the user edit a business profile's phone number and choose whether it is a paid or free
 * line. The profile arrives as an intent extra and is passed to the view model through an assisted
 * factory. The view model's state then drives the text field, the radio buttons and the Save menu
 * item. User edits flow back through updateState, and Save calls save. When the view model emits
 * its finish event, the activity posts BusinessEvent.Update on the event bus and closes;
 * validation failures appear as error help text on the field.
 */
package com.kakao.rocket.channelmanagement.detail.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelLazy
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.FragmentPhoneNumberBinding
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.model.Profile
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BusinessInfoPhoneNumberActivity : Hilt_BusinessInfoPhoneNumberActivity() {

    companion object {

        /**
         * Stores the profile under the "profile" key that toViewModel reads back; casting to
         * Parcelable picks the Parcelable putExtra overload.
         */
        fun newIntent(context: Context, profile: Profile): Intent {
            return Intent(context, BusinessInfoPhoneNumberActivity::class.java).apply {
                putExtra("profile", profile as Parcelable)
            }
        }

        private fun Intent.toViewModel(factory: BusinessInfoPhoneNumberViewModel.Factory): BusinessInfoPhoneNumberViewModel {
            // On API 33 and above the typed getParcelableExtra is used; older versions read an
            // untyped Parcelable and cast it, which gives null if the stored object is not a
            // Profile.
            val profile: Profile? = if (Build.isAtLeastT()) {
                getParcelableExtra("profile", Profile::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>("profile") as? Profile
            }

            // A missing or wrong-typed extra throws here, so the activity must be started with an
            // intent built by newIntent.
            return factory.create(profile!!)
        }

    }

    // View model built through the Hilt assisted factory; once created it is handed to the base activity to observe
    override val viewModel: BusinessInfoPhoneNumberViewModel by run<ReadOnlyProperty<PlusViewModelReceiver, BusinessInfoPhoneNumberViewModel>> {
        val creationCallback: (BusinessInfoPhoneNumberViewModel.Factory) -> BusinessInfoPhoneNumberViewModel =
            { factory -> intent.toViewModel(factory) }
        // Caches the ViewModelLazy so observeBaseViewModel runs only on the first read of
        // viewModel; every later read returns the cached instance.
        var lazyVM: Lazy<BusinessInfoPhoneNumberViewModel>? = null
        ReadOnlyProperty<PlusViewModelReceiver, BusinessInfoPhoneNumberViewModel> { _, _ ->
            lazyVM?.let { return@ReadOnlyProperty it.value }
            // withCreationCallback puts creationCallback into the creation extras, so Hilt builds
            // the view model by calling the assisted factory with the intent's profile.
            val lazy = ViewModelLazy(
                BusinessInfoPhoneNumberViewModel::class,
                { viewModelStore },
                { defaultViewModelProviderFactory },
                { defaultViewModelCreationExtras.withCreationCallback(creationCallback) }
            )
            lazyVM = lazy
            lazy.value.also { observeBaseViewModel(it) }
        }
    }

    internal val binding: FragmentPhoneNumberBinding by lazy {
        FragmentPhoneNumberBinding.inflate(layoutInflater)
    }

    private fun initView() {
        // The initial text is set before the watcher is attached, so this fill does not call
        // updateState.
        binding.textField.setText(viewModel.oldData.phoneNumber)
        binding.textField.let {
            // Appends the digit-and-hyphen filter to the field's existing filters instead of
            // replacing them.
            it.filters = it.filters + DigitHyphenInputFilter()
        }

        binding.textField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit sends the whole current text; a null Editable is sent as an empty
                // string.
                viewModel.updateState(phoneNumber = s?.toString() ?: "")
            }
        })

        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Checked IDs other than the two buttons are ignored.
                binding.paidPhoneNumber.id -> viewModel.updateState(isPhoneCharged = true)
                binding.freePhoneNumber.id -> viewModel.updateState(isPhoneCharged = false)
            }
        }
    }

    private fun observeViewModel() {
        repeatOnCreated {
            launch {
                viewModel.collectFinishEvent {
                    EventBusManager.post(BusinessEvent.Update)
                    finish()
                }
            }

            launch {
                viewModel.state.collect {
                    val (text, isPaid) = it
                    // Makes onPrepareOptionsMenu re-evaluate isModified after each state change,
                    // so Save is enabled or disabled to match.
                    invalidateOptionsMenu()

                    // Text is reset only when it differs from what the field shows, so the user's
                    // own typing is not overwritten or fed back through the watcher again.
                    if (text != binding.textField.getText().toString()) {
                        binding.textField.setText(text)
                    }

                    // A null flag is treated as free, so exactly one of the two buttons is checked
                    // after each state.
                    if (isPaid == true) {
                        binding.paidPhoneNumber.isChecked = true
                    } else {
                        binding.freePhoneNumber.isChecked = true
                    }
                }
            }

            launch {
                viewModel.validationFailureEvent.collect {
                    binding.textField.helpText = it.cause
                    binding.textField.showError()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // this is used for back button on toolbar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The binding must be the content view before initView and observeViewModel touch its
        // views.
        setContentView(binding.root)

        initView()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(Menu.NONE, R.id.save, Menu.NONE, R.string.save)?.apply {
            // Save starts enabled only if the view model already reports modifications.
            isEnabled = viewModel.isModified
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            viewModel.save()
        }
        // Save still falls through to the superclass; the return value is whatever it reports.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.save)?.isEnabled = viewModel.isModified
        return super.onPrepareOptionsMenu(menu)
    }
}
