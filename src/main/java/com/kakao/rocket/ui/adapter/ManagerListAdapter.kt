/*
 * Groups managers by role for an expandable list, with one header row per role and one row per
 * manager. setManagers filters and groups the input into GroupItem entries, and the group and
 * child callbacks read those entries by position. The role set through setMe decides in
 * bindChildView which action button a row gets. Tapping that button opens a confirmation dialog,
 * and only its positive choice is passed on to the ClickListener.
 */
package com.kakao.rocket.ui.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.kakao.rocket.R
import com.kakao.rocket.feature.management.ManagerListItemView
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.RoleType
import com.kakao.rocket.model.Status
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.StringUtils
import com.squareup.phrase.Phrase

open class ManagerListAdapter(
        private val activity: Activity,
        private val clickListener: ClickListener? = null) : BaseExpandableListAdapter() {

    /**
     * Only setManagers fills this list and only clear empties it; group and child positions index
     * straight into it.
     */
    private val groupItemList = mutableListOf<GroupItem>()
    var myRole: RoleType? = null
    private var profileId: Int = 0
    private var profileName: String = ""

    fun isMaster(): Boolean = myRole == RoleType.master

    fun setProfileId(profileId: Int) {
        this.profileId = profileId
    }

    fun setProfileName(profileName: String) {
        this.profileName = profileName
    }

    /**
     * The signed-in manager's role decides which row buttons are bound; no manager means none.
     */
    fun setMe(me: Manager?) {
        myRole = me?.role
    }

    /**
     * Receives the manager id only after the user confirms the dialog; with no listener set,
     * confirming does nothing.
     */
    interface ClickListener {
        fun deleteManager(targetManagerId: Long)
        fun leaveManager(targetManagerId: Long)
    }

    fun groupItems(): List<GroupItem> = groupItemList

    fun setManagers(managersList: List<Manager>) {

        // Blank names are overwritten with a fixed placeholder on the Manager objects themselves,
        // before any filtering. Managers with no role are dropped, as are masters still invited.
        // groupBy keeps the order in which each role first appears, so [master A, manager B,
        // invited master C, manager D] gives master [A] then manager [B, D]. The role!! below
        // cannot fail after the null filter.
        val groupItems = managersList.asSequence()
                .onEach { if (StringUtils.isBlank(it.name)) it.name = "이름없음" }
                .filter { it.role != null }
                .filter { it.role != RoleType.master || it.status != Status.invited }
                .groupBy { it.role }
                .map { (role, list) -> GroupItem(RoleType.getLabel(activity, role!!), list) }
                .toList()

        // Appends to the groups already held instead of replacing them; clear() empties the list
        // but does not notify.
        groupItemList.addAll(groupItems)
        notifyDataSetChanged()
    }

    override fun getGroup(groupPosition: Int): Any = groupItemList[groupPosition]

    override fun getGroupCount(): Int = groupItemList.size

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.manager_group_item, null)

        return bindGroupView(requireNotNull(view), groupPosition, isExpanded, getGroup(groupPosition) as GroupItem)
    }

    private fun bindGroupView(view: View, groupPosition: Int, isExpanded: Boolean, groupItem: GroupItem): View {

        val layout = view.findViewById<ConstraintLayout>(R.id.cl_manager_group)
        val nameView = view.findViewById<TextView>(R.id.name)
        val countView = view.findViewById<TextView>(R.id.count)
        val arrowView = view.findViewById<ImageView>(R.id.iv_icon_arrow)

        nameView.text = groupItem.groupName
        // The count is the group's manager count, and the same number goes into the spoken
        // description below.
        countView.text = getChildrenCount(groupPosition).toString()

        view.contentDescription = Phrase.from(activity, R.string.manager_invite_desc_group_title)
                .put("group", groupItem.groupName)
                .put("count", getChildrenCount(groupPosition))
                .format()
                .toString()

        arrowView.setImageResource(if (isExpanded) R.drawable.ico_arrow_t_up else R.drawable.ico_arrow_t_down)

        // Expanded headers are 31dp tall and collapsed ones 44dp, converted to pixels by
        // MetricsUtils.
        layout.layoutParams = layout.layoutParams.apply {
            height = MetricsUtils.dipToPixel(if (isExpanded) 31f else 44f)
        }

        return view
    }

    /**
     * IDs are plain positions, so they do not follow an item when setManagers changes the groups.
     */
    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getChild(groupPosition: Int, childPosititon: Int): Any {
        return groupItemList[groupPosition].managerList[childPosititon]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val manager = getChild(groupPosition, childPosition) as Manager
        // Reuse the recycled view only when it already carries a ManagerListItemView tag
        val view = convertView?.takeIf { it.tag is ManagerListItemView } ?: ManagerListItemView(activity).apply { setTag() }
        // bind, bindChildView and setBusinessAccount run in that order on every bind, so the
        // action button and the business flag are applied after the base row content.
        val managerListItemView = view.tag as ManagerListItemView
        managerListItemView.bind(manager, isLastChild)
        bindChildView(managerListItemView, manager)
        managerListItemView.setBusinessAccount(manager.isBizManager)

        return view
    }

    /**
     * Open so a subclass can bind other buttons. A manager gets a sign-out button only on their
     * own row. A master gets a kick-out button only on other rows whose role is manager. Any other
     * role, including null, gets no button. The content description is refreshed last so it covers
     * any button just bound.
     */
    open fun bindChildView(managerListItemView: ManagerListItemView, child: Manager) {
        if (myRole == RoleType.manager) {
            if (child.isMe) {
                managerListItemView
                        .bindActionButton(R.string.manager_signout, R.drawable.btn_square_r6_gray_bg_selector, { v -> leaveManager(child.id) })
            }
        } else if (myRole == RoleType.master) {
            if (!child.isMe) {
                if (child.role == RoleType.manager) {
                    managerListItemView
                            .bindActionButton(R.string.manager_kickout) { v -> deleteManager(child.id) }
                }
            }
        }
        managerListItemView.updateContentDescription()
    }

    private fun deleteManager(targetManagerId: Long) {
        // The dialog can be cancelled; the negative choice and a cancel both do nothing, and only
        // the positive choice calls the listener.
        RocketDialogUtils.showTwoButtonDialog(activity,
                activity.getString(R.string.manager_confirm_delete_manager),
                null, { clickListener?.deleteManager(targetManagerId) },
                cancelable = true, negative = {}
        )
    }

    /**
     * Same dialog flow as deleteManager, with the sign-out confirmation text and leaveManager on
     * the listener.
     */
    private fun leaveManager(targetManagerId: Long) {
        RocketDialogUtils.showTwoButtonDialog(activity,
                activity.getString(R.string.manager_confirm_signout_manager),
                null, { clickListener?.leaveManager(targetManagerId) },
                cancelable = true, negative = {}
        )
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groupItemList[groupPosition].managerList.size
    }

    fun clear() {
        groupItemList.clear()
    }

    /**
     * One header: the localized role label and that role's managers, in input order.
     */
    data class GroupItem(val groupName: String, val managerList: List<Manager>)

    /**
     * Asks the screen to delete an invitation, remove a manager or leave the profile.
     */
    class ManagerManagementButtonClicked(val profileId: Int, val managerId: Long, val type: ManagementType) {
        enum class ManagementType {
            DELETE_INVITATION, DELETE_MANAGER, LEAVE_MANAGER
        }
    }
}
