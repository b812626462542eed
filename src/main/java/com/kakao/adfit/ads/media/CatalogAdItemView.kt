/*
 * Binds one catalog ad item to a frame layout. Setting item fills whichever text slots are
 * assigned, loads the main image into the MediaAdView, and attaches the item to an AdHost backed
 * by this view. Through that host the item reads attachment, size, visibility and focus, and it
 * registers a callback that the lifecycle overrides notify. Touch points are recorded so a click
 * request can carry them, and a click reaches the item's click handler before any listener the app
 * set.
 */
package com.kakao.adfit.ads.media

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.kakao.adfit.ad.AdHost
import com.kakao.adfit.ad.AdLoadResult
import com.kakao.adfit.network.AdSdk
import com.kakao.adfit.ad.ClickRequest
import com.kakao.adfit.catalog.AdClickHandler
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.Disposable
import com.kakao.adfit.nativead.ImageAdDrawableState
import com.kakao.adfit.nativead.NativeAdInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

@ApiVisibility
public open class CatalogAdItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /** title [TextView] */
    public var titleTextView: TextView? = null

    /** body [TextView] */
    public var bodyTextView: TextView? = null

    /** sale price [TextView] */
    public var salePriceTextView: TextView? = null

    /** price [TextView] */
    public var priceTextView: TextView? = null

    /** sale percent [TextView] */
    public var salePercentTextView: TextView? = null

    /** main image [MediaAdView] */
    public var mediaAdView: MediaAdView? = null

    /**
     * 카탈로그 광고 모델([CatalogAd.CatalogAdItem])을 설정합니다.
     */
    public var item: CatalogAd.CatalogAdItem? = null
        set(value) {
            // An equal item is ignored, so the ad is not re-attached. onItemChanged runs first so
            // subclasses can reassign slots before the texts are written, and null fields become
            // empty text. The previous attachment is disposed before the new item attaches, and a
            // null item leaves none.
            if (value == field) return
            val old = field
            field = value
            onItemChanged(old, value)
            titleTextView.setTextOrEmpty(value?.title)
            bodyTextView.setTextOrEmpty(value?.body)
            priceTextView.setTextOrEmpty(value?.price)
            salePriceTextView.setTextOrEmpty(value?.salePrice)
            salePercentTextView.setTextOrEmpty(value?.salePercent)
            mediaAdView.loadMainImage(value?.image)
            disposable?.dispose()
            disposable = value?.attach(this, listener)
        }

    /**
     * Holds the drawable state last bound to mediaAdView, so a placeholder change can reach the
     * image on screen.
     */
    private var imageBinding: ImageAdDrawableState? = null
    protected var emptyImageDrawable: Drawable? = null
        set(value) {
            if (value == field) return

            val old = field
            field = value
            imageBinding?.also {
                if (it.drawable == old) {
                    it.drawable = value
                }
            }
        }

    /**
     * Set in the attach callbacks and combined with isAttachedToWindow for the host's isAttached.
     */
    private var attached: Boolean = false
    /**
     * A new down clears the previous up point and a cancel clears both, so a click request never
     * pairs points from different gestures.
     */
    private var touchDownPoint: ClickRequest.TouchPoint? = null
    private var touchUpPoint: ClickRequest.TouchPoint? = null
    private var disposable: Disposable? = null
    private var onClickListener: View.OnClickListener? = null
    private var itemCallback: AdHost.Callback? = null

    init {
        // Installed on super because this class's setOnClickListener only stores the app's
        // listener, which keeps the internal handler in place.
        super.setOnClickListener {
            onItemClick(it)
        }
    }

    protected open fun onItemChanged(oldItem: CatalogAd.CatalogAdItem?, newItem: CatalogAd.CatalogAdItem?) {
    }

    /**
     * The item handles the click only when its attach result is an AdClickHandler; the app
     * listener is called after that.
     */
    private fun onItemClick(view: View) {
        (disposable as? AdClickHandler)?.onViewClicked(view)
        onClickListener?.onClick(view)
    }

    private fun TextView?.setTextOrEmpty(text: CharSequence?) {
        this ?: return
        this.text = text ?: ""
    }

    /**
     * A null image clears the view and the binding. On a cache hit the bitmap is shown at once;
     * otherwise the placeholder is shown and a load is launched.
     */
    private fun MediaAdView?.loadMainImage(image: NativeAdInfo.Image?) {
        this ?: return
        if (image == null) {
            mainImageView.setImageDrawable(null)
            mediaModel = null
            imageBinding = null
            return
        }
        val state = ImageAdDrawableState(this, image).also { imageBinding = it }
        val bitmapCache = AdSdk.getInstance(this@CatalogAdItemView.context).imageCache
        bitmapCache.getBitmap(image.url)?.also { bitmap ->
            state.drawable = BitmapDrawable(resources, bitmap)
            mediaModel = state
            return
        }
        // Runs on the main thread. A result is applied only on success and only if the item still
        // has the same image, so a reused view does not get a stale bitmap.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            val imageResult = bitmapCache.loadFlow(image.url).single()
            if (imageResult is AdLoadResult.SuccessResult && item?.image == image) {
                state.drawable = BitmapDrawable(resources, imageResult.value)
            }
        }
        // With the immediate dispatcher, the coroutine can start at once when already on the main
        // thread, so the drawable may already be set. The placeholder is used only if it is not.
        if (state.drawable == null) {
            state.drawable = emptyImageDrawable
        }
        mediaModel = state
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownPoint = ClickRequest.TouchPoint(ev.x, ev.y)
                touchUpPoint = null
            }
            MotionEvent.ACTION_UP -> {
                touchUpPoint = ClickRequest.TouchPoint(ev.x, ev.y)
            }
            MotionEvent.ACTION_CANCEL -> {
                touchDownPoint = null
                touchUpPoint = null
            }
        }

        // Touches are recorded here but never consumed.
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag is set before notifying, so the callback's isAttached check sees the change.
        attached = true
        itemCallback?.onAttachStateChanged()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        itemCallback?.onAttachStateChanged()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        itemCallback?.onLayoutChanged()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        itemCallback?.onVisibilityChanged()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        itemCallback?.onWindowFocusChanged()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        itemCallback?.onWindowVisibilityChanged()
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        onClickListener = l
    }

    /**
     * Handed to item.attach. Each query reads this view's live state, and setListener stores the
     * callback that the overrides above notify.
     */
    private val listener: AdHost = object : AdHost {

        // The name is built from this view's hash code.
        private val tag = "CatalogAdItemView@" + this@CatalogAdItemView.hashCode()

        override fun hasWindowFocus(): Boolean {
            return this@CatalogAdItemView.hasWindowFocus()
        }

        override fun setListener(callback: AdHost.Callback?) {
            itemCallback = callback
        }

        override fun isAttached(): Boolean {
            return attached && this@CatalogAdItemView.isAttachedToWindow
        }

        override fun measuredWidth(): Int {
            return this@CatalogAdItemView.measuredWidth
        }

        override fun measuredHeight(): Int {
            return this@CatalogAdItemView.measuredHeight
        }

        override fun isWindowVisible(): Boolean {
            return this@CatalogAdItemView.run { windowVisibility == VISIBLE }
        }

        override fun createClickRequest(): ClickRequest.Data {
            // Touch points may be null when no gesture was recorded, such as after a cancel.
            return ClickRequest.Data.create(this@CatalogAdItemView, this@CatalogAdItemView, touchDownPoint, touchUpPoint)
        }

        override fun getContext(): Context {
            return this@CatalogAdItemView.context
        }

        override fun getName(): String {
            return tag
        }

        override fun isVisible(): Boolean {
            return this@CatalogAdItemView.isVisible
        }
    }
}
