/*
 * Builds a downscaled bitmap of an edited media item saved as a new file. It reads from mediaPath,
 * or from the stored URI string when mediaPath holds "not_required".
 */
package com.kakao.rocket.ui.picker

import android.content.Context
import android.net.Uri

import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.utils.ImageUtils

/**
 * 편집 후, 새 파일로 저장된 미디어를 처리하기 위한 클래스.
 */
class ContentUriBasedEditedMediaCompat(
    override val editedMediaData: EditedMediaData
) : EditedMediaCompat {

    override fun createFitBitmap(width: Int, height: Int, inPreferQualityOverSpeed: Boolean, context: Context) =
        if (width == 0 && height == 0) {
            if (editedMediaData.mediaPath != "not_required") {
                ImageUtils.createFitBitmapLimitDisplaySize(editedMediaData.mediaPath, context)
            } else {
                ImageUtils.createFitBitmapLimitDisplaySize(Uri.parse(editedMediaData.uri), context)
            }
        } else {
            if (editedMediaData.mediaPath != "not_required") {
                ImageUtils.createFitBitmap(editedMediaData.mediaPath, width, height, inPreferQualityOverSpeed)
            } else {
                ImageUtils.createFitBitmap(Uri.parse(editedMediaData.uri), width, height, inPreferQualityOverSpeed)
            }
        }

}
