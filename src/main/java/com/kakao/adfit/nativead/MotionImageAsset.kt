/*
 * Holds a motion ad's content and its video, background, text and object bitmaps, with the text
 * image serving as the base ImageAsset.
 */
package com.kakao.adfit.nativead

import android.graphics.Bitmap

internal class MotionImageAsset(
    val motion: NativeAd.VideoContent,
    val videoImage: Bitmap,
    val backgroundImage: Bitmap,
    val textImage: Bitmap,
    val objectImages: List<Bitmap>
) : ImageAsset(motion.textImage, textImage)
