/*
 * Holds five read-only flags that decide how playback behaves when the user returns to the app.
 */
package com.kakao.tv.sis

/**
 * 앱으로 돌아갈 때 처리 방식 결정
 */
class ReturnPolicy(
    val canReturnWhenEqualVideo: Boolean,
    val canReturnWhenDifferentVideo: Boolean,
    val muteWhenReturn: Boolean,
    val continuousPlayWhenReturnFromFeaturedViewer: Boolean,
    val continuousPlayWhenReturnFromFloatingViewer: Boolean
) {
    companion object {
        @JvmField
        val DEFAULT = ReturnPolicy(true, true, false, true, false)
    }
}
