/*
 * Adapts a ComposeView to ViewBinding, with getRoot returning that same view.
 */
package com.kakao.rocket.dashboard.viewholder

import android.view.View

import androidx.compose.ui.platform.ComposeView

import androidx.viewbinding.ViewBinding

internal class TrendingProfileComposeViewBinding(
    val composeView: ComposeView
) : ViewBinding {

    override fun getRoot(): View = composeView
}
