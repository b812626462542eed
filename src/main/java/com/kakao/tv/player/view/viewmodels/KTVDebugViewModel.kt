package com.kakao.tv.player.view.viewmodels

import androidx.lifecycle.f0_2

internal class KTVDebugViewModel : KTVViewModel() {

    val debugText: f0_2<String> = f0_2()
    val isVisibleDebugText: f0_2<Boolean> = f0_2()

    /**
     * Runs after both properties are initialized, so neither added value is null.
     */
    init {
        liveDataList.add(debugText)
        liveDataList.add(isVisibleDebugText)
    }

}
