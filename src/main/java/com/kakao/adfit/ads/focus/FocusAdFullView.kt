/*
 * Hosts the content area of a focus ad and adapts this FrameLayout to the AdHost interface, so a
 * NativeFocusAd's factory can bind to it. Assigning focusAd drops the earlier FocusAdBinding and
 * builds a new one through viewAdapter. A WebView assigned to contentView sends its page events
 * into whichever binding is current. Touch points are taken in dispatchTouchEvent and read back
 * when the adapter builds a click request.
 */
package com.kakao.adfit.ads.focus

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout

import com.kakao.adfit.common.AdHost
import com.kakao.adfit.common.ClickRequest
import com.kakao.adfit.ads.AdWebViewBinder
import com.kakao.adfit.exposure.InternalApi
import com.kakao.adfit.exposure.Logger2
import com.kakao.adfit.nativead.FocusAdBinding
import com.kakao.adfit.nativead.NativeFocusAd

/**
 * 포커스 광고 컨텐츠 영역을 위한 뷰 (웹뷰 or 이미지)
 */
@InternalApi
public class FocusAdFullView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Each query reads live view state when it is called. Width and height report the measured
     * sizes, not the laid-out bounds.
     */
    private val viewAdapter = object : AdHost {
        override fun getContext(): Context = this@FocusAdFullView.context
        override fun getName(): String = "FocusAdFullView@${this@FocusAdFullView.hashCode()}"
        override fun createClickRequest(): ClickRequest.Info = ClickRequest.Info.create(this@FocusAdFullView, this@FocusAdFullView, downEvent, upEvent)
        override fun setListener(listener: AdHost.AdHostListener) { viewCallback = listener }
        override fun getWidth(): Int = measuredWidth
        override fun getHeight(): Int = measuredHeight
        // Both checks must pass: attached follows this view's own attach callbacks, and
        // isAttachedToWindow is the framework's check.
        override fun isAttached(): Boolean = attached && isAttachedToWindow
        override fun isWindowVisible(): Boolean = windowVisibility == View.VISIBLE
        override fun isVisible(): Boolean = visibility == View.VISIBLE
        override fun isWindowFocused(): Boolean = hasWindowFocus()
    }

    /**
     * Stays null until the adapter's setListener is called, so the callbacks below notify nothing
     * before then.
     */
    private var viewCallback: AdHost.AdHostListener? = null
    private var focusAdBinding: FocusAdBinding? = null

    private var attached: Boolean = false
    private var downEvent: ClickRequest.TouchPoint? = null
    private var upEvent: ClickRequest.TouchPoint? = null

    public var contentView: View? = null
        set(value) = if (field != value) {
            field = value

            if (Logger2.isEnabled) {
                Logger2.log("${viewAdapter.getName()}.contentView = ${value?.run { "${javaClass.simpleName}@${hashCode()}" }}")
            }

            if (value is WebView) {
                AdWebViewBinder.bridge.bindEventListener(value) { eventType, _ ->
                    focusAdBinding?.dispatchEvent(eventType)
                }
            } else Unit
        } else Unit

    public var focusAd: FocusAd? = null
        set(value) = if (field != value) {
            field = value

            // clear previous ad view
            focusAdBinding?.unbind()

            // connect new FocusAd
            val ad = value as? NativeFocusAd
            // Any value that is not a NativeFocusAd, null included, leaves no binding, even though
            // the field keeps that value. The old binding is unbound first, before a new one
            // attaches to the same host.
            focusAdBinding = if (ad != null) {
                if (Logger2.isEnabled) {
                    Logger2.log("${viewAdapter.getName()}.focusAd = ${ad.factory().describe()} [contentView = ${contentView?.run { "${javaClass.simpleName}@${hashCode()}" }}]")
                }
                ad.factory().bind(this, viewAdapter)
            } else {
                if (Logger2.isEnabled) {
                    Logger2.log("${viewAdapter.getName()}.focusAd = null")
                }
                null
            }
        } else Unit

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // 클릭좌표 추적용.
        when (event.actionMasked) {
            // A new press clears upEvent, so a release from an earlier gesture is never paired
            // with it. Coordinates are relative to this view.
            MotionEvent.ACTION_DOWN -> {
                downEvent = ClickRequest.TouchPoint(event.x, event.y)
                upEvent = null
            }
            MotionEvent.ACTION_UP -> {
                upEvent = ClickRequest.TouchPoint(event.x, event.y)
            }
            // After a cancelled gesture, a click request built later gets null for both points.
            MotionEvent.ACTION_CANCEL -> {
                downEvent = null
                upEvent = null
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag changes after super and before the notification, so a listener calling
        // isAttached sees the new state.
        attached = true
        viewCallback?.onAttachmentChanged()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        viewCallback?.onAttachmentChanged()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewCallback?.onLayoutChanged()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        viewCallback?.onWindowFocusChanged()
    }

    /**
     * Android also calls this when an ancestor's visibility changes, while isVisible checks only
     * this view's own flag.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        viewCallback?.onVisibilityChanged()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        viewCallback?.onWindowVisibilityChanged()
    }
}
