/*
 * Builds a MaterialSwitch styled through the Rocket_Switch theme wrapper, then sets its track,
 * thumb and track-decoration tints in code.
 */
package com.kakao.rocket.core.designsystem.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.google.android.material.materialswitch.MaterialSwitch
import com.kakao.rocket.core.designsystem.R

@SuppressLint("CustomViewStyleable")
class Switch(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialSwitch(
    ContextThemeWrapper(
        context,
        R.style.Rocket_Switch
    ),
    attrs
) {
    /**
     * Runs after the MaterialSwitch constructor, so these tints replace whatever the theme style
     * set.
     */
    init {
        applyColor()
    }

    private fun applyColor() {
        trackTintList =
            ContextCompat.getColorStateList(context, R.color.selector_switch_button_track)
        // A null list clears any thumb tint.
        thumbTintList =
            null
        trackDecorationTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.daynight_gray050a))
    }
}
