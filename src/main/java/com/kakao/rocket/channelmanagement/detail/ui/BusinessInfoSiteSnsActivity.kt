/*
 * Lets the user edit one text value for a profile's business info and save it. The view model is
 * built from the Profile stored in the launching intent. Each edit in the text field goes into the
 * view model's state, and each state emission refreshes the save menu item and writes the text
 * back only when it differs. Tapping save runs saveWithValidation. A failure shows its cause under
 * the field, and a finish event posts BusinessEvent.Update before closing the screen.
 */
package com.kakao.rocket.channelmanagement.detail.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.FragmentSiteSnsBinding
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.model.Profile
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.launch
import kotlin.properties.ReadOnlyProperty

@AndroidEntryPoint
class BusinessInfoSiteSnsActivity : Hilt_BusinessInfoSiteSnsActivity() {

    private val binding by lazy { FragmentSiteSnsBinding.inflate(layoutInflater) }

    // Created once through the Hilt factory from the intent's profile, then registered with the base activity
    override val viewModel: BusinessInfoSiteSnsViewModel by run<ReadOnlyProperty<PlusViewModelReceiver, BusinessInfoSiteSnsViewModel>> {
        // Caches the ViewModelLazy, so only the first read of viewModel creates it and calls
        // observeBaseViewModel; later reads return the cached instance.
        var lazyVM: Lazy<BusinessInfoSiteSnsViewModel>? = null
        // Hilt calls this with the assisted factory through the creation extras, so the view model
        // is built with the profile read from this activity's intent.
        val creationCallback: (BusinessInfoSiteSnsViewModel.Factory) -> BusinessInfoSiteSnsViewModel = { factory ->
            intent.toViewModel(factory)
        }
        ReadOnlyProperty<PlusViewModelReceiver, BusinessInfoSiteSnsViewModel> { _, _ ->
            lazyVM?.value ?: ViewModelLazy(
                BusinessInfoSiteSnsViewModel::class,
                { viewModelStore },
                { defaultViewModelProviderFactory },
                { defaultViewModelCreationExtras.withCreationCallback(creationCallback) },
            ).let { vmLazy ->
                lazyVM = vmLazy
                vmLazy.value.also { observeBaseViewModel(it) }
            }
        }
    }

    private fun initView() = with(binding) {
        // The saved value is set before the watcher is attached, so this first setText does not
        // reach updateState.
        textField.setText(viewModel.oldData)
        textField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, so updateState always gets a non-null
                // value.
                viewModel.updateState(s?.toString().orEmpty())
            }
        })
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
                    // Makes the system call onPrepareOptionsMenu again, which re-reads isModified
                    // for the save item.
                    invalidateOptionsMenu()
                    // Text the field already shows is not set again, since setText would run the
                    // watcher and send the same value back to updateState.
                    if (it != binding.textField.getText().toString()) {
                        binding.textField.setText(it)
                    }
                }
            }

            launch {
                viewModel.validationFailureEvent.collect {
                    binding.textField.setHelpText(it.cause)
                    binding.textField.showError()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setContentView(binding.root)
        initView()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(Menu.NONE, R.id.save, Menu.NONE, R.string.save)
            ?.apply {
                // This only covers the menu's first build; later changes to the enabled state come
                // from onPrepareOptionsMenu.
                isEnabled = viewModel.isModified
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            // The outcome is not handled here; it arrives as a finish event or a validation
            // failure, both collected in observeViewModel.
            lifecycleScope.launch {
                viewModel.saveWithValidation()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.save)?.let {
            it.isEnabled = viewModel.isModified
        }

        return super.onPrepareOptionsMenu(menu)
    }

    companion object {
        /**
         * The !! throws if the intent has no Profile extra, so the activity needs to be started
         * with an intent from newIntent.
         */
        private fun Intent.toViewModel(factory: BusinessInfoSiteSnsViewModel.Factory) = factory.create(
            if (Build.isAtLeastT()) {
                getParcelableExtra(EXTRA_KEY_PROFILE, Profile::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra(EXTRA_KEY_PROFILE) as? Profile
            }!!,
        )

        fun newIntent(context: Context, profile: Profile): Intent {
            return Intent(context, BusinessInfoSiteSnsActivity::class.java)
                .putExtra(EXTRA_KEY_PROFILE, profile)
        }
    }
}

/**
 * The same key is written by newIntent and read by toViewModel.
 */
private const val EXTRA_KEY_PROFILE = "profile"
