/*
 * Exposes the non-null video comments carried by a SisDataResult flow as their own flow, using
 * CommentCollector.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.player.model.VideoMeta
import com.kakao.tv.sis.domain.model.SisDataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommentFlow(private val flow: Flow<SisDataResult>) : Flow<VideoMeta.Comment> {
    override suspend fun collect(collector: FlowCollector<VideoMeta.Comment>) {
        // Collection runs in the caller's coroutine, and upstream errors propagate unchanged.
        flow.collect(CommentCollector(collector))
    }
}
