package com.kakao.tv.player.extension

import com.kakao.tv.player.view.KakaoTVPlayerPresenter

/**
 * The text of the debug overlay (KakaoTVPlayerPresenter.setDebugMode): what plays, in which profile, where.
 */
internal fun KakaoTVPlayerPresenter.debugTextUI(): String = buildString {
    appendLine("type: $videoType, id: ${getContentId().ifEmpty { getLinkId() }}")
    appendLine("profile: $playingProfile (selected: $userSelectedProfile)")
    appendLine("position: $currentPosition / $duration, buffered: $bufferedPosition")
    appendLine("size: ${videoWidth}x$videoHeight, speed: $speed, mute: $isMute")
    append("state: ${if (isPlaying()) "playing" else "paused"}${if (isAdPlaying) ", ad" else ""}")
}
