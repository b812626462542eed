/*
 * Wraps an existing ComposeView as a ViewBinding whose root is that same view.
 */
package com.kakao.rocket.dashboard.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

internal class InflowInsightComposeViewBinding(
    val composeView: ComposeView
) : ViewBinding {
    override fun getRoot(): View = composeView
}
