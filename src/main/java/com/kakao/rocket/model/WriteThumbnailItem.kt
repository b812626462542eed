/*
 * Contract for a thumbnail item that carries a mutable Uri, a URL, caption text and a server-data
 * flag.
 */
package com.kakao.rocket.model

import android.net.Uri

interface WriteThumbnailItem {
    val itemId: Long
    val thumbCaptionText: String?
    val contentDescription: String?
    var thumbUri: Uri?
    val thumbUrl: String?
    val titleText: String?
        get() = null
    val isServerData: Boolean
    fun setThumbCaption(desc: String?)
}
