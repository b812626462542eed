/*
 * Mutable log record of an action code, video type and play time; @JvmOverloads gives Java callers
 * constructors that omit trailing arguments.
 */
package com.kakao.tv.player.model

import com.kakao.tv.player.listener.LogListener
import com.kakao.tv.player.model.enums.VideoType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerLog @JvmOverloads constructor(var actionCode: LogListener.ActionCode? = null,
                     var videoType: VideoType = VideoType.INVALID,
                     var playTimeMs: Long = 0)
