/*
 * Derives the cover screen's display flags from the parent player view model, combining its
 * settings, media data, live flag and screen mode into the duration, title, live icon and close
 * button values.
 */
package com.kakao.tv.player.view.viewmodels

import androidx.lifecycle.map

import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.view.data.KTVMediaData

class KTVCoverViewModel(parent: KTVPlayerViewModel) : KTVViewModel() {
    val commonViewModel = parent.commonViewModel

    /**
     * Uses the raw data duration converted to Long when present, then a Vod media duration, and
     * otherwise 0.
     */
    private val metaData = parent.mediaRawData.zip(parent.mediaData) { rawData, data ->
        rawData?.duration?.toLong() ?: (data as? KTVMediaData.Vod)?.duration ?: 0L
    }

    /** 재생시간 */
    val duration = metaData.zip(parent.playerSettings, parent.isLiveVideo) { duration, settings, isLive ->
        duration to (settings.isCoverViewDurationVisible && !isLive)
    }

    /** 제목 */
    val isVisibleTitle = parent.playerSettings.map { it.isCoverViewTitleVisible }

    /** 라이브 텍스트 */
    val isVisibleLiveIcon = parent.playerSettings.zip(parent.isLiveVideo) { settings, isLive ->
        settings.isCoverViewLiveIconVisible && isLive
    }

    /** 닫기 버튼 */
    val isVisibleCloseButton = parent.playerSettings.zip(commonViewModel.screenMode) { settings, screenMode ->
        screenMode == KakaoTVEnums.ScreenMode.FULL ||
            settings.playerType != KakaoTVEnums.PlayerType.FEED && !settings.isHideCloseButton
    }
}
