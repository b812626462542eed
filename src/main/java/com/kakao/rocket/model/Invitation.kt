/*
 * A mutable invitation record that works both as a Java Serializable object and with kotlinx
 * serialization.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName

import java.io.Serializable

@kotlinx.serialization.Serializable
class Invitation : Serializable {
    /**
     * JvmField exposes these properties to Java as plain public fields with no getters or setters.
     */
    @JvmField
    var invitationId: Long = 0

    @JvmField
    var profile: Profile? = null

    @JvmField
    var email: String? = null

    @JvmField
    var status: Status? = null

    @JvmField
    var inviter: User? = null

    /**
     * Serialized under the name invited_role rather than role.
     */
    @JvmField
    @SerialName("invited_role")
    var role: RoleType? = null
}
