/*
 * Serializable calendar location stored under the short keys addr, lat and lng, with coordinates
 * kept as strings.
 */
package com.kakao.rocket.bubble.leverage.model.content.calendar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CalendarLocation(
    
    var name: String? = null,
    var cId: Int = -1,
    @SerialName("addr") var nickName: String? = null,
    @SerialName("lat") var latitude: String? = null,
    @SerialName("lng") var longitude: String? = null
    
) {
    
    /**
     * A null name makes it invalid.
     */
    fun valid() = name != null
    
}
