/*
 * View helpers. Two of them switch an AppBarLayout between draggable and fixed by installing a new
 * Behavior, and two style NumberPicker dividers and text. The NumberPicker helpers pick public
 * setters or reflection based on Hardware.isOverThanQ. JvmName exposes them to Java as Widgets.
 */
@file:JvmName("Widgets")

package com.kakao.talk.util

import android.graphics.Paint
import android.util.Log
import android.widget.EditText
import android.widget.NumberPicker
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.kakao.talk.singleton.Hardware

fun AppBarLayout.disableDrag() {
    (layoutParams as? CoordinatorLayout.LayoutParams)?.let {
        it.behavior = AppBarLayout.Behavior().apply {
            setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return false
                }
            })
        }
    }
}

fun AppBarLayout.enableDrag() {
    (layoutParams as? CoordinatorLayout.LayoutParams)?.let {
        it.behavior = AppBarLayout.Behavior().apply {
            setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return true
                }
            })
        }
    }
}

fun NumberPicker.setDividerHeight(dp: Int) {
    // Returns without changing anything when isOverThanQ is false.
    if (!Hardware.isOverThanQ()) {
        return
    }

    // The dp value is converted to pixels, and invalidate redraws the divider.
    this.selectionDividerHeight = DimenUtils.dpToPx(this.context, dp)

    this.invalidate()
}

fun setNumberPickerTextColor(numberPicker: NumberPicker, color: Int) {
    if (Hardware.isOverThanQ()) {
        numberPicker.setTextColor(color)
    } else {
        try {
            // Reflection recolours the private Paint used to draw the wheel; if it fails, the
            // error is logged and the EditText children are still recoloured.
            val selectorWheelPaintField = NumberPicker::class.java
                .getDeclaredField("mSelectorWheelPaint")
            selectorWheelPaintField.isAccessible = true
            (selectorWheelPaintField[numberPicker] as? Paint)?.color = color
        } catch (e: Exception) {
            Log.e(null, "setNumberPickerTextColor failed - ${e.message}")
        }

        // The EditText children that show the value are coloured separately from the wheel paint.
        for (i in 0 until numberPicker.childCount) {
            (numberPicker.getChildAt(i) as? EditText)?.setTextColor(color)
        }
        numberPicker.invalidate()
    }
}
