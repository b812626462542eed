/*
 * Holds a deserialized unchecked-notice count and converts it to the domain model.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.UncheckedNoticeCount
import kotlinx.serialization.Serializable

@Serializable
data class UncheckedNoticeCountDTO(
    val count: Int = 0
): BaseDTO<UncheckedNoticeCount> {

    /**
     * A missing count decodes as 0.
     */
    override fun toModel(): UncheckedNoticeCount {
        return UncheckedNoticeCount(
            count = count
        )
    }
}
