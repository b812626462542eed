/*
 * Lets the user edit a profile's customer-service text in a single field and save it through a
 * view model built from the launching intent's profile. Each edit goes to the view model. Each
 * state emission comes back, rewrites the field only when it differs, and refreshes the save
 * item's enabled flag from isModified. When the finish event arrives, BusinessEvent.Update is
 * posted to the event bus before the screen closes.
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
import com.kakao.rocket.databinding.FragmentCsInfoBinding
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.model.Profile
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BusinessInfoCsInfoActivity : Hilt_BusinessInfoCsInfoActivity() {
    companion object {
        /**
         * The profile goes under the "profile" key that toViewModel reads back; without it, the
         * profile!! there throws.
         */
        fun newIntent(context: Context, profile: Profile): Intent {
            return Intent(context, BusinessInfoCsInfoActivity::class.java).apply {
                putExtra("profile", profile)
            }
        }

        private fun Intent.toViewModel(factory: BusinessInfoCsInfoViewModel.Factory): BusinessInfoCsInfoViewModel {
            // API 33 and later use the typed overload; older versions cast the untyped extra,
            // giving null if it is not a Profile.
            val profile = if (Build.isAtLeastT()) {
                getParcelableExtra("profile", Profile::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>("profile") as? Profile
            }
            return factory.create(profile!!)
        }
    }

    /**
     * Starts with an empty holder and no extras or factory producer, so the creation callback
     * alone builds the view model from this activity's intent.
     */
    override val viewModel: BusinessInfoCsInfoViewModel by ViewModelDelegate<BusinessInfoCsInfoViewModel.Factory>(
        Ref.ObjectRef(),
        null,
        { factory -> intent.toViewModel(factory) },
        this,
        null,
    )
    private val binding by lazy { FragmentCsInfoBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(binding.root)
        initView()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(Menu.NONE, R.id.save, Menu.NONE, R.string.save)?.apply {
            // Starts disabled until a modification is reported; onPrepareOptionsMenu refreshes the
            // flag after each invalidateOptionsMenu.
            isEnabled = viewModel.isModified
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.save)?.isEnabled = viewModel.isModified
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.save -> viewModel.save()
        }
        return super.onOptionsItemSelected(item)
    }


    private fun initView() {
        // The text is set before the watcher is attached, so the initial value never reaches
        // updateCsInfo.
        binding.textField.setText(viewModel.oldData)
        binding.textField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateCsInfo(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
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
                viewModel.state.collect { updatedCsInfo ->
                    if (updatedCsInfo != binding.textField.getText().toString()) {
                        binding.textField.setText(updatedCsInfo)
                    }
                    invalidateOptionsMenu()
                }
            }
        }
    }
}
