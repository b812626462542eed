/*
 * Hosts the manager screen for one profile: a two-tab pager of added and invited managers, with
 * pull-to-refresh and menu actions. The profile id arrives as an intent extra and reaches the view
 * model through a SavedStateHandle. From there it is passed to the pager adapter and to the invite
 * and privacy-settings screens. onCreate validates the id before anything is inflated, then wires
 * the views, starts collecting the refreshing flag and triggers the first load. A successful
 * invite switches to the invited tab and reloads, and a 403 closes the screen with a toast when
 * the view model's isCatchException is set.
 */
package com.kakao.rocket.management.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayoutMediator
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.ManagerPagerLayoutBinding
import com.kakao.rocket.databinding.ManagerTabTextLayoutBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.ui.activity.ManagerPrivacyInfoSettingActivity
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.activity.ManagerInviteActivity
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Error

import javax.inject.Inject

import kotlinx.coroutines.launch

class ManagerPageActivity: BaseActivity() {

    companion object {
        fun newIntent(
            context: Context,
            profileId: Long
        ): Intent {
            return Intent(context, ManagerPageActivity::class.java).apply {
                putExtra(StringKeySet.profile_id, profileId)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ManagerPageViewModel.Factory

    /**
     * Lazy, so viewModelFactory is first read on first access, which has to come after injection.
     * The intent extras become the SavedStateHandle defaults handed to the factory.
     */
    override val viewModel: ManagerPageViewModel by lazy {
        object : AbstractSavedStateViewModelFactory(this, intent.extras) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                // The cast is unchecked. It holds because this provider only ever requests
                // ManagerPageViewModel.
                return viewModelFactory.create(handle) as T
            }
        }.let {
            ViewModelProvider(this, it).get(ManagerPageViewModel::class.java)
        }
    }

    private val binding: ManagerPagerLayoutBinding by lazy {
        ManagerPagerLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Lazy, so it is created only when initView sets it on the pager, after checkValidation has
     * passed.
     */
    private val adapter: ManagerListViewPagerAdapter by lazy {
        ManagerListViewPagerAdapter(this, viewModel.profileId)
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val inviteResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if(activityResult.resultCode == RESULT_OK) {
            with(binding.pager) {
                // Index 1 is MANAGER_LIST_INVITED, so a completed invite shows the invited tab
                // without animation before the data is reloaded.
                setCurrentItem(1, false)
            }
            viewModel.refreshData()
        }
    }

    private fun checkValidation(): Boolean {
        // Ids of 0 or below fail, and onCreate then closes the screen.
        return viewModel.profileId > 0
    }

    private fun initView() {
        with(binding) {
            swipeContainer.setOnRefreshListener {
                // Passes refreshing = true for a pull gesture; the spinner state comes back
                // through collectRefreshing in observeViewModel.
                viewModel.refreshData(refreshing = true)
            }

            with(pager) {
                this.adapter = this@ManagerPageActivity.adapter
                // Keeps one neighbouring page alive, so with only two pages both fragments stay
                // created.
                offscreenPageLimit = 1
                // Swiping is disabled, so pages change only through tab taps or setCurrentItem.
                isUserInputEnabled = false
            }

            // Each tab gets a custom view titled through the same position-to-type mapping the
            // adapter uses. attach() links tab selection to the pager position.
            TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
                val tabBinding = ManagerTabTextLayoutBinding.inflate(layoutInflater)
                with(tabBinding) {
                    tvTitle.setText(
                        when (position) {
                            ManagerListViewPagerAdapter.MANAGER_LIST_ADDED -> ManagerListType.ADDED
                            ManagerListViewPagerAdapter.MANAGER_LIST_INVITED -> ManagerListType.INVITED
                            else -> throw IndexOutOfBoundsException("Position is invalid.")
                        }.label
                    )
                }
                tab.customView = tabBinding.root
            }.attach()
        }
    }

    private fun observeViewModel() {
        repeatOnStarted {
            launch {
                // Mirrors the view model's refreshing state onto the swipe spinner, so the spinner
                // stops when a load ends.
                viewModel.collectRefreshing {
                    binding.swipeContainer.isRefreshing = it
                }
            }
        }
    }

    override fun collectError(error: Error, originFlows: BaseViewModel) {
        // A 403 closes the screen only when isCatchException is set. Every other error, and a 403
        // without that flag, goes to the BaseActivity handling.
        if (viewModel.isCatchException && error.httpErrorCode == 403) {
            toast(R.string.error_message_for_403)
            finish()
        } else {
            super.collectError(error, originFlows)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView, so an invalid id closes the activity without inflating views
        // or loading data.
        if(!checkValidation()) {
            finish()
            return
        }

        setContentView(binding.root)
        initView()
        observeViewModel()

        // The initial load, made without the refreshing flag.
        viewModel.refreshData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.manager_fragment, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.invite -> {
                // Started through inviteResultLauncher, so an OK result switches to the invited
                // tab and reloads.
                inviteResultLauncher.launch(ManagerInviteActivity.getIntentForInvite(this, viewModel.profileId))
                true
            }
            // Opens the privacy settings with the profile id and the view model's isMaster()
            // value; no result is awaited.
            R.id.secret -> {
                startActivity(
                    ManagerPrivacyInfoSettingActivity.getIntent(this, viewModel.profileId, viewModel.isMaster())
                )
                true
            }
            else -> false
        }
    }
}
