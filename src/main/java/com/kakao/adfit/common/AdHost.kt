package com.kakao.adfit.common

import android.content.Context

/**
 * A view that shows a focus ad, as the ad's binding sees it: its state and the request a click on
 * it makes. The view tells the listener when that state changes.
 */
internal interface AdHost {
    fun getContext(): Context

    fun getName(): String

    fun createClickRequest(): ClickRequest.Info

    fun setListener(listener: AdHostListener)

    fun getWidth(): Int

    fun getHeight(): Int

    fun isAttached(): Boolean

    fun isWindowVisible(): Boolean

    fun isVisible(): Boolean

    fun isWindowFocused(): Boolean

    interface AdHostListener {
        fun onAttachmentChanged()

        fun onLayoutChanged()

        fun onWindowFocusChanged()

        fun onVisibilityChanged()

        fun onWindowVisibilityChanged()
    }
}
