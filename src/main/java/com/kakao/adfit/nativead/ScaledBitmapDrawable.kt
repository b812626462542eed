/*
 * A BitmapDrawable that reports a given intrinsic width and height instead of the bitmap's own, so
 * views lay it out at that size while the bitmap is drawn into the drawable's bounds.
 */
package com.kakao.adfit.nativead

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

internal class ScaledBitmapDrawable(
    bitmap: Bitmap,
    private val _intrinsicWidth: Int,
    private val _intrinsicHeight: Int,
    resources: Resources
) : BitmapDrawable(resources, bitmap) {

    override fun getIntrinsicWidth(): Int {
        return _intrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        return _intrinsicHeight
    }
}
