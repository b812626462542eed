/*
 * Makes accessibility services describe the host as an editable text box: the default node info is
 * filled in first, then its class name is overwritten with EditText's and the editable flag is
 * set.
 */
package com.kakao.rocket.core.designsystem.component

import android.view.View
import android.widget.EditText
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Reports the host view to accessibility services as an editable EditText.
 */
internal class A11yEditTextDelegate : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = EditText::class.java.name
        info.isEditable = true
    }
}
