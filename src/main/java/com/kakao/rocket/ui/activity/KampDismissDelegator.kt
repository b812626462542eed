/*
 * Cancels an in-flight video transcode or upload, then runs the matching callback that the owner
 * supplied.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.ui.picker.editor.VideoTranscoder
import kotlinx.coroutines.Job

class KampDismissDelegator(
    private val onVideoTranscodingCancel: () -> Unit,
    private val onVideoUploadCancel: () -> Unit
) {
    var cancelable = false
    /**
     * The value -1 stays until an owner sets the id passed to VideoTranscoder.cancel.
     */
    var transcodingTargetId = -1L
    var videoPostJob: Job? = null

    fun cancelTranscoding() {
        VideoTranscoder.cancel(transcodingTargetId)
        onVideoTranscodingCancel.invoke()
    }

    fun cancelUpload() {
        videoPostJob?.cancel()
        videoPostJob = null
        onVideoUploadCancel.invoke()
    }
}
