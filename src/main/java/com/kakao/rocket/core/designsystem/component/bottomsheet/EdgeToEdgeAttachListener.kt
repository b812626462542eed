/*
 * Waits until the view reaches a window, then installs EdgeToEdgeInsetsListener on that window's
 * root view so the sheet receives system insets.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import android.view.View
import androidx.core.view.ViewCompat

internal class EdgeToEdgeAttachListener(
    private val attachedView: View,
    private val fragment: TdBottomSheetDialogFragment
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Removes itself first so the insets listener is set only on the first attach; later
        // re-attaches do nothing.
        attachedView.removeOnAttachStateChangeListener(this)
        ViewCompat.setOnApplyWindowInsetsListener(
            v.rootView,
            EdgeToEdgeInsetsListener(fragment)
        )
    }

    override fun onViewDetachedFromWindow(v: View) { }
}
