/*
 * Picks the VideoUiModel entries out of a SisListItem list and keeps their order. A null list
 * yields null.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.player.model.VideoUiModel
import com.kakao.tv.sis.bridge.viewer.list.SisListItem

internal object RelatedVideoFilter : (List<SisListItem>?) -> List<VideoUiModel>? {
    override fun invoke(list: List<SisListItem>?): List<VideoUiModel>? = list?.filterIsInstance<VideoUiModel>()
}
