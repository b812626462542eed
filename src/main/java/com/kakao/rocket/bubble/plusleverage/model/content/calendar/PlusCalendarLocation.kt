/*
 * Holds a calendar location decoded by kotlinx.serialization, reading the JSON keys addr, lat and
 * lng into nickName, latitude and longitude, with coordinates kept as strings.
 */
package com.kakao.rocket.bubble.plusleverage.model.content.calendar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusCalendarLocation(
    var name: String? = null,
    var cId: Int = -1,
    @SerialName("addr")
    var nickName: String? = null,
    @SerialName("lat")
    var latitude: String? = null,
    @SerialName("lng")
    var longitude: String? = null
) {

    /**
     * Checks only name, so a location without coordinates still counts as valid.
     */
    fun valid(): Boolean {
        return name != null
    }
}
