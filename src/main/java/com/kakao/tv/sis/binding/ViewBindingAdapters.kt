/*
 * Binding helpers for View properties where null input leaves the view as it is, plus a background
 * setter that can fade between colors.
 */
package com.kakao.tv.sis.binding

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.View
import com.kakao.tv.sis.extension.backgroundColor

internal fun View.bindBackground(value: Int, animateOnChanged: Boolean?) {
    // With animation, ArgbEvaluator blends from the current background color to value over 200 ms;
    // a null or false flag sets the color at once.
    if (animateOnChanged == true) {
        val colorFrom = backgroundColor
        val colorTo = value

        clearAnimation()
        ObjectAnimator.ofInt(this, "backgroundColor", colorFrom, colorTo).apply {
            setEvaluator(ArgbEvaluator())
            duration = 200
            start()
        }
    } else {
        setBackgroundColor(value)
    }
}

internal fun View.bindClick(value: (() -> Unit)?) = value?.let {
    // Null keeps any existing listener rather than clearing it.
    setOnClickListener { value() }
}

internal fun View.bindSelected(value: Boolean?) = value?.let { isSelected = it }

internal fun View.bindVisible(value: Boolean?) = value?.let {
    visibility = if (it) View.VISIBLE else View.GONE
}
