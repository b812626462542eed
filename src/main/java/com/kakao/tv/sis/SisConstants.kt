/*
 * Package-wide constants for the viewer and floating player, plus one shared PlayerSettings
 * instance for SIS players.
 */
package com.kakao.tv.sis

import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.view.player.PlayerSettings

internal const val SIS_SECTION = "playersdk_viewer"

/**
 * -1 means no floating position is chosen, and SisSession starts floatingViewerPosition at this
 * value.
 */
internal const val FLOATING_POSITION_NONE = -1
internal const val FLOATING_MIN_ALPHA = 0.2f
internal const val FLOATING_DISMISS_PERCENT = 0.4f

internal const val ANIMATION_DURATION: Long = 300
internal const val INTERVAL_OVERLAY_PERMISSION_CHECK: Long = 5000

internal const val DEFAULT_HORIZONTAL_VIDEO_VIEW_RATIO = 1.777f

const val FROM = "from"
const val TAG_VIEWER = "viewer"

/**
 * Built once when the file's class loads: close and popup-player buttons shown, mute button
 * hidden, and cover title and live icon hidden.
 */
val SIS_PLAYER_SETTINGS: PlayerSettings = PlayerSettings.builder()
    .completionMode(KakaoTVEnums.CompletionMode.NORMAL)
    .popupPlayerButtonVisible(true)
    .coverViewTitleVisible(false)
    .coverViewLiveIconVisible(false)
    .hideCloseButton(false)
    .hideMuteButton(true)
    .hideAdPlayerDimView(false)
    .hideAdPlayerPlayPauseButton(false)
    .build()
