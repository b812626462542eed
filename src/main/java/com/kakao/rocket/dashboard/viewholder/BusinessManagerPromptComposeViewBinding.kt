/*
 * Wraps a ComposeView in the ViewBinding interface so it can be passed where a binding is
 * required, such as a view holder constructor; the view stays private.
 */
package com.kakao.rocket.dashboard.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

internal class BusinessManagerPromptComposeViewBinding(
    private val composeView: ComposeView
) : ViewBinding {
    override fun getRoot(): View = composeView
}
