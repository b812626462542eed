package com.kakao.talk.widget

import android.app.Activity
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StyledDialogNumberPickerTest {
    @Test
    fun pickerPicksInRangeAndGetsAOneDpDivider() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picker = StyledDialogNumberPicker(activity)
        picker.minValue = 1
        picker.maxValue = 12
        picker.value = 5
        assertEquals(5, picker.value)
        // Past the end the wheel wraps around: 13 is 1 again.
        picker.value = 13
        assertEquals(1, picker.value)

        activity.setContentView(FrameLayout(activity).apply { addView(picker) })
        val oneDp = Math.round(activity.resources.displayMetrics.density)
        assertEquals(oneDp, picker.selectionDividerHeight)
    }
}
