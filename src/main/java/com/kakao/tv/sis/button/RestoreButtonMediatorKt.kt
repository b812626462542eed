/*
 * Stops the floating viewer for button data that is null or is not Default type.
 */
@file:JvmName("RestoreButtonMediatorKt")

package com.kakao.tv.sis.button

import com.kakao.tv.sis.KakaoTVSis

internal fun RestoreButtonMediator.ButtonData?.closeFloatingView(){
    if (this?.callbackType != RestoreButtonMediator.CallbackType.Default) {
        KakaoTVSis.stopFloatingViewer()
    }
}
