/*
 * Holds player state shared by the views: screen mode, the video title, the cover thumbnail and
 * close-button visibility. The title and thumbnail are derived from the parent's mediaData, and
 * the close-button flags from its playerSettings.
 */
package com.kakao.tv.player.view.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.kakao.tv.player.extension.asLiveData
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.view.data.KTVMediaData

class KTVCommonViewModel(parent: KTVPlayerViewModel) : KTVViewModel() {
    private val _screenMode = MutableLiveData<KakaoTVEnums.ScreenMode>().also {
        liveDataList.add(it)
        it.value = KakaoTVEnums.ScreenMode.NORMAL
    }
    val screenMode = _screenMode.asLiveData()

    val videoTitle = parent.mediaData
        .map { VideoTitle(text = it.title, isFullVod = (it as? KTVMediaData.Vod)?.isFullVod ?: false) }

    val coverThumbnailUrl = parent.mediaData.map { it.coverThumbnail }
    /**
     * Both close-button flags need isNormal settings plus the matching hide flag left off.
     */
    val isVisibleCloseButton = parent.playerSettings.map { it.isNormal && !it.isHideCloseButton }
    val isVisibleCloseButtonForError = parent.playerSettings.map { it.isNormal && !it.isHideCloseButtonForError }

    fun setScreenMode(value: KakaoTVEnums.ScreenMode) {
        _screenMode.value = value
    }
}
