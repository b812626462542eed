/*
 * Sealed base pairing a NativeAd.Image with a Bitmap.
 */
package com.kakao.adfit.nativead

import android.graphics.Bitmap

internal sealed class ImageAsset(
    val image: NativeAd.Image,
    val bitmap: Bitmap,
)
