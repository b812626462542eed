package com.kakao.tv.sis.sheet.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The area around a bottom sheet: a touch that ends on it (finger lifted) is reported to the listener, which closes
 * the sheet.
 */
class BottomSheetFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onTouchUpListener: (() -> Unit)? = null

    fun setOnTouchUpListener(listener: () -> Unit) {
        onTouchUpListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = onTouchUpListener ?: return super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            listener()
        }
        return true
    }
}
