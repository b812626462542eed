/*
 * Declares a source for an edited media item's data and for a bitmap decoded to fit given
 * dimensions.
 */
package com.kakao.rocket.ui.picker

import android.content.Context
import android.graphics.Bitmap
import com.kakao.rocket.ui.picker.model.EditedMediaData

interface EditedMediaCompat {
    val editedMediaData: EditedMediaData
    fun createFitBitmap(width: Int, height: Int, inPreferQualityOverSpeed: Boolean, context: Context): Bitmap?
}
