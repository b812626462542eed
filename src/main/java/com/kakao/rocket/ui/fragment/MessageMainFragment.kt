/*
 * Runs the message tab's main screen: it shows a channel guard instead of content when the account
 * has no channel, and otherwise builds a two-page ViewPager2 with tab titles. Each entry point
 * (onViewCreated, onMainTabSelected, onMustRefreshIntercept) first calls updateChannelGuard, then
 * setupContent, which builds the adapter only once per view. refreshTabs then asks each created
 * child MessageTabFragment to reload. The inherited mustRefresh flag is cleared whenever a refresh
 * actually runs. EventBus events either toggle the error view or show a snackbar after a message
 * is saved or sent.
 */
package com.kakao.rocket.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.MessageMainLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.feature.webview.CreateBusinessWebView
import com.kakao.rocket.feature.webview.HasWebViewFinishCallback
import com.kakao.rocket.feature.webview.createWebViewFinishCallback
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.performance.PerformanceContentTransitionTracer
import com.kakao.rocket.performance.PerformanceInteractionTracer
import com.kakao.rocket.performance.PerformanceScreenTransitionTracer
import com.kakao.rocket.tracker.MessageTabBlockedChannelCreateClickEvent
import com.kakao.rocket.tracker.MessageTabMessageWriteClickEvent
import com.kakao.rocket.tracker.MessageTabSendMessageTabClickEvent
import com.kakao.rocket.tracker.MessageTabMyMessageTabClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.MessageActivity
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.rocket.v3.ui.base.SkipLoadingOnApiCall
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MessageMainFragment : Hilt_MessageMainFragment(), SkipLoadingOnApiCall, EventBusManager.OnBusEventListener, HasWebViewFinishCallback {
    private val binding by viewBinding(MessageMainLayoutBinding::bind)
    private val viewModel: MainViewModel by PlusActivityViewModelsDelegate<MessageMainFragment, MainViewModel>(Ref.ObjectRef(), this)
    /**
     * Set once setupContent builds the pager and cleared in onDestroyView, so each new view
     * hierarchy gets its adapter and listeners again.
     */
    private var isContentInitialized: Boolean = false
    lateinit var adapter: MessageTabAdapter
    /**
     * Held so onDestroyView can detach the offset listener from the same AppBarLayout it was added
     * to.
     */
    private var appBarLayout: AppBarLayout? = null
    private val createChannelLauncher = this.createWebViewFinishCallback()
    /**
     * Lets the child's swipe-to-refresh work only when the app bar is fully expanded (offset 0). A
     * pull then never competes with collapsing the bar. A refresh that is already running keeps
     * its state.
     */
    private val appBarOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        if (isAdded) {
            // The first resumed child is treated as the visible page; anything that is not a
            // MessageTabFragment is ignored.
            val tabFragment = childFragmentManager.fragments.firstOrNull { it.isResumed } as? MessageTabFragment
            if (tabFragment != null && !tabFragment.getSwipeContainer().isRefreshing) {
                tabFragment.getSwipeContainer().isEnabled = verticalOffset == 0
            }
        }
    }

    private var viewCreated = false

    override var isViewCreated: Boolean
        get() = viewCreated
        set(isViewCreated) {
            viewCreated = isViewCreated
        }

    override val retryView: View
        get() = binding.errorRetry.root

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread, unlike the two
     * MAIN handlers below.
     */
    @Subscribe
    fun onEvent(event: MessageErrorViewEvent) {
        if (!isAdded) return

        if (event.showErrorView) {
            showErrorView()
        } else {
            hideErrorView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SucceedSendMessageEvent) {
        progressSenderMessageEvent(event.intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SavedMessageEvent) {
        progressSenderMessageEvent(event.intent)
    }

    /**
     * The guard and the tabs are mutually exclusive. When guarded, the header stays visible but
     * its write button is hidden.
     */
    private fun applyChannelGuard(guarded: Boolean) {
        Views.visibleOrGone(binding.channelGuard.root, guarded)
        Views.visibleOrGone(binding.lTabs, !guarded)
        Views.visibleOrGone(binding.lHeader.headerBtn, !guarded)
        if (guarded) {
            Views.visible(binding.lHeader.root)
        }
    }

    /**
     * Returns a string resource id for the snackbar text, not a message id. For example, sent but
     * not immediate gives the "registered" text. Not sent with showed_save_toast true gives null,
     * so no snackbar is shown.
     */
    private fun getMessageId(data: Intent): Int? {
        val sendState = data.getBooleanExtra("message_is_send", false)
        val sendImmediatelyState = data.getBooleanExtra("message_is_immediately", false)
        val showedToast = data.getBooleanExtra("showed_save_toast", false)

        return when {
            sendState && sendImmediatelyState -> R.string.message_sender_send_success_for_immediatly
            sendState && !sendImmediatelyState -> R.string.message_sender_send_success_for_registered
            !showedToast -> R.string.message_sender_save_success
            else -> null
        }
    }

    /**
     * The action is attached only when both a nonzero title and a listener are given. Otherwise
     * the snackbar carries just the message.
     */
    private fun makeSnackBar(messageResId: Int, actionTitleResId: Int = 0, listener: View.OnClickListener? = null): Snackbar {
        val snackbar = Snackbar.make(binding.root, messageResId, Snackbar.LENGTH_LONG)
        if (actionTitleResId != 0 && listener != null) {
            val actionTextView = snackbar.view.findViewById<View>(R.id.snackbar_action)
            if (actionTextView is TextView) {
                actionTextView.paint.isUnderlineText = true
            }
            snackbar.setAction(actionTitleResId, listener)
            snackbar.setActionTextColor(Color.WHITE)
        }
        return snackbar
    }

    private fun progressSenderMessageEvent(intent: Intent) {
        // Defaults to 0 when the intent has no id. It is passed to MessageActivity as is.
        val messageId = intent.getLongExtra(StringKeySet.messageId, 0)
        val message = getMessageId(intent)

        if (message != null) {
            makeSnackBar(message, R.string.message_sender_save_or_send_link_title) {
                startActivity(MessageActivity.getIntent(context, viewModel.profileId, messageId))
            }.show()
        }
    }

    private fun refreshChildFragment(it: Fragment) {
        // Children whose lifecycle has not yet reached CREATED are skipped, as are children that
        // are not MessageTabFragment.
        if (!it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        val fragment = it as? MessageTabFragment
        fragment?.refresh()
    }

    private fun refreshTabs() {
        // Without a usable channel, no child is refreshed, and callers still clear mustRefresh
        // afterwards.
        if (!BizSpaceManager.hasUsableChannel()) return
        childFragmentManager.fragments
            .filter { it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) }
            .forEach { refreshChildFragment(it) }
    }

    private fun selectFirstTab() {
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
    }

    private fun setHeaderInfo() {
        binding.lHeader.headerTitle.text = resources.getString(R.string.dashboard_header_message)
        Views.visible(binding.lHeader.headerBtn)
        binding.lHeader.headerBtn.text = resources.getString(R.string.dashboard_header_message_btn)
        // The write click is tracked at once, while opening the sender screen waits for
        // checkMessageWritable to call back.
        binding.lHeader.headerBtn.setOnClickListener {
            PerformanceInteractionTracer.reportLastGesture("interaction_response_message_write")
            viewModel.checkMessageWritable(viewModel.profileId, true) {
                PerformanceScreenTransitionTracer.start("screen_shell_transition_message_write")
                PerformanceContentTransitionTracer.start("screen_content_transition_message_write")
                startActivity(MessageSenderActivity.getIntent(requireContext(), viewModel.profileId))
            }

            Tracker.track(MessageTabMessageWriteClickEvent)
        }
    }

    private fun setupContent() {
        // Repeated calls from onMainTabSelected and onMustRefreshIntercept return here, so the
        // mediator and page callback are not attached twice.
        if (isContentInitialized) return
        isContentInitialized = true
        adapter = MessageTabAdapter(this)
        binding.viewPager.adapter = adapter

        appBarLayout = binding.lAppbar
        binding.lAppbar.addOnOffsetChangedListener(appBarOffsetChangedListener)

        // Only positions 0 and 1 get titles; any further page the adapter reports would have an
        // empty tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.message_home_tab_title)
                1 -> tab.text = getString(R.string.message_list_tab_title)
            }
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                activity?.invalidateOptionsMenu()
                // Page changes are tracked only while isSelected() returns true; the menu is
                // invalidated regardless.
                if (isSelected()) {
                    when (position) {
                        0 -> Tracker.track(MessageTabSendMessageTabClickEvent)
                        else -> Tracker.track(MessageTabMyMessageTabClickEvent)
                    }
                }
            }
        })

        selectFirstTab()
        // The initial refresh runs only when isSelected() returns true; otherwise mustRefresh is
        // left for onMainTabSelected to act on.
        if (isSelected()) {
            refreshTabs()
            mustRefresh = false
        }
    }

    /**
     * Returns true when content must stay blocked. The guard view appears only when there is no
     * channel at all. If a channel exists but is not usable, the guard is hidden, yet this still
     * returns true, so content is not set up. During a deferred boot load it hides the guard and
     * returns false, so callers also check isBootLoadDeferred.
     */
    private fun updateChannelGuard(): Boolean {
        if (isBootLoadDeferred()) {
            applyChannelGuard(false)
            return false
        }

        val hasChannel = BizSpaceManager.hasChannel()
        applyChannelGuard(!hasChannel)

        return !BizSpaceManager.hasUsableChannel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.message_main_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isViewCreated = true

        binding.channelGuard.emptyView.apply {
            setEmptyImage(false)
            setDescriptionText(R.string.channel_required_guard_description)
            setGrayButton(R.string.channel_required_guard_create) {
                Tracker.track(MessageTabBlockedChannelCreateClickEvent)
                // The result comes back through createChannelLauncher, which is registered at
                // construction as Activity Result APIs require.
                createChannelLauncher.launch(
                    CreateBusinessWebView.newIntent(
                        requireActivity(),
                        CreateBusinessWebView.Referer.MESSAGE_TAB,
                    )
                )
            }
        }

        setHeaderInfo()
        // Content is built only when neither the guard nor a deferred boot load blocks it.
        if (!updateChannelGuard() && !isBootLoadDeferred()) {
            setupContent()
        }
    }

    override fun onDestroyView() {
        // Detached before super tears down the view, so the listener never holds on to a destroyed
        // AppBarLayout.
        appBarLayout?.removeOnOffsetChangedListener(appBarOffsetChangedListener)
        appBarLayout = null
        isContentInitialized = false
        super.onDestroyView()
    }

    override fun onMainTabSelected(): Boolean {
        activity?.invalidateOptionsMenu()

        // Selecting the tab again is what builds content once a channel becomes usable, or once a
        // deferred boot load has finished.
        if (!updateChannelGuard() && !isBootLoadDeferred()) {
            setupContent()
        }

        Logger.d("onTabSelected()must:$mustRefresh" + "viewCre:" + isViewCreated)

        // The pending refresh runs only when the base class returns true, and mustRefresh is
        // cleared only in that case.
        return super.onMainTabSelected().also {
            if (it) {
                if (mustRefresh) {
                    refreshTabs()
                    mustRefresh = false
                }
            }
        }
    }

    /**
     * Returns true, so the event counts as handled, even while the guard blocks content. During a
     * deferred boot load it returns false, so the refresh stays pending.
     */
    override fun onMustRefreshIntercept(event: MainTabFragment.MustRefreshEvent): Boolean {
        if (updateChannelGuard()) {
            return true
        }
        if (isBootLoadDeferred()) {
            return false
        }

        setupContent()

        // A change of biz space jumps back to the first tab before reloading.
        if (event.referrer == "bizSpaceChange") {
            selectFirstTab()
        }

        refreshTabs()

        return true
    }

    override fun reloadData() {
    }

    override fun scrollToTop() {
        // Expanding the bar also returns the offset to 0, which re-enables the child's swipe
        // refresh through the offset listener.
        binding.lAppbar.setExpanded(true, true)
        (childFragmentManager.fragments.firstOrNull { it.isResumed } as? MessageTabFragment)?.scrollToTop()
    }

    override fun onRetry() {
        // When offline, only an error message is shown and mustRefresh stays set, so a later
        // selection still refreshes.
        if (!GlobalApplication.getInstance().isOnline()) {
            val errorMessage = getString(R.string.message_for_retry_empty_first)
            showErrorMessage(errorMessage)
            return
        }

        refreshTabs()
        mustRefresh = false
    }

    fun elevateToHome() {
        viewModel.setToHome()
    }

    override fun getTabType(): MainTabFragment.TabType = MainTabFragment.TabType.Message

    override fun onCancelRedirectionErrorPopup() {
    }

    /**
     * Payloads posted through EventBus. The two intent-carrying events share
     * progressSenderMessageEvent.
     */
    class MessageErrorViewEvent(val showErrorView: Boolean)
    class SucceedSendMessageEvent(val intent: Intent)
    class SavedMessageEvent(val intent: Intent)

    companion object {
        fun newInstance(): Fragment = MessageMainFragment()
    }
}
