package com.kakao.rocket.dashboard.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

/**
 * Exposes a ComposeView as a ViewBinding root without inflating a layout.
 */
private class InflowInsightComposeViewBinding(
    val composeView: ComposeView
) : ViewBinding {
    override val root: View
        get() = composeView
}
