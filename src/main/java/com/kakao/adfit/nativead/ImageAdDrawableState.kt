/*
 * Holds an image ad's drawable with its declared width and height, and tells the host to refresh
 * the ad image whenever a different drawable is assigned. The image-info constructor starts with
 * no drawable.
 */
package com.kakao.adfit.nativead

import android.graphics.drawable.Drawable

internal class ImageAdDrawableState(
    private val view: ImageAdHost,
    drawable: Drawable?,
    override val width: Int,
    override val height: Int
) : ImageAdDrawableHolder {
    constructor(view: ImageAdHost, image: NativeAdInfo.Image) : this(
        view,
        null,
        image.width,
        image.height
    )

    override var drawable: Drawable? = drawable
        set(value) {
            if (field != value) {
                field = value
                view.updateImageAdImage()
            }
        }
}
