/*
 * Chooses the path-based or content-URI-based implementation for a media item or an edited item.
 * MediaItem uses the path version only when the DATA column is in use and its path is non-blank
 * and not a content URI. EditedMediaData decides on the flag alone.
 */
@file:JvmName("MediaCompatKt")

package com.kakao.rocket.ui.picker

import android.net.Uri
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.util.UriUtils

fun MediaItem.createCompat(): MediaCompat {
    // A blank path is treated like a content URI, so it always gets the content-based
    // implementation.
    val isContentUri = if (this.mediaPath.isBlank()) true else {
        val uri = Uri.parse(this.mediaPath)
        UriUtils.isContentScheme(uri)
    }
    return if (MediaColumnsCompat.dataColumnAvailable && !isContentUri) {
        FileUriBasedMediaCompat(this)
    } else {
        ContentUriBasedMediaCompat(this)
    }
}

fun EditedMediaData.createCompat(): EditedMediaCompat {
    return if (MediaColumnsCompat.dataColumnAvailable) {
        FileUriBasedEditedMediaCompat(this)
    } else {
        ContentUriBasedEditedMediaCompat(this)
    }
}
