/*
 * Sealed base holding the display fields shared by next-playable entries; its toString quotes
 * header, title and isFullVod, but not thumbnailUrl or feedBackData.
 */
package com.kakao.tv.sis.bridge.viewer

import com.kakao.tv.player.model.toros.FeedbackData

sealed class SisNextPlayableItem(val header: String?,
                                 val title: String?,
                                 val thumbnailUrl: String?,
                                 val isFullVod: Boolean,
                                 val feedBackData: FeedbackData?) {
    override fun toString(): String {
        return "SisNextPlayableItem(header='$header', title='$title', thumbnailUrl=$thumbnailUrl, isFullVod='$isFullVod', feedBackData=$feedBackData)"
    }
}
