package com.kakao.rocket.ui.picker

import com.kakao.rocket.ui.picker.utils.BitmapLoadUtils

/**
 * The image editor's working files, kept under the "imageEditor" repository directory.
 */
object ImageEditRepository {

    /**
     * Deletes the whole directory; call it off the main thread.
     */
    fun clear() {
        BitmapLoadUtils.removeRepositoryDirectory("imageEditor")
    }
}
