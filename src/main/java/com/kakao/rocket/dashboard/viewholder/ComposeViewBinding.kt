/*
 * ViewBinding wrapper whose root is the given ComposeView, kept public so callers can use the view
 * directly.
 */
package com.kakao.rocket.dashboard.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

internal class ComposeViewBinding(val composeView: ComposeView) : ViewBinding {
    override fun getRoot(): View {
        return composeView
    }
}
