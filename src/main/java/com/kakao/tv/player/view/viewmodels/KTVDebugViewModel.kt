/*
 * Holds debug text and a visibility flag as LiveData; both start with no value and are registered
 * in the inherited liveDataList.
 */
package com.kakao.tv.player.view.viewmodels

import androidx.lifecycle.MutableLiveData

internal class KTVDebugViewModel : KTVViewModel() {

    val debugText: MutableLiveData<String> = MutableLiveData()
    val isVisibleDebugText: MutableLiveData<Boolean> = MutableLiveData()

    init {
        liveDataList.add(debugText)
        liveDataList.add(isVisibleDebugText)
    }

}
