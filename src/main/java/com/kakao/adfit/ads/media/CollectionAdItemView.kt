/*
 * Shows one collection ad item as a single image in a frame clipped to a rounded outline, and
 * keeps an image-ad controller informed of the view's state. Setting item asks the item to build a
 * controller, passing adHost, which reports attachment, visibility, size, window focus and the
 * last touch points. The lifecycle overrides notify adHost's listener. Each controller gets a
 * main-thread coroutine scope that collects its loadingState into the image. That scope is
 * cancelled on detach or when the controller changes, and rebuilt on the next attach.
 */
package com.kakao.adfit.ads.media

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.kakao.adfit.common.AdHost
import com.kakao.adfit.common.ClickRequest
import com.kakao.adfit.nativead.ImageAdViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal abstract class CollectionAdItemView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    private val image = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private var titleTextView: TextView? = null

    /**
     * Fixed at construction from the identity hash, so each instance gets its own default name;
     * subclasses can override name instead.
     */
    private val itemName = "CollectionAdItemView@${hashCode()}"
    private var cornerRadius: Float = 0f

    private var hostListener: AdHost.AdHostListener? = null
    private var isAttached: Boolean = false
    private var touchDown: ClickRequest.TouchPoint? = null
    private var touchUp: ClickRequest.TouchPoint? = null
    private var controller: ImageAdViewController? = null

    private var scope: CoroutineScope? = null
    private var job: Job? = null

    /**
     * An equal item is ignored. Otherwise the old controller is released before the new one is
     * built, and a null item clears the controller and stops loading.
     */
    var item: CollectionAd.Item? = null
        set(value) {
            if (value == field) return
            field = value
            controller?.release()
            setViewModel(value?.createView(this, adHost))
        }

    val imageView: ImageView
        get() = image

    open val titleView: TextView?
        get() = titleTextView

    protected open val outlineCornerRadius: Float
        get() = cornerRadius

    protected open val name: String
        get() = itemName

    private val adHost = object : AdHost {
        override val context: Context
            get() = this@CollectionAdItemView.context
        override val name: String
            get() = this@CollectionAdItemView.name

        override fun isActive(): Boolean {
            // Both must hold: isAttached flips after the framework callbacks, so the view counts
            // as active only between onAttachedToWindow and onDetachedFromWindow.
            return isAttached && isAttachedToWindow
        }

        override fun isVisible(): Boolean {
            return visibility == View.VISIBLE
        }

        override fun measuredWidth(): Int {
            return measuredWidth
        }

        override fun measuredHeight(): Int {
            return measuredHeight
        }

        override fun createClickRequest(): ClickRequest.Params {
            // Either point may be null if no gesture was seen or the last one was cancelled.
            return ClickRequest.Params.create(this@CollectionAdItemView, this@CollectionAdItemView, touchDown, touchUp)
        }

        override fun isWindowFocused(): Boolean {
            return hasWindowFocus()
        }

        override fun isWindowVisible(): Boolean {
            return windowVisibility == View.VISIBLE
        }

        override fun setListener(listener: AdHost.AdHostListener) {
            hostListener = listener
        }
    }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is read on each outline query, so a subclass override of
                // outlineCornerRadius takes effect; a radius of 0 gives a plain rectangle.
                outline.setRoundRect(0, 0, view.width, view.height, outlineCornerRadius)
            }
        }
        clipToOutline = true
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnClickListener {
            // Clicks do nothing while no controller is set.
            controller?.onClick(it)
        }
    }

    private fun cancelLoading() {
        job?.cancel()
        job = null
        // Cancelling the scope ends the loadingState collection. A null scope tells
        // onAttachedToWindow it must subscribe again.
        scope?.cancel()
        scope = null
    }

    private fun observeLoadingState(scope: CoroutineScope, controller: ImageAdViewController) {
        controller.loadingState.onEach {
            // Other states leave the current drawable in place.
            if (it is ImageAdLoadingState.Success) {
                imageView.setImageDrawable(it.drawable)
            }
        }.launchIn(scope)
    }

    private fun newScope(): CoroutineScope {
        // SupervisorJob keeps one failed child from cancelling the others. Main.immediate applies
        // drawables on the main thread, without re-dispatch when already there.
        val newScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also {
            scope = it
        }
        job?.cancel()
        // Release the scope if the view is still not attached shortly after creation
        job = if (!isAttachedToWindow) {
            newScope.launch {
                try {
                    // delay throws when the scope is cancelled first, which ends the timer
                    // quietly.
                    delay(500)
                } catch (ignore: Exception) {
                    return@launch
                }
                try {
                    // If the view attached within the 500 ms, onAttachedToWindow has already
                    // cancelled this job, so only a still-detached view loses its scope.
                    if (!isAttachedToWindow) {
                        cancelLoading()
                    }
                } catch (ignore: Exception) {
                }
            }
        } else {
            null
        }
        return newScope
    }

    private fun setViewModel(controller: ImageAdViewController?) {
        // Same controller is a no-op, so a repeated call does not restart the subscription.
        if (this.controller == controller) {
            return
        }
        this.controller = controller
        // The old scope is cancelled before subscribing, so a late drawable from the previous
        // controller cannot overwrite the new one.
        cancelLoading()
        if (controller == null) {
            return
        }
        observeLoadingState(newScope(), controller)
        // A null ad unit id clears the title.
        titleView?.text = controller.adUnitId.orEmpty()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDown = ClickRequest.TouchPoint(ev.x, ev.y)
                // A new gesture drops the previous up point, so a down is never paired with a
                // stale up.
                touchUp = null
            }
            MotionEvent.ACTION_UP -> {
                touchUp = ClickRequest.TouchPoint(ev.x, ev.y)
            }
            MotionEvent.ACTION_CANCEL -> {
                touchDown = null
                touchUp = null
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
        hostListener?.onAttachChanged()
        // Stops the pending release timer so a scope created while detached survives the attach.
        job?.cancel()
        job = null
        controller?.let {
            // The scope is null when detach or the timer cancelled it, so the subscription is
            // rebuilt here.
            if (scope == null) {
                observeLoadingState(newScope(), it)
            }
            it.refreshImage()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Loading stops before the listener hears of the detach.
        cancelLoading()
        isAttached = false
        hostListener?.onAttachChanged()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The listener is told after super has laid out, so measured sizes are current.
        hostListener?.onLayoutChanged()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        hostListener?.onVisibilityChanged()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        hostListener?.onFocusChanged()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        hostListener?.onWindowVisibilityChanged()
    }
}
