/*
 * Shows the managers of one profile in an expandable list whose adapter is chosen once, from the
 * list type. setManagers builds the adapter on first use, reloads its data and puts back each
 * group's expanded state, matched by group name. Row actions from either adapter go through post,
 * which sends a ManagerManagementButtonClicked event with the current profileId on the default
 * EventBus. An HTTP 403 error shows a message and finishes the activity.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.View
import android.widget.ExpandableListView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.ViolationType
import com.kakao.rocket.ui.adapter.ManagerListAdapter
import com.kakao.rocket.ui.adapter.ManagerListAdapter.ManagerManagementButtonClicked
import com.kakao.rocket.ui.adapter.ManagerListAdapter.ManagerManagementButtonClicked.ManagementType
import com.kakao.rocket.ui.fragment.ManagerListFragment
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.manager_list_layout)
class ManagerListLayout(
    activity: Activity
) : AbsLayout<com.kakao.rocket.databinding.ManagerListLayoutBinding>(activity) {
    /**
     * Set by the first setManagers call; later calls with a different type change neither this nor
     * the adapter.
     */
    private var type: ManagerListFragment.ManagerListType? = null
    /**
     * Profile id sent with every management event; each setManagers call updates it.
     */
    private var profileId = 0
    lateinit var adapter: ManagerListAdapter 
    /**
     * When true, a 403 is reported as handled instead of being passed on to the base handler.
     */
    var isCatchException: Boolean = false

    
    /**
     * Runs once. INVITED gets an invitation adapter whose only action deletes an invitation; ADDED
     * gets the standard adapter with delete and leave actions.
     */
    private fun initListView(type: ManagerListFragment.ManagerListType) {
        this.type = type
        this.adapter =
            when (type) {
                ManagerListFragment.ManagerListType.INVITED -> ManagerInvitedListAdapter(activity) { id -> post(id, ManagementType.DELETE_INVITATION) }
                ManagerListFragment.ManagerListType.ADDED -> ManagerListAdapter(activity, object : ManagerListAdapter.ClickListener {
                    override fun deleteManager(targetManagerId: Long) = post(targetManagerId, ManagementType.DELETE_MANAGER)
                    override fun leaveManager(targetManagerId: Long) = post(targetManagerId, ManagementType.LEAVE_MANAGER)
                })
            }
        V.lvManagerList.setAdapter(adapter)

        // A group click toggles that group by hand: it collapses the group if it is expanded and
        // expands it otherwise.
        V.lvManagerList.setOnGroupClickListener(ExpandableListView.OnGroupClickListener { parent, v, groupPosition, id ->
            if (V.lvManagerList.isGroupExpanded(groupPosition)) {
                V.lvManagerList.collapseGroup(groupPosition)
            } else {
                V.lvManagerList.expandGroup(groupPosition)
            }
        })
        // Removes the default expand and collapse arrows from both group and child rows.
        V.lvManagerList.setGroupIndicator(null)
        V.lvManagerList.setChildIndicator(null)
    }

    /** A confirmed row button goes to the hosting screen, which makes the request for this profile. */
    private fun post(managerId: Long, type: ManagementType) {
        EventBus.getDefault().post(ManagerManagementButtonClicked(profileId, managerId, type))
    }

    /**
     * Throws if called before the first setManagers call, because adapter is lateinit.
     */
    fun isMaster(): Boolean = adapter.isMaster()

    fun setManagers(
        managerList: List<Manager>,
        profileId: Int,
        profileName: String,
        type: ManagerListFragment.ManagerListType,
        me: Manager?,
        restoreExpanded: Boolean
    ) {
        //condition before init
        if (!this::adapter.isInitialized) {
            initListView(type)
        }

        // Records each group's expanded state by name before the adapter is cleared, because group
        // positions can change when the data changes.
        var expandedState: HashMap<String, Boolean> = hashMapOf()
        adapter.groupItems().forEachIndexed { index, item ->
            expandedState[item.groupName] = V.lvManagerList.isGroupExpanded(index)
        }

        adapter.clear()
        this.profileId = profileId
        adapter.setProfileId(profileId)
        adapter.setProfileName(profileName)
        adapter.setMe(me)
        adapter.setManagers(managerList)

        // Groups expand by default. A group is collapsed only when restoreExpanded is true and it
        // was recorded as collapsed. For example, with A collapsed, B expanded and a new group C:
        // with restore, A stays collapsed and B and C expand; without restore, all three expand.
        adapter.groupItems().forEachIndexed { index, item ->
            if (restoreExpanded && !expandedState.getOrDefault(item.groupName, true)) {
                V.lvManagerList.collapseGroup(index)
            } else {
                V.lvManagerList.expandGroup(index)
            }
        }

        // The empty-text view is toggled only for the invited list; for ADDED it keeps whatever
        // visibility it had.
        if (type == ManagerListFragment.ManagerListType.INVITED) {
            Views.visibleOrGone(V.tvEmpty, managerList.isEmpty())
        }
    }

    override fun processApiException(apiException: ApiException?, types: Array<ViolationType>?): Boolean {
        if (apiException != null) {
            // On HTTP 403, shows the 403 message and finishes the activity. The error still goes
            // on to the base handler unless isCatchException is true.
            if (apiException.kind == ApiException.Kind.HTTP && apiException.httpErrorCode == 403) {
                showToast(R.string.error_message_for_403)
                activity.finish()
                if (isCatchException) {
                    return true
                }
            }
        }
        return super.processApiException(apiException, types)
    }

    override fun createViewBinding(view: View): com.kakao.rocket.databinding.ManagerListLayoutBinding {
        return com.kakao.rocket.databinding.ManagerListLayoutBinding.bind(view)
    }
}
