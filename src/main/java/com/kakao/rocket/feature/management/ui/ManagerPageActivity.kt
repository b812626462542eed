/*
 * Hosts the manager screen: a tab layout over two pages of manager lists, a pull-to-refresh
 * container, and menu actions for privacy settings and inviting a manager. The view model supplies
 * the profile id, and the screen closes at once in onCreate unless that id is positive. Pulling to
 * refresh and a successful invite both ask the view model to refresh, and the refreshing flag it
 * emits drives the spinner.
 */
package com.kakao.rocket.feature.management.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.ManagerPagerLayoutBinding
import com.kakao.rocket.databinding.ManagerTabTextLayoutBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.ui.activity.ManagerPrivacyInfoSettingActivity
import com.kakao.rocket.v3.ui.activity.ManagerInviteActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ManagerPageActivity : Hilt_ManagerPageActivity() {
    override val viewModel: ManagerPageViewModel by viewModels()

    internal val binding by lazy { ManagerPagerLayoutBinding.inflate(layoutInflater) }
    /**
     * Lazy, so viewModel.profileId is read only when initView first uses the adapter, after the
     * validity check.
     */
    private val adapter by lazy { ManagerListViewPagerAdapter(this, viewModel.profileId) }
    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * activity reaches the started state.
     */
    private val inviteResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // After a successful invite, jumps without animation to the invited list and then
                // requests a refresh.
                binding.pager.setCurrentItem(ManagerListViewPagerAdapter.MANAGER_LIST_INVITED, false)
                viewModel.refreshData()
            }
        }

    companion object {
        fun newIntent(context: Context, profileId: Long) =
            Intent(context, ManagerPageActivity::class.java)
                .apply { putExtra(StringKeySet.profile_id, profileId) }
    }

    private fun checkValidation() = viewModel.profileId > 0

    private fun initView() {
        // Manual pulls pass true to refreshData, unlike the startup and post-invite calls, which
        // use its default.
        binding.swipeContainer.setOnRefreshListener { viewModel.refreshData(true) }
        binding.pager.run {
            adapter = this@ManagerPageActivity.adapter
            offscreenPageLimit = 1
            // Swiping between pages is disabled, so the page changes only through the tabs or the
            // jump after an invite.
            isUserInputEnabled = false
        }
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.customView = ManagerTabTextLayoutBinding.inflate(layoutInflater).run {
                // Repeats the adapter's position-to-type mapping, so the tab titles and the pages
                // stay aligned only if both are changed together.
                tvTitle.setText(
                    when (position) {
                        ManagerListViewPagerAdapter.MANAGER_LIST_ADDED -> ManagerListType.ADDED
                        ManagerListViewPagerAdapter.MANAGER_LIST_INVITED -> ManagerListType.INVITED
                        else -> throw IndexOutOfBoundsException("Position is invalid.")
                    }.label
                )
                root
            }
        }.attach()
    }

    private fun observeViewModel() {
        repeatOnStarted {
            launch {
                viewModel.collectRefreshing {
                    // The spinner follows the view model's refreshing state, so it stops only when
                    // that state reports false.
                    binding.swipeContainer.isRefreshing = it
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so an id of zero or less finishes the activity without
        // building any view.
        if (!checkValidation()) {
            finish()
            return
        }
        setContentView(binding.root)
        initView()
        observeViewModel()
        viewModel.refreshData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.manager_fragment, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.secret -> {
                startActivity(
                    ManagerPrivacyInfoSettingActivity.getIntent(
                        this,
                        viewModel.profileId,
                        viewModel.isMaster()
                    )
                )
                return true
            }

            R.id.invite -> {
                inviteResultLauncher.launch(
                    ManagerInviteActivity.getIntentForInvite(
                        this,
                        viewModel.profileId
                    )
                )
                return true
            }

            android.R.id.home -> {
                finish()
                return true
            }
        }
        // Unhandled items return false so that other handlers may consume them.
        return false
    }
}
