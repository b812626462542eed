/*
 * Hosts the icon area of a focus ad. It uses the same AdHost adapter, touch tracking and lifecycle
 * notifications as the content view. Assigning focusAd unbinds any earlier FocusAdBinding and
 * binds the NativeFocusAd's factory to this view through viewAdapter. Clicks go first to the
 * binding as a "click" event and then to the caller's own listener. The image and name views are
 * only stored and logged here, so callers should assign them before focusAd.
 */
package com.kakao.adfit.ads.focus

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.kakao.adfit.common.AdHost
import com.kakao.adfit.common.ClickRequest
import com.kakao.adfit.exposure.InternalApi
import com.kakao.adfit.exposure.Logger2
import com.kakao.adfit.nativead.FocusAdBinding
import com.kakao.adfit.nativead.NativeFocusAd

/**
 * 포커스 광고 아이콘 영역을 위한 뷰
 */
@InternalApi
public class FocusAdIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    /**
     * Each query reads live view state when called. Sizes are the measured width and height.
     */
    private val viewAdapter = object : AdHost {
        override fun getContext(): Context = this@FocusAdIconView.context
        override fun getName(): String = "FocusAdIconView@${this@FocusAdIconView.hashCode()}"
        override fun createClickRequest(): ClickRequest.Info = ClickRequest.Info.create(this@FocusAdIconView, this@FocusAdIconView, downEvent, upEvent)
        override fun setListener(listener: AdHost.AdHostListener) { viewCallback = listener }
        override fun getWidth(): Int = measuredWidth
        override fun getHeight(): Int = measuredHeight
        // True only while this view's own attach callbacks report attached and the framework also
        // reports it attached to a window.
        override fun isAttached(): Boolean = attached && isAttachedToWindow
        override fun isWindowVisible(): Boolean = windowVisibility == View.VISIBLE
        override fun isVisible(): Boolean = visibility == View.VISIBLE
        override fun isWindowFocused(): Boolean = hasWindowFocus()
    }

    private var viewCallback: AdHost.AdHostListener? = null
    private var focusAdBinding: FocusAdBinding? = null

    private var attached: Boolean = false
    private var downEvent: ClickRequest.TouchPoint? = null
    private var upEvent: ClickRequest.TouchPoint? = null
    /**
     * Holds the caller's listener apart from the internal one registered in init. Callers
     * therefore never replace the ad's click handling.
     */
    private var onClickListener: OnClickListener? = null

    public var iconImageView: View? = null
        set(value) =
            if (field != value) {
                field = value
                if (Logger2.isEnabled) {
                    Logger2.log("${viewAdapter.getName()}.iconImageView = ${value?.run { "${javaClass.simpleName}@${hashCode()}" }}")
                } else Unit
            } else Unit

    public var iconNameTextView: View? = null
        set(value) =
            if (field != value) {
                field = value
                if (Logger2.isEnabled) {
                    Logger2.log("${viewAdapter.getName()}.iconNameTextView = ${value?.run { "${javaClass.simpleName}@${hashCode()}" }}")
                } else Unit
            } else Unit

    public var focusAd: FocusAd? = null
        set(value) =
            if (field != value) {
                field = value

                // clear previous ad view
                focusAdBinding?.unbind()

                // connect new FocusAd
                val ad = value as? NativeFocusAd
                focusAdBinding = if (ad != null) {
                    if (Logger2.isEnabled) {
                        Logger2.log("${viewAdapter.getName()}.focusAd = ${ad.factory().describe()} [imageView = ${iconImageView?.run { "${javaClass.simpleName}@${hashCode()}" }}] [textView = ${iconNameTextView?.run { "${javaClass.simpleName}@${hashCode()}" }}]")
                    }
                    // The earlier binding was unbound just above, so only the binding returned
                    // here receives click events.
                    ad.factory().bind(this, viewAdapter)
                } else {
                    if (Logger2.isEnabled) {
                        Logger2.log("${viewAdapter.getName()}.focusAd = null")
                    }
                    null
                }
            } else Unit

    init {
        // Registered once through super, because setOnClickListener is overridden below. This also
        // makes the view clickable. Each click first sends "click" to the current binding, if any,
        // and then calls the caller's listener with this view.
        super.setOnClickListener { view ->
            focusAdBinding?.dispatchEvent("click")
            onClickListener?.onClick(this@FocusAdIconView)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // 클릭좌표 추적용.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Clearing upEvent stops a release from an earlier gesture from being paired with
                // this press.
                downEvent = ClickRequest.TouchPoint(event.x, event.y)
                upEvent = null
            }
            MotionEvent.ACTION_UP -> {
                upEvent = ClickRequest.TouchPoint(event.x, event.y)
            }
            MotionEvent.ACTION_CANCEL -> {
                // Clears both points, so a click request built after a cancel gets null
                // coordinates.
                downEvent = null
                upEvent = null
            }
        }
        // The event still goes to super, so children and the click listener work as usual.
        return super.dispatchTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag changes before the notification, so a listener calling isAttached sees the new
        // state.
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

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        viewCallback?.onVisibilityChanged()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        viewCallback?.onWindowVisibilityChanged()
    }

    /**
     * Only stores the caller's listener. Passing null removes that listener, but ad clicks are
     * still sent to the binding.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        onClickListener = l
    }
}
