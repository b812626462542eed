/*
 * Converts between dp, sp and pixels using Resources.getSystem() metrics, not any Context's; at
 * density 2.625, 16.dpToPx gives 42.0.
 */
package com.kakao.rocket.core.designsystem.util

import android.content.res.Resources

val Number.dpToPx: Float
    get() = this.toFloat() * Resources.getSystem().displayMetrics.density

val Number.pxToDp: Float
    get() = this.toFloat() / Resources.getSystem().displayMetrics.density

val Number.spToPx: Float
    get() = this.toFloat() * Resources.getSystem().displayMetrics.scaledDensity

val Number.pxToSp: Float
    get() = this.toFloat() / Resources.getSystem().displayMetrics.scaledDensity
