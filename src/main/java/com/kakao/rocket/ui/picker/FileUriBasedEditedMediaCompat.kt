/*
 * Builds fit bitmaps for edited media by decoding the file at the edited data's media path.
 */
package com.kakao.rocket.ui.picker

import android.content.Context
import android.graphics.Bitmap
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.utils.ImageUtils

class FileUriBasedEditedMediaCompat(override val editedMediaData: EditedMediaData) : EditedMediaCompat {

    override fun createFitBitmap(width: Int, height: Int, inPreferQualityOverSpeed: Boolean, context: Context): Bitmap? {
        // Zero width and zero height together pick the display-size-limited decode; any other
        // pair, such as 0x300, goes to the explicit-size decode.
        return if (width == 0 && height == 0) {
            ImageUtils.createFitBitmapLimitDisplaySize(editedMediaData.mediaPath, context)
        } else {
            ImageUtils.createFitBitmap(editedMediaData.mediaPath, width, height, inPreferQualityOverSpeed)
        }
    }
}
