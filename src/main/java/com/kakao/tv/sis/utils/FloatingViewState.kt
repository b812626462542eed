package com.kakao.tv.sis.utils

/**
 * Which floating view a restore request came from; passed as "state" to the restore callback.
 */
internal enum class FloatingViewState {
    IntroView,
    AdMiniView,
    VodCtrlView,
    LiveCtrlView,
    VodFinishedView,
    LiveFinishedView,
    CoverView,
}
