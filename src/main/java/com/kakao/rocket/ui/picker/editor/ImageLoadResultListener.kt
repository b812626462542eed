/*
 * Callbacks for a failed load, which carries a BITMAP_VALIDATE_TYPE code and the item, and for a
 * thumbnail made for a URI, whose bitmap may be null.
 */
package com.kakao.rocket.ui.picker.editor

import android.graphics.Bitmap
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.utils.ImageUtils

interface ImageLoadResultListener {

    fun onImageLoadFailed(@ImageUtils.BITMAP_VALIDATE_TYPE result: Int, mediaItem: MediaItem?)

    fun onThumbnailCreated(uri: String, bitmap: Bitmap?)
}
