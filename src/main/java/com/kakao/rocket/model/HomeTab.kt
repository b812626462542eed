/*
 * Holds one home tab decoded by kotlinx.serialization; type has no default, so input lacking it
 * fails to decode, and the helpers test type, status and controllable.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeTab(
    val id: Long = 0,
    var status: Status? = null,
    val type: String,
    var seq: Int = 0,
    val sort: Int = 0,
    var title: String = "",
    val controllable: Boolean = false,
    val visible: Boolean = false,
    @SerialName("template_type")
    val templateType: String? = null,
    @SerialName("connection_data_type")
    val connectionDataType: String = ""
) {
    @Serializable
    enum class Status {
        DEACTIVE,
        ACTIVE,
    }

    fun isInfoTab() = "info" == type
    fun isPlaceTab() = "place" == type

    /**
     * A null status counts as inactive, just like DEACTIVE.
     */
    fun isActive() = status == Status.ACTIVE

    /**
     * Reads controllable alone; visible plays no part.
     */
    fun isEnabled() = this.controllable
}
