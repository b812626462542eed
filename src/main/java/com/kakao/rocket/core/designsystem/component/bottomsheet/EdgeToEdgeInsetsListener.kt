/*
 * Pads the view by the system bar and display cutout insets on the left, top and right sides. It
 * also passes those same insets to the view model through updateWindowInsets.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

internal class EdgeToEdgeInsetsListener(
    private val fragment: TdBottomSheetDialogFragment
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insetsType = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        val insets = windowInsets.getInsets(insetsType)
        // Bottom padding is kept as it was, so the bottom inset only reaches the view model and is
        // not applied as padding here.
        v.setPadding(
            insets.left,
            insets.top,
            insets.right,
            v.paddingBottom
        )
        fragment.baseViewModel.updateWindowInsets(insets)
        // Returns the insets unconsumed so child views still receive them.
        return windowInsets
    }
}
