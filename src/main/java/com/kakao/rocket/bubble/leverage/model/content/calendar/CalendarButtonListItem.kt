/*
 * Serializable calendar button entry whose integer type picks one of four declared kinds, with -1
 * marking an entry that was never set.
 */
package com.kakao.rocket.bubble.leverage.model.content.calendar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CalendarButtonListItem(
    
    var type: Int = -1,
    
    var lca: String? = null,
    var lci: String? = null,
    var lcp: String? = null,
    
    var lcm: String? = null,
    
    var lpc: String? = null,
    var lmo: String? = null,
    
    @SerialName("laa") var isLaa: Boolean = false
    
) {
    
    /**
     * Only the type decides validity, so the string fields may all stay null.
     */
    fun valid() = type != -1
    
    companion object {
        const val TYPE_DETAIL_EVENT = 1
        const val TYPE_EVENT_RESPONSE = 2
        const val TYPE_MORE_INFO = 3
        const val TYPE_EVENT_ADD = 4
    }
    
}
