/*
 * Holds the observable state of the finished screen: channel thumbnail, recommended clips and
 * three visibility flags that views observe through a lifecycle owner.
 */
package com.kakao.tv.player.view.viewmodels

import androidx.lifecycle.LifecycleOwner
import com.kakao.tv.player.lifecycle.InternalLiveData
import com.kakao.tv.player.model.impression.ClipLink

internal class KTVFinishedViewModel: KTVViewModel() {
    val channelThumbnail = InternalLiveData<String>()
    val recommendedVideoList = InternalLiveData<List<ClipLink>>()
    val isVisibleReplayButton =  InternalLiveData<Boolean>()
    val isVisibleChannelHomeButton =  InternalLiveData<Boolean>()
    val isVisibleRecommendedVideoList =  InternalLiveData<Boolean>()

    /**
     * Resets only the content values, to an empty string and an empty list; the three visibility
     * flags keep their last values.
     */
    fun clear() {
        channelThumbnail.value = ""
        recommendedVideoList.value = listOf()
    }

    /**
     * Detaches the given owner's observers from all five live data fields; each field is listed by
     * hand, so a new field needs its own call here.
     */
    override fun clearObservers(lifecycleOwner: LifecycleOwner) {
        channelThumbnail.removeObservers(lifecycleOwner)
        recommendedVideoList.removeObservers(lifecycleOwner)
        isVisibleReplayButton.removeObservers(lifecycleOwner)
        isVisibleChannelHomeButton.removeObservers(lifecycleOwner)
        isVisibleRecommendedVideoList.removeObservers(lifecycleOwner)
    }
}
