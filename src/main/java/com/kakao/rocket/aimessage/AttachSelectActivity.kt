/*
 * Lets the user pick a published post or a coupon to attach, using a post tab and a coupon tab.
 * The starting tab comes from an intent extra and is passed to the view model, and chip clicks
 * pass new tabs the same way. Each uiState the view model emits decides which fragment is visible
 * and which chip is checked. Callers start it through the launcher from
 * createAttachSelectActivityLauncher, which reads the chosen item back from the result intent.
 * Page views and tab and back clicks are reported to Tracker.
 */
package com.kakao.rocket.aimessage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import com.kakao.rocket.R
import com.kakao.rocket.aimessage.fragment.CouponSelectFragment
import com.kakao.rocket.aimessage.fragment.PostSelectFragment
import com.kakao.rocket.aimessage.viewmodel.AttachSelectTab
import com.kakao.rocket.aimessage.viewmodel.AttachSelectUiState
import com.kakao.rocket.aimessage.viewmodel.AttachSelectViewModel
import com.kakao.rocket.databinding.ActivityAttachSelectBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.tracker.AttachSelectPage
import com.kakao.rocket.tracker.AttachSelectionBackClickEvent
import com.kakao.rocket.tracker.AttachSelectionPostTabClickEvent
import com.kakao.rocket.tracker.AttachSelectionCouponTabClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.channelId
import com.kakao.rocket.tracker.channelProviderId
import com.kakao.rocket.v4.Activity
import com.kakao.tiara.data.Meta
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AttachSelectActivity : Hilt_AttachSelectActivity() {

    companion object {

        /**
         * Stores the tab under "attach_select_tab", the key initChips reads.
         */
        fun newIntent(context: Context, tab: AttachSelectTab = AttachSelectTab.POST): Intent {
            return Intent(context, AttachSelectActivity::class.java).apply {
                putExtra("attach_select_tab", tab)
            }
        }

        /**
         * Uses registerForActivityResult, so under AndroidX rules it must be called before the
         * calling activity is started.
         */
        fun Activity.createAttachSelectActivityLauncher(
            onPostSelected: (PublishedPost) -> Unit,
            onCouponSelected: (Coupon) -> Unit,
            onSelected: () -> Unit
        ): ActivityResultLauncher<Intent> {
            return registerForActivityResult(StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // Reads the "attach_select" extra and dispatches on its type. A missing extra
                    // or any other type calls neither item callback.
                    when (val attach = result.data?.getSerializableExtra("attach_select")) {
                        is PublishedPost -> onPostSelected(attach)
                        is Coupon -> onCouponSelected(attach)
                    }

                    // Runs for every RESULT_OK result, even when neither item callback ran.
                    onSelected()
                }
            }
        }
    }

    override val viewModel: AttachSelectViewModel by viewModels()

    private val binding by lazy {
        ActivityAttachSelectBinding.inflate(layoutInflater)
    }

    private fun initChips() {
        // If the intent lacks this extra, as when it was not built by newIntent, the cast fails
        // and onCreate throws.
        val tab = intent.getSerializableExtra("attach_select_tab") as AttachSelectTab
        viewModel.selectTab(tab)

        binding.chipPost.setOnClickListener {
            viewModel.selectTab(AttachSelectTab.POST)
            // The chip is checked at once. handleUiState sets both chips again when the new state
            // arrives.
            binding.chipPost.isChecked = true
            Tracker.track(AttachSelectionPostTabClickEvent)
        }

        binding.chipCoupon.setOnClickListener {
            viewModel.selectTab(AttachSelectTab.COUPON)
            binding.chipCoupon.isChecked = true
            Tracker.track(AttachSelectionCouponTabClickEvent)
        }
    }

    private fun initHeader() {
        supportActionBar?.setTitle("첨부하기")
    }

    private fun observeViewModel() {
        repeatOnStarted {
            launch {
                // Each emitted state reruns handleUiState and commits a new fragment transaction.
                viewModel.uiState.collect { uiState ->
                    handleUiState(uiState)
                }
            }
        }
    }

    @VisibleForTesting
    fun handleUiState(uiState: AttachSelectUiState) {
        // Runs on every emission, even when the tab has not changed.
        showFragment(tab = uiState.selectedTab)

        when (uiState.selectedTab) {
            AttachSelectTab.POST -> {
                binding.chipPost.isChecked = true
                binding.chipCoupon.isChecked = false
            }

            AttachSelectTab.COUPON -> {
                binding.chipCoupon.isChecked = true
                binding.chipPost.isChecked = false
            }
        }
    }

    private fun showFragment(tab: AttachSelectTab) {
        supportFragmentManager.beginTransaction().apply {
            // Hides every existing tab fragment first, so at most one stays visible. Fragments are
            // hidden, not removed, so switching back reuses the earlier instance. Example: POST,
            // then COUPON, then POST: the first call adds the post fragment. The second hides it
            // and adds the coupon fragment. The third hides both and shows the post fragment
            // again.
            AttachSelectTab.entries.forEach { entry ->
                supportFragmentManager.findFragmentByTag(entry.tag)?.let {
                    hide(it)
                }
            }
            val fragment: Fragment? = supportFragmentManager.findFragmentByTag(tab.tag)
            if (fragment == null) {
                val newFragment: Fragment = when (tab) {
                    AttachSelectTab.POST -> PostSelectFragment.newInstance()
                    AttachSelectTab.COUPON -> CouponSelectFragment.newInstance()
                }
                add(R.id.fragmentContainer, newFragment, tab.tag)
            } else {
                show(fragment)
            }
        }.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume {
            // The current profile id fills both channelId and channelProviderId.
            val channelId = ProfileManager.getCurrentProfileId().toString()
            Tracker.track(
                AttachSelectPage,
                Meta.Builder()
                    .channelId(channelId)
                    .type("채널")
                    .channelProviderId(channelId)
                    .providerType("채널")
                    .build()
            )
        }

        // The first access to binding here inflates it lazily, before initChips wires listeners on
        // its chips.
        setContentView(binding.root)
        initHeader()
        // Passes the intent's tab to the view model before the uiState collection starts.
        initChips()
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home button is tracked. Both branches then defer to the base handler.
        return if (item.itemId == android.R.id.home) {
            Tracker.track(AttachSelectionBackClickEvent)
            super.onOptionsItemSelected(item)
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
