/*
 * Converts between px and dp or sp using system display metrics, returning unrounded floats; for
 * example, 10.dpToPx at density 2.0 gives 20.0.
 */
package com.kakao.rocket.util

import android.content.res.Resources

inline val Number.spToPx: Float
  get() = this.toFloat() * Resources.getSystem().displayMetrics.scaledDensity

inline val Number.pxToSp: Float
  get() = this.toFloat() / Resources.getSystem().displayMetrics.scaledDensity

inline val Number.pxToDp: Float
  get() = this.toFloat() / Resources.getSystem().displayMetrics.density

inline val Number.dpToPx: Float
  get() = this.toFloat() * Resources.getSystem().displayMetrics.density
