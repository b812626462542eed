/*
 * Shows a profile's unpublished posts in a pager with tabs for scheduled and draft posts, each tab
 * carrying a count subtitle. bind must run first: it stores the profile id and the counts, builds
 * the pager adapter, attaches the tabs and picks the starting page. The tab builder, updateTab and
 * the adapter all share the same counts map, so changing it and then calling notifyDataSetChanged
 * refreshes the numbers shown. changeTab moves one from the other tabs' counts to the target tab,
 * and processApiException closes the screen on HTTP 403.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.databinding.MainTabItemWithSubTitleBinding
import com.kakao.rocket.databinding.UnpublishedPostsLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.ViolationType
import com.kakao.rocket.ui.activity.UnpublishedPostsActivity.TabItem
import com.kakao.rocket.ui.fragment.UnpublishedPostsFragment

@LayoutId(R.layout.unpublished_posts_layout)
class UnpublishedPostsLayout(activity: Activity) :
    AbsLayout<UnpublishedPostsLayoutBinding>(activity) {

    internal var profileId: Long = 0
    /**
     * Built on first access, which happens in bind only after profileId is stored; the adapter
     * keeps the id it received then, so a later bind with another id still hands the first one to
     * new fragments.
     */
    private val pagerAdapter: TabPagerAdapter by lazy {
        TabPagerAdapter(
            activity as AppCompatActivity,
            fragmentManager,
            v.vpMain.id,
            profileId,
            counts
        )
    }

    /**
     * The same map instance goes to the adapter; a missing key shows as 0 in a tab and turns
     * updateTab into a no-op.
     */
    internal val counts: MutableMap<TabItem, Int> = HashMap()

    override fun createViewBinding(content: View): UnpublishedPostsLayoutBinding {
        return UnpublishedPostsLayoutBinding.bind(content)
    }

    fun bind(profileId: Long, scheduledPostCount: Int, draftPostCount: Int) {
        this@UnpublishedPostsLayout.profileId = profileId

        counts[TabItem.ScheduledPosts] = scheduledPostCount
        counts[TabItem.DraftPosts] = draftPostCount

        v.vpMain.adapter = pagerAdapter
        // Keeps the other pages alive so switching tabs does not recreate their fragments.
        v.vpMain.offscreenPageLimit = 2

        // Open the drafts tab first when there are no scheduled posts
        val pages = if(scheduledPostCount == 0) {
            1
        } else {
            0
        }

        // Called for each tab position when the mediator attaches and again when the adapter
        // reports a data change; it reads the current count, so a count of 0 shows no subtitle,
        // and only the tab at the pager's current item is highlighted.
        TabLayoutMediator(v.tabLayout, v.vpMain) { tab, position ->

            val item = TabItem.valueOf(position)

            val bd = MainTabItemWithSubTitleBinding.inflate(LayoutInflater.from(context))

            val count = counts[item] ?: 0

            val viewBinding = MainTabItemWithSubTitleBindingHelper(bd)
            viewBinding.setTitle(item.resTitle)
            viewBinding.setCount(count.toLong())
            viewBinding.setTitleSelected(context, position == v.vpMain.currentItem)
            tab.customView = viewBinding.getView()
        }
            .attach()

        // Each callback rebinds the tab's current custom view rather than holding a binding, so
        // the colour change always lands on the view now set on that tab.
        v.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab != null) {

                    val customView = tab.customView
                    if (customView != null) {

                        val bd = MainTabItemWithSubTitleBinding.bind(customView)
                        val viewBinding = MainTabItemWithSubTitleBindingHelper(bd)

                        viewBinding.setTitleSelected(context, true)
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {

                    val customView = tab.customView
                    if (customView != null) {

                        val bd = MainTabItemWithSubTitleBinding.bind(customView)
                        val viewBinding = MainTabItemWithSubTitleBindingHelper(bd)

                        viewBinding.setTitleSelected(context, true)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {

                    val customView = tab.customView
                    if (customView != null) {

                        val bd = MainTabItemWithSubTitleBinding.bind(customView)
                        val viewBinding = MainTabItemWithSubTitleBindingHelper(bd)

                        viewBinding.setTitleSelected(context, false)
                    }
                }
            }

        })

        // With swiping off, the page changes only through tab taps, changeTab or setCurrentItem.
        v.vpMain.setUserInputEnabled(false)
        v.vpMain.setCurrentItem(pages)
    }



    /**
     * Moves to position, then shifts one from every other tab to the target, e.g. target 2 and
     * other 3 become 3 and 2.
     */
    fun changeTab(position: Int, smoothScroll: Boolean) {
        v.vpMain.setCurrentItem(position, smoothScroll)

        updateTab(position, 1,true)
    }

    /**
     * When true, a 403 is consumed here; when false, the base handler also runs after the toast
     * and finish.
     */
    var isCatchException: Boolean = false

    override fun processApiException(e: ApiException?, types: Array<ViolationType>?): Boolean {

        if(e != null) {
            // Any 403 shows the toast and finishes the activity whatever isCatchException is; the
            // flag only decides whether super also sees the error.
            if(e.kind == ApiException.Kind.HTTP && e.httpErrorCode == 403) {
                showToast(R.string.error_message_for_403)
                activity.finish()
                return if(isCatchException) {
                    /* cancel default behavior */
                    true
                } else {
                    /* do default behavior */
                    super.processApiException(e, types)
                }
            }
        }

        return super.processApiException(e, types)
    }

    /**
     * Adds delta to the count at position and, with updateOthers, subtracts it from every other
     * tab: target 3 and other 2 with delta 1 become 4 and 1.
     */
    fun updateTab(
        position: Int,
        delta: Int,
        updateOthers: Boolean = false
    ) {
        val item = TabItem.valueOf(position)
        val count = counts[TabItem.valueOf(position)]
        // A position with no entry in counts changes nothing and skips the adapter refresh.
        if (count != null) {
            counts[item] = count.plus(delta)

            if (updateOthers) {

                for(entry in counts.entries) {
                    if (entry.key != TabItem.valueOf(position)) {
                        // setValue changes the entry in place while iterating, which is allowed
                        // because no key is added or removed.
                        entry.setValue(entry.value - delta)
                    }
                }
            }

            // Reports the change so the attached mediator rebuilds the tab views with the new
            // counts.
            pagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Fragments are managed through the activity's supportFragmentManager and lifecycle; fm is
     * used only for the tag lookup in findFragmentByPosition.
     */
    class TabPagerAdapter(
        private val activity: AppCompatActivity,
                          private val fm: FragmentManager,
                          private val viewPagerId: Int,
        private val profileId: Long,
        var counts : MutableMap<TabItem, Int>)
        : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
        
        override fun createFragment(position: Int): Fragment {

            // ScheduledPosts maps to state 0 and every other tab item to 1; the fragment receives
            // that value together with profileId.
            var postState : Int = 0
            
            val item = TabItem.valueOf(position)
            
            if(TabItem.ScheduledPosts == item) {
                postState = 0
            } else {
                postState = 1
            }

            return UnpublishedPostsFragment.newInstance(profileId, postState)!!
        }

        
        /**
         * One page per TabItem value, so a new enum entry adds a page and a tab.
         */
        override fun getItemCount(): Int {
            return TabItem.values().count()
        }

        fun findFragmentByPosition(position: Int): Fragment? {
            // The tag has the form android:switcher:<viewPagerId>:<itemId>, built from the id
            // passed to the constructor and the adapter's item id for position.
            return fm.findFragmentByTag("android:switcher:" + viewPagerId + ":" + getItemId(position))
        }
        
    }

    class MainTabItemWithSubTitleBindingHelper(val binding : MainTabItemWithSubTitleBinding) {

        fun getView(): ConstraintLayout {
            return binding.root
        }

        fun setCount(count: Long) {
            // A count of zero or below hides the subtitle instead of showing a number.
            if (count > 0) {
                Views.visible(binding.tvSubTitle)
                binding.tvSubTitle.text = count.toString()
            } else {
                Views.gone(binding.tvSubTitle)
            }

        }

        fun setTitle(titleRes: Int) {
            binding.tvTitle.setText(titleRes)
        }

        fun setTitleSelected(
            context: Context,
            selected: Boolean
        ) {
            // A selected tab shows its title in black_333333 and its count in point_color; an
            // unselected tab shows both in gray_888888.
            if (selected) {
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black_333333))
                binding.tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.point_color))
            } else {
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_888888))
                binding.tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_888888))
            }
        }
    }

}
