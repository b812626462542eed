/*
 * Passes the comment of each SisDataResult's video to a downstream collector.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.player.model.VideoMeta
import com.kakao.tv.sis.domain.model.SisDataResult
import kotlinx.coroutines.flow.FlowCollector

internal class CommentCollector(
    private val collector: FlowCollector<VideoMeta.Comment>
) : FlowCollector<SisDataResult> {
    /**
     * Results whose video comment is null are dropped, so downstream may see fewer items than
     * upstream emits.
     */
    override suspend fun emit(value: SisDataResult) { value.video.comment?.let { collector.emit(it) } }
}
