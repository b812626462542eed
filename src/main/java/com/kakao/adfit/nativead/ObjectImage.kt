package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * One layer of a motion ad: its decoded image and its size in media pixels.
 */
class ObjectImage internal constructor(context: Context, bitmap: Bitmap, image: NativeAd.Image) {
    val width: Int = image.width

    val height: Int = image.height

    val drawable: Drawable = BitmapDrawable(context.resources, bitmap)
}
