/*
 * Hosts a two-page ViewPager2 with a tab strip, holding one ManagerListFragment for the ADDED list
 * and one for the INVITED list. Assigning profileId builds a new adapter and attaches a
 * TabLayoutMediator. setData then hands managers and invitations to the fragments, which it looks
 * up by tag. profileId must be assigned before isMaster or setData run, because both use the
 * lateinit adapter. An HTTP 403 from the API shows a toast and finishes the activity.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.databinding.ManagerPagerLayoutBinding
import com.kakao.rocket.databinding.ManagerTabTextLayoutBinding
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ViolationType
import com.kakao.rocket.ui.fragment.ManagerListFragment

import kotlin.properties.Delegates

@LayoutId(R.layout.manager_pager_layout)
class ManagerPagerLayout(activity: Activity) : AbsLayout<ManagerPagerLayoutBinding>(activity) {
    /**
     * Assigned only by the profileId observer. The observable's initial value of 0 does not fire
     * the callback, so reading this before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ManagerListViewPagerAdapter
    var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Keeps the list from the last setData so findMe can search it; it stays empty until then.
     */
    private var managers = listOf<Manager>()
    var isCatchException: Boolean = false

    // Rebuilds the pager adapter and its tabs whenever the profile changes
    var profileId: Int by Delegates.observable(0) { _, _, newValue ->
        (activity as AppCompatActivity).supportFragmentManager.fragments.clear()
        adapter = ManagerListViewPagerAdapter(activity as AppCompatActivity, newValue)
        (v as ManagerPagerLayoutBinding).run {
            // With only two pages, a limit of 1 keeps both fragments created, so getFragment can
            // find both even when the INVITED tab was never shown.
            pager.offscreenPageLimit = 1
            // Swiping is off, so the page changes only through the tabs or through setData's
            // curPageOnLoaded.
            pager.isUserInputEnabled = false
            pager.adapter = adapter
            tabLayoutMediator = TabLayoutMediator(tabLayout, pager) { tab, position ->
                val binding = ManagerTabTextLayoutBinding.inflate(LayoutInflater.from(context))
                // Tab positions use the same constants as createFragment, so tab 0 shows the ADDED
                // label over the ADDED fragment.
                binding.tvTitle.setText(when (position) {
                    ManagerListViewPagerAdapter.MANAGER_LIST_ADDED -> ManagerListFragment.ManagerListType.ADDED.label
                    ManagerListViewPagerAdapter.MANAGER_LIST_INVITED -> ManagerListFragment.ManagerListType.INVITED.label
                    else -> throw IndexOutOfBoundsException("Position is invalid.")
                })
                tab.customView = binding.root
            }.also { it.attach() }
        }
    }

    override fun createViewBinding(content: View) = ManagerPagerLayoutBinding.bind(content)

    /**
     * Returns null before the first setData, or when no manager has isMe set.
     */
    fun findMe(): Manager? = managers.firstOrNull { it.isMe }

    /**
     * True if either fragment reports master, with ADDED checked first. Returns false when neither
     * fragment has been created yet.
     */
    fun isMaster(): Boolean {
        adapter.getFragment(ManagerListFragment.ManagerListType.ADDED)?.let {
            if (it.isMaster()) {
                return true
            }
        }
        adapter.getFragment(ManagerListFragment.ManagerListType.INVITED)?.let {
            if (it.isMaster()) {
                return true
            }
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean = super.onCreateOptionsMenu(menu, inflater)

    override fun processApiException(apiException: ApiException?, types: Array<ViolationType>?): Boolean {
        when {
            apiException?.kind == ApiException.Kind.HTTP
                    && apiException.httpErrorCode == 403 -> {
                showToast(R.string.error_message_for_403_and_finish)
                activity.finish()
                if (isCatchException) {
                    return true
                }
            }
        }
        return super.processApiException(apiException, types)
    }

    fun setData(managers: List<Manager>, invitations: List<Invitation>, profile: Profile, curPageOnLoaded: Int? = null, maintainFolding: Boolean) {
        this.managers = managers
        adapter.setData(managers, invitations, profile, maintainFolding)
        // A null page leaves the current tab unchanged.
        curPageOnLoaded?.let {
            v.pager.currentItem = it
        }
    }

    class ManagerListViewPagerAdapter(val activity: AppCompatActivity, var profileId: Int = 0) : FragmentStateAdapter(activity) {

        companion object {
            const val MANAGER_LIST_COUNT = 2
            const val MANAGER_LIST_ADDED = 0
            const val MANAGER_LIST_INVITED = 1
        }

        override fun getItemCount(): Int = MANAGER_LIST_COUNT

        /**
         * Using the position as the item id makes the fragment tags "f0" and "f1". getFragment
         * finds the right page only while each type's ordinal equals its position constant.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun createFragment(position: Int): Fragment = when (position) {
            MANAGER_LIST_ADDED -> ManagerListFragment.createFragment(ManagerListFragment.ManagerListType.ADDED, profileId)
            MANAGER_LIST_INVITED -> ManagerListFragment.createFragment(ManagerListFragment.ManagerListType.INVITED, profileId)
            else -> throw IndexOutOfBoundsException("Position is invalid.")
        }

        // FragmentStateAdapter tags its fragments with "f" + item id
        fun getFragment(type: ManagerListFragment.ManagerListType) =
                activity.supportFragmentManager.findFragmentByTag("f" + type.ordinal) as? ManagerListFragment?

        fun setData(managers: List<Manager>, invitations: List<Invitation>, profile: Profile, maintainFolding: Boolean) {
            // The same "me" is passed to both lists. A fragment that does not exist yet silently
            // skips its update.
            val me = managers.firstOrNull { it.isMe }
            getFragment(ManagerListFragment.ManagerListType.ADDED)?.setManagers(managers, me, profile.name, maintainFolding)
            getFragment(ManagerListFragment.ManagerListType.INVITED)?.setInvitations(invitations, me, profile.name)
        }

    }

}
