/*
 * Edits a profile's email on a single screen backed by BusinessInfoEmailViewModel, which is built
 * from the Profile carried in the launching intent. Typing pushes each change into the view model,
 * and its state flow is mirrored back into the field and re-evaluates the save menu item. Tapping
 * save asks the view model to validate and save. A validation failure shows an error under the
 * field, while the finish event posts BusinessEvent.Update and closes the screen.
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
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.FragmentEmailBinding
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.model.Profile
import com.kakao.rocket.v3.ui.base.plusViewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BusinessInfoEmailActivity : Hilt_BusinessInfoEmailActivity() {

    /**
     * The view model is created from this activity's intent, so the activity must be launched with
     * a "profile" extra, normally via newIntent.
     */
    override val viewModel: BusinessInfoEmailViewModel by plusViewModels { factory: BusinessInfoEmailViewModel.Factory ->
        intent.toViewModel(factory)
    }

    internal val binding by lazy { FragmentEmailBinding.inflate(layoutInflater) }

    private fun initView() {
        // The old value is set before the watcher is attached, so this initial text does not reach
        // updateEmail.
        binding.textField.setText(viewModel.oldData)
        binding.textField.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is sent as an empty string.
                    viewModel.updateEmail(s?.toString() ?: "")
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            }
        )
    }

    private fun observeViewModel() {
        repeatOnCreated {
            launch {
                viewModel.collectFinishEvent {
                    // BusinessEvent.Update is posted on the bus before the activity closes.
                    EventBusManager.post(BusinessEvent.Update)
                    finish()
                }
            }
            launch {
                viewModel.state.collect { data ->
                    if (data != binding.textField.getText().toString()) {
                        binding.textField.setText(data)
                    }
                    // Each emission re-runs onPrepareOptionsMenu, so the save item's enabled state
                    // follows viewModel.isModified.
                    invalidateOptionsMenu()
                }
            }
            launch {
                viewModel.validationFailureEvent.collect {
                    binding.textField.helpText = getString(R.string.error_message_for_invalid_email_address)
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
        menu?.add(0, R.id.save, 0, R.string.save)?.let {
            it.isEnabled = viewModel.isModified
            it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Saving does not close the screen here; closing waits for the view model's finish
            // event, and a rejected address arrives through validationFailureEvent.
            R.id.save -> viewModel.saveWithValidation()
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

        // Reads the profile extra with the typed API on Android 13+ and falls back to a safe cast before that.
        private fun Intent.toViewModel(factory: BusinessInfoEmailViewModel.Factory): BusinessInfoEmailViewModel {
            val profile = if (Build.isAtLeastT()) {
                getParcelableExtra("profile", Profile::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>("profile") as? Profile
            }
            // Throws if the extra is missing or is not a Profile.
            return factory.create(profile!!)
        }

        /**
         * The "profile" key must match the key read in toViewModel.
         */
        fun newIntent(context: Context, profile: Profile): Intent {
            return Intent(
                context,
                BusinessInfoEmailActivity::class.java
            ).putExtra("profile", profile)
        }
    }
}
