/*
 * Gives a view an outline of its current size with corners rounded by the fixed radius, used for
 * clipping.
 */
package com.kakao.adfit.ads.feed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

internal class RoundedOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
