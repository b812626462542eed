/*
 * Models a manager record that both kotlinx.serialization and Java serialization can handle, and
 * that also serves as an item row in the notification settings list; its natural order puts
 * master-role managers first, then sorts by profile name.
 */
package com.kakao.rocket.model

import com.kakao.rocket.ui.layout.SettingNotificationAdapter
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
class Manager : Comparable<Manager>, java.io.Serializable, SettingNotificationAdapter.NotiSettingItem {
        @JvmField var id: Long = 0
        @JvmField var status: Status? = null
        @JvmField var role: RoleType? = null
        @JvmField var name: String? = null
        @JvmField var profile: Profile? = null
        @JvmField var email: String? = null
        @JvmField var relation: String? = null
        @JvmField var managerGroup: ManagerGroup = ManagerGroup.TALK_CHANNEL

    override fun compareTo(other: Manager): Int {
        if (role == RoleType.master && other.role != RoleType.master)
            return -1
        else if (role != RoleType.master && other.role == RoleType.master)
            return 1
        // Managers of the same rank compare by profile name; a missing name on the other manager
        // counts as empty, and a missing own name always yields -1.
        return profile?.name?.compareTo(other.profile?.name ?: "") ?: -1
    }

    val isBizManager: Boolean get() = managerGroup == ManagerGroup.BIZ_MANAGER

    val isManagerInvited: Boolean get() {
        return status == Status.invited
    }

    val isMe: Boolean get() {
        // A null relation counts as not me.
        return relation?.equals("me") ?: false
    }

    /** A manager is an item row of the notification settings list, carrying itself. */
    override fun getItemType(): SettingNotificationAdapter.ItemType = SettingNotificationAdapter.ItemType.item

    override fun getManager(): Manager = this

}
