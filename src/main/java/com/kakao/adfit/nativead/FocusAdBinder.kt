package com.kakao.adfit.nativead

import android.os.SystemClock
import android.view.View
import com.kakao.adfit.ad.ViewableCondition
import com.kakao.adfit.common.AdEvent
import com.kakao.adfit.common.AdHost

/**
 * Binds a focus ad's events to one of its views: once the view can be seen (attached, visible, in
 * a visible and focused window, laid out) the ad is shown and its impression goes out; the view's
 * events ("click", "video", "exposure") go to the matching event.
 */
internal class FocusAdBinder(
    private val view: View,
    private val host: AdHost,
    private val event: AdEvent,
    private val options: ViewableCondition?,
) : FocusAdBinding {
    private var bound = true

    private val listener = object : AdHost.AdHostListener {
        override fun onAttachmentChanged() = check()
        override fun onLayoutChanged() = check()
        override fun onWindowFocusChanged() = check()
        override fun onVisibilityChanged() = check()
        override fun onWindowVisibilityChanged() = check()
    }

    init {
        host.setListener(listener)
        check()
    }

    private fun check() {
        if (!bound) return
        if (host.isAttached() && host.isVisible() && host.isWindowVisible() && host.isWindowFocused() &&
            host.getWidth() > 0 && host.getHeight() > 0
        ) {
            val now = SystemClock.elapsedRealtime()
            event.show.fire(now)
            event.impression.fire(now)
        }
    }

    override fun dispatchEvent(eventType: String) {
        if (!bound) return
        val now = SystemClock.elapsedRealtime()
        when (eventType) {
            "click" -> event.click.fire(now)
            "video" -> event.video.fire(now)
            "exposure" -> event.exposure.fire(now)
        }
    }

    override fun unbind() {
        bound = false
        host.setListener(NONE)
    }

    private companion object {
        val NONE = object : AdHost.AdHostListener {
            override fun onAttachmentChanged() = Unit
            override fun onLayoutChanged() = Unit
            override fun onWindowFocusChanged() = Unit
            override fun onVisibilityChanged() = Unit
            override fun onWindowVisibilityChanged() = Unit
        }
    }
}
