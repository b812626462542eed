package com.kakao.tv.sis.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import com.kakao.tv.sis.databinding.KtvSisPopupGuideBinding

/**
 * Popup view which displays guide message below the given view.
 *
 * @param context Context to create sub-views
 * @param duration Show duration in milliseconds
 */
class GuidePopup(val context: Context, text: String, private val duration: Long = 3000) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    /** window offset value for centering under touch target view */
    private var xOffset = 0

    init {
        val binding = KtvSisPopupGuideBinding.inflate(LayoutInflater.from(context), null, false)
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        binding.textGuide.text = text
    }

    private fun createViewTracer(parent: View) = ViewTreeObserver.OnGlobalLayoutListener {
        // In landscape the popup closes instead of being repositioned.
        if (parent.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismiss()
            return@OnGlobalLayoutListener
        }

        val rect = Rect()
        parent.getGlobalVisibleRect(rect)

        // Width and height -1 keep the current size. E.g. left 100, paddingStart 20, measured
        // width 80, xOffset 0 gives x = 80.
        update(
            rect.left + parent.paddingStart - this.contentView.measuredWidth / 2 + xOffset,
            rect.bottom - parent.paddingBottom,
            -1,
            -1
        )
    }

    /**
     * Shows popup window at `bottom + xOffset, center` position of given view.
     * And automatically hides after a while.
     * The position will be adjusted when the view's position changes.
     * It does nothing if window is already shown.
     */
    fun show(parent: View, xOffset: Int) {
        // Prevents a second tracer and timer being attached.
        if (isShowing) return

        val rect = Rect()
        parent.getGlobalVisibleRect(rect)
        this@GuidePopup.xOffset = xOffset
        // Unspecified specs (0) measure the content at its wrapped size, so measuredWidth is valid
        // before the first layout; the centering below depends on it.
        contentView.measure(0, 0)
        showAtLocation(
            parent,
            Gravity.NO_GRAVITY,
            rect.left + parent.paddingStart - contentView.measuredWidth / 2 + xOffset,
            rect.bottom - parent.paddingBottom,
        )

        val observer = createViewTracer(parent)
        parent.viewTreeObserver.addOnGlobalLayoutListener(observer)
        parent.postDelayed({ dismiss() }, duration)
        // Every dismissal path (timeout, outside touch, landscape) detaches the tracer, so it
        // never outlives the popup.
        setOnDismissListener { parent.viewTreeObserver.removeOnGlobalLayoutListener(observer) }
    }
}
