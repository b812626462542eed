/*
 * Summary list component with a read-only title/description under TD, valid only when both pass
 * Strings.isNotBlankOrNull.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusItemListSummary(@SerialName("TD") val titleDesc: PlusTitleDesc? = null) : PlusItemValidatable {
    override val isValid: Boolean
        get() {
            // Each let is skipped on null, and == true maps that null to false, so a missing
            // titleDesc is invalid.
            val isValidTitleDesc =
                (titleDesc?.title?.let { Strings.isNotBlankOrNull(it) } == true && titleDesc?.description?.let { Strings.isNotBlankOrNull(it) } == true)
            return isValidTitleDesc
        }
}
