/*
 * Models a menu image as absent, an uploaded URL, or a picked local file awaiting upload, with one
 * display path that is empty when there is no image.
 */
package com.kakao.rocket.feature.mystore.price.ui.model

import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.model.toLocalImageMedia

sealed interface MyStoreMenuImage {

    val displayPath: String
        get() = when (this) {
            Empty -> ""
            is Remote -> url
            is LocalPending -> uri
        }

    val isNotEmpty: Boolean
        get() = this !is Empty

    data object Empty : MyStoreMenuImage

    data class Remote(
        val url: String
    ) : MyStoreMenuImage

    data class LocalPending(
        val uri: String,
        val mediaItem: MediaItem
    ) : MyStoreMenuImage {
        /**
         * Null if either the local file name or the media extension is missing; otherwise it gives
         * "name.extension".
         */
        val uploadFileName: String?
            get() = mediaItem.toLocalImageMedia()?.file?.name
                ?.let { fileName -> mediaItem.extension?.let { "$fileName.$it" } }
    }
}
