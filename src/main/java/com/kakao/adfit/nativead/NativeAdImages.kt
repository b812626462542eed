/*
 * Turns a NativeAd.CustomImages description and its decoded bitmaps into ObjectImage objects, one
 * for each image slot. The secondary constructor unpacks an ImageAssets bundle into the primary
 * constructor.
 */
package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.Bitmap

open class NativeAdImages internal constructor(
    context: Context,
    custom: NativeAd.CustomImages,
    backgroundImageBitmap: Bitmap,
    textImageBitmap: Bitmap,
    optionalImageBitmap: Bitmap?,
) : AdView {

    val backgroundImage = ObjectImage(context, backgroundImageBitmap, custom.backgroundImage)
    val textImage = ObjectImage(context, textImageBitmap, custom.textImage)
    /**
     * The optional image is built only when both custom.optionalImage and its bitmap are non-null.
     * If either is missing, optionalImage is null.
     */
    val optionalImage = custom.optionalImage?.let { image ->
        optionalImageBitmap?.let { bitmap ->
            ObjectImage(context, bitmap, image)
        }
    }

    constructor(context: Context, imageAsset: ImageAssets) : this(
        context,
        imageAsset.custom,
        imageAsset.backgroundImageBitmap,
        imageAsset.textImageBitmap,
        imageAsset.optionalImageBitmap,
    )
}
