package com.kakao.adfit.nativead

/**
 * A focus ad bound to one of its views; the view hands it its events ("click", and the page's
 * "video" and "exposure") and unbinds it when the ad changes.
 */
internal interface FocusAdBinding {
    fun dispatchEvent(eventType: String)

    fun unbind()
}
