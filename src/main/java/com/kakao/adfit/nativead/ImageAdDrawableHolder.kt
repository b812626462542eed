package com.kakao.adfit.nativead

import android.graphics.drawable.Drawable

/**
 * The view model of a media view: the image to show and the media's own size in pixels.
 */
internal interface ImageAdDrawableHolder {
    val width: Int
    val height: Int
    var drawable: Drawable?
}
