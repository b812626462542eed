package com.kakao.adfit.nativead

import android.graphics.Bitmap

/**
 * The main image of an ad, together with its decoded bitmap.
 */
internal class MainImageAsset(
    mainImage: NativeAd.Image,
    mainImageBitmap: Bitmap,
) : ImageAsset(mainImage, mainImageBitmap)
