package com.kakao.adfit.ad

import android.content.Context

/**
 * The view an ad (or an ad's item) is shown in, as the ad's trackers see it: its state, and the
 * request a click on it makes. The view tells the callback when that state changes.
 */
internal interface AdHost {
    fun hasWindowFocus(): Boolean

    fun setListener(callback: Callback?)

    fun isAttached(): Boolean

    fun measuredWidth(): Int

    fun measuredHeight(): Int

    fun isWindowVisible(): Boolean

    fun createClickRequest(): ClickRequest.Data

    fun getContext(): Context

    fun getName(): String

    fun isVisible(): Boolean

    interface Callback {
        fun onAttachStateChanged()

        fun onLayoutChanged()

        fun onVisibilityChanged()

        fun onWindowFocusChanged()

        fun onWindowVisibilityChanged()
    }
}
