/*
 * Holds a serializable membership record: invitations, managers, manager requests and
 * profile-creation permission. It answers whether a profile is a master.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Membership(
    @JvmField
    var invitations: List<Invitation> = emptyList(),
    @JvmField
    var managers: List<Manager> = emptyList(),
    @SerialName("allow_create_profile")
    val allowCreateProfile: Boolean = true,
    @SerialName("disallow_create_profile_reason")
    val disallowCreateProfileReason: String = "",
    @JvmField
    var managerRequests: List<ManagerRequests> = emptyList()
) {
    fun isMaster(profileId: Long): Boolean {
        managers.forEach {
            // Stops at the first manager whose profile id matches, so later duplicates are
            // ignored. A null profile never matches.
            if (profileId == it.profile?.id) {
                return RoleType.master == it.role
            }
        }
        return false
    }
}
