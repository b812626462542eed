package com.kakao.rocket.ui.picker.editor

import android.app.Dialog
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.FragmentActivity

/**
 * A dialog whose opening is not announced. Other accessibility events pass through unchanged.
 */
internal class EventBlockingDialog(context: FragmentActivity, themeId: Int) : Dialog(context, themeId) {

    // Swallows window-state announcements so accessibility services don't read the dialog on open.
    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            // Returning true marks the event handled, so it is dropped.
            return true
        }
        return super.dispatchPopulateAccessibilityEvent(event)
    }
}
