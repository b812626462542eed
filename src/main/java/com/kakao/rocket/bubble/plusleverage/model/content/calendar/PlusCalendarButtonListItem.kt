/*
 * Holds one calendar button entry decoded by kotlinx.serialization; each field has a default, so
 * keys missing from the input leave type at -1 and the strings null.
 */
package com.kakao.rocket.bubble.plusleverage.model.content.calendar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusCalendarButtonListItem(
    var type: Int = -1,
    var lca: String? = null,
    var lci: String? = null,
    var lcp: String? = null,
    var lcm: String? = null,
    var lpc: String? = null,
    var lmo: String? = null,
    @SerialName("laa")
    var isLaa: Boolean = false
) {

    /**
     * Returns true for any type other than -1, including codes that match none of the constants
     * below, such as 0.
     */
    fun valid(): Boolean {
        return type != -1
    }

    companion object {
        const val TYPE_DETAIL_EVENT: Int = 1
        const val TYPE_EVENT_RESPONSE: Int = 2
        const val TYPE_MORE_INFO: Int = 3
        const val TYPE_EVENT_ADD: Int = 4
    }
}
