/*
 * Mutable log record; @JvmOverloads generates Java constructors that use the defaults for trailing
 * arguments.
 */
package com.kakao.tv.player.models

import com.kakao.tv.player.listener.LogListener
import com.kakao.tv.player.model.enums.VideoType

data class ServerLog @JvmOverloads constructor(
        var actionCode: LogListener.ActionCode? = null,
        var videoType: VideoType = VideoType.INVALID,
        var playTimeMs: Long = 0L
)
