/*
 * Models one grid photo as either a picker media item or a remote URL, each exposing a display
 * uri.
 */
package com.kakao.rocket.feature.mystore.photo.ui

import android.net.Uri
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.utils.toFileUri
import java.util.UUID

/**
 * 마이 스토어 사진 등록 Item
 */
sealed class MyStorePhoto {
    /**
     * A random id is made per instance. Because it sits in the sealed base, data-class equals and
     * copy ignore it, and a copy gets a new id.
     */
    var id: String = UUID.randomUUID().toString()
    abstract val uri: Uri
    var isRepresentative: Boolean = false
    data class Local(val mediaItem: MediaItem) : MyStorePhoto() {
        override val uri: Uri
            get() = if (mediaItem.isEditedState) {
                mediaItem.mediaPath.toFileUri()
            } else {
                mediaItem.originalContentUri
            }
    }
    data class Remote(val url: String, val tag: String = "N") : MyStorePhoto() {
        override val uri: Uri
            get() = Uri.parse(url)
    }
}
