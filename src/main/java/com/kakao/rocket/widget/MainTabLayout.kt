/*
 * A bottom tab bar that ties four fixed tab buttons to a ViewPager and its MainTabPagerAdapter, so
 * that button index and pager position stay in step. Setting the adapter picks and enables the
 * buttons for its tabs in order. Button clicks move the pager, and onPageSelected updates the
 * buttons' selected state and bold titles. A navigation interceptor can refuse a tab: refused
 * clicks are dropped, and refused user swipes are either held by the adapter's primary item hook
 * or snapped back in onPageSelected. The three paging flags are shared between the scroll-state
 * callback, onPageSelected and that hook, and none of this runs until viewPager is assigned and
 * the listener is registered.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.kakao.rocket.databinding.MainTabLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.tracker.Action
import com.kakao.rocket.tracker.ChatRoomListPage
import com.kakao.rocket.tracker.ColdStartPage
import com.kakao.rocket.tracker.DashBoardPage
import com.kakao.rocket.tracker.MenuTabPage
import com.kakao.rocket.tracker.MessageTabPage
import com.kakao.rocket.tracker.Page
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.channelProviderId
import com.kakao.rocket.ui.adapter.MainTabPagerAdapter
import com.kakao.rocket.ui.fragment.MainTabFragment.TabType
import com.kakao.tiara.data.Meta
import kotlin.properties.Delegates

class MainTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {
    val VB: MainTabLayoutBinding = MainTabLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds all four buttons whatever the adapter lists, so every one can be disabled before the
     * listed ones are enabled again.
     */
    val originTabButtons: List<View> = listOf(VB.clTabHome, VB.clTabChat, VB.clTabMessage, VB.clTabMenu)
    /**
     * Index here equals pager position; tabButtonIcons is kept parallel to it.
     */
    var tabButtons: MutableList<View> = ArrayList()
    val tabButtonIcons: MutableList<View> = ArrayList()
    private var onTabClickAnimationListener: OnTabClickListener? = null
    /**
     * True from SCROLL_STATE_DRAGGING until SCROLL_STATE_IDLE, so only finger swipes are checked
     * against the interceptor.
     */
    private var isUserPaging = false
    /**
     * Last position onPageSelected let through; a refused page snaps back here.
     */
    private var lastAcceptedPosition = 0
    /**
     * Position the primary item hook refused during the current drag. It is cleared once
     * onPageSelected uses it, or at idle if the pager ended elsewhere.
     */
    private var blockedSwipePosition: Int? = null
    /**
     * Set just before a snap-back, so the onPageSelected that the snap-back triggers skips the
     * interceptor and clears the flag.
     */
    private var isRevertingBlockedPage = false
    /**
     * Returning true refuses navigation to the tab. A null tab is passed when the index has no
     * matching tab.
     */
    var tabNavigationInterceptor: ((TabType?) -> Boolean)? = null
    /**
     * Each assigned pager gets this layout as a page change listener.
     */
    var viewPager: ViewPager? by Delegates.observable(null) { _, _, o ->
        o?.addOnPageChangeListener(this@MainTabLayout)
    }
    /**
     * Detaches the hook from the old adapter and rebuilds the button lists from the new adapter's
     * tabs.
     */
    var viewPagerAdapter: MainTabPagerAdapter? by Delegates.observable(null) { _, old, new ->
        old?.primaryItemInterceptor = null
        blockedSwipePosition = null
        tabButtons.clear()
        tabButtonIcons.clear()
        originTabButtons.forEach {
            it.isEnabled = false
        }
        // For example, tabs [Chat, Menu] give tabButtons [clTabChat, clTabMenu], so Chat is
        // position 0 and Home and Message stay disabled. Unmatched tab types add no button.
        new?.tabs?.forEach {
            when (it) {
                TabType.DashBoard -> {
                    tabButtons.add(VB.clTabHome)
                    tabButtonIcons.add(VB.ivDashboard)
                }

                TabType.Chat -> {
                    tabButtons.add(VB.clTabChat)
                    tabButtonIcons.add(VB.ivChats)
                }

                TabType.Message -> {
                    tabButtons.add(VB.clTabMessage)
                    tabButtonIcons.add(VB.ivMessage)
                }

                TabType.Menu -> {
                    tabButtons.add(VB.clTabMenu)
                    tabButtonIcons.add(VB.ivMenu)
                }

                else -> {}
            }
        }
        tabButtons.forEach {
            it.isEnabled = true
        }
        // While the user swipes, keep the pager off a tab the navigation interceptor rejects
        new?.primaryItemInterceptor = { pos, targetTab ->
            if (isUserPaging && !isRevertingBlockedPage) {
                if (blockedSwipePosition == pos) {
                    true
                } else if (tabNavigationInterceptor?.invoke(targetTab) == true) {
                    blockedSwipePosition = pos
                    true
                } else false
            } else false
        }
        // The first listed tab starts selected. With no recognised tab, nothing is selected.
        tabButtons.getOrNull(0)?.setSelected(true)
        // The click event is tracked before the interceptor is asked, so a refused click is still
        // tracked. The jump skips smooth scrolling, and because isUserPaging stays false,
        // onPageSelected does not ask the interceptor again.
        tabButtons.forEachIndexed { index, tabButton ->
            tabButton.setOnClickListener {
                sendTabClickEvent(viewPager?.currentItem ?: 0, index)
                val targetTab = viewPagerAdapter?.tabs?.getOrNull(index)
                if (tabNavigationInterceptor?.invoke(targetTab) == true) {
                    return@setOnClickListener
                }
                val currentPosition = viewPager?.currentItem ?: 0
                onTabClickAnimationListener?.onTabClicked(tabButton, tabButtonIcons.getOrNull(index), currentPosition, index)
                viewPager?.setCurrentItem(index, false)
            }
        }
    }

    /**
     * Called before the pager moves, with the old pager position and the clicked index; iconView
     * is null if no icon was paired.
     */
    interface OnTabClickListener {
        fun onTabClicked(view: View, iconView: View?, fromIndex: Int, toIndex: Int)
    }

    fun setOnTabClickListener(listener: OnTabClickListener) {
        onTabClickAnimationListener = listener
    }

    /**
     * Tracks only when positions differ. The event name comes from the target tab and the page
     * from the source tab: DashBoard at 0 to Chat at 1 uses the Chat label on DashBoardPage, or
     * ColdStartPage for a cold-start home. Unmatched types return without tracking, and an index
     * outside tabs throws and is only printed.
     */
    private fun sendTabClickEvent(oldPosition: Int, nextPosition: Int) {
        if (oldPosition != nextPosition) {
            try {
                val tabNameWithType = this.viewPagerAdapter?.tabs?.get(nextPosition)
                val tabName = when (tabNameWithType) {
                    TabType.DashBoard -> "대시보드탭_클릭"
                    TabType.Chat -> "채팅탭_클릭"
                    TabType.Message -> "메시지탭_클릭"
                    TabType.Menu -> "전체메뉴탭_클릭"
                    else -> return
                }
                val meta = Meta.Builder()
                        .channelProviderId(ProfileManager.getCurrentProfileId())
                        .providerType("채널")
                        .build()
                val tabTypeWithTiaraPage = this.viewPagerAdapter?.tabs?.get(oldPosition)
                Tracker.track(
                        when (tabTypeWithTiaraPage) {
                            TabType.DashBoard -> {
                                val page: Page = if (BizSpaceManager.isColdStartHome) ColdStartPage else DashBoardPage
                                object : Action(page, tabName, listOf("탭_바"), eventMeta = meta) {}
                            }

                            TabType.Chat -> object : Action(ChatRoomListPage, tabName, listOf("탭_바"), eventMeta = meta) {}
                            TabType.Message -> object : Action(MessageTabPage, tabName, listOf("탭_바"), eventMeta = meta) {}
                            TabType.Menu -> object : Action(MenuTabPage, tabName, listOf("탭_바"), eventMeta = meta) {}
                            else -> return
                        }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setMenuTabNewBadge(show: Boolean) {
        Views.visibleOrGone(VB.tvMenuNew, show)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Trace: lastAcceptedPosition 0, and the user drags to 2, which is refused. Here
     * blockedSwipePosition is 2 or the interceptor refuses it, so isRevertingBlockedPage is set
     * and the pager jumps to 0. The resulting onPageSelected(0) clears the flag and accepts 0.
     */
    override fun onPageSelected(position: Int) {
        val blockPagerSwipe = (blockedSwipePosition != null && blockedSwipePosition == position).also {
            if (it) blockedSwipePosition = null
        }
        if (blockPagerSwipe) {
            isRevertingBlockedPage = true
            viewPager?.setCurrentItem(lastAcceptedPosition, false)
            return
        }
        if (isRevertingBlockedPage) {
            isRevertingBlockedPage = false
        } else if (isUserPaging) {
            val targetTab = viewPagerAdapter?.tabs?.getOrNull(position)
            if (tabNavigationInterceptor?.invoke(targetTab) == true) {
                isRevertingBlockedPage = true
                viewPager?.setCurrentItem(lastAcceptedPosition, false)
                return
            }
        }
        // Only accepted positions get here. The button whose index equals the position is selected
        // and its title turned bold, and the others are turned normal.
        lastAcceptedPosition = position
        tabButtons.forEachIndexed { index, tabButton ->
            val selected = index == position
            tabButton.setSelected(selected)
            when (tabButton) {
                VB.clTabHome -> VB.tvDashboardTitle.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
                VB.clTabChat -> VB.tvChattingTitle.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
                VB.clTabMessage -> VB.tvMessageTitle.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
                VB.clTabMenu -> VB.tvTotalManagementTitle.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_DRAGGING -> isUserPaging = true
            ViewPager.SCROLL_STATE_IDLE -> {
                isUserPaging = false
                // A blocked position survives idle only if the pager still rests on it; otherwise
                // it is cleared so it cannot affect later swipes.
                if (blockedSwipePosition != viewPager?.getCurrentItem()) blockedSwipePosition = null
            }

            else -> {}
        }
    }

    fun setTvNewChatCnt(chatCnt: Int) {
        // The count is hidden for zero or negative values and when no Chat button is shown. Values
        // up to 999 are shown as they are, and 1500 shows as "999+".
        if ((chatCnt <= 0) || !tabButtons.contains(VB.clTabChat)) {
            Views.gone(VB.tvNewChatLogCnt)
        } else if (chatCnt <= 999) {
            Views.visible(VB.tvNewChatLogCnt)
            VB.tvNewChatLogCnt.setText(chatCnt.toString())
        } else {
            Views.visible(VB.tvNewChatLogCnt)
            VB.tvNewChatLogCnt.setText("999+")
        }
    }

}
