/*
 * Holds a photo attachment's URLs, thumbnail size, token, byte size, dimensions, MIME type and
 * comment, several serialized under short keys, and reports itself to the preview UI as a photo.
 * Validation adds a DataInvalidException to the caller's list only when url is null or empty. The
 * companion helper rebuilds a thumbnail URI with any old resize parameters removed and can add new
 * ones.
 */
package com.kakao.rocket.chat.attachment

import android.net.Uri
import android.text.TextUtils
import com.kakao.rocket.ui.preview.model.PreviewItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class PhotoAttachment : Attachment(), PreviewItem {
    var thumbnailUrl: String? = null
    var thumbnailHeight: Int? = null
    var thumbnailWidth: Int? = null

    var url: String? = null

    /**
     * Problems are collected rather than thrown, and a null list means the empty-url case is not
     * recorded anywhere.
     */
    override fun checkToAddException(exceptions: MutableList<DataInvalidException>?) {
        if (TextUtils.isEmpty(url)) {
            exceptions?.add(DataInvalidException(PhotoAttachment::class.java, "url is empty"))
        }
    }

    @SerialName("k")
    var token: String? = null

    var cs: String? = null

    @SerialName("s")
    var size: Int? = null

    // Stored nullable; exposed as 0 when absent
    @SerialName("w")
    private var widthValue: Int? = null
    var width: Int
        get() {
            return widthValue ?: 0
        }
        set(value) {
            widthValue = value
        }

    @SerialName("h")
    private var heightValue: Int? = null
    var height: Int
        get() {
            return heightValue ?: 0
        }
        set(value) {
            heightValue = value
        }

    @SerialName("mt")
    var mimeType: String? = null

    var secureUrl: String? = null
    var secureThumbnailUrl: String? = null

    @SerialName("cmt")
    var comment: String? = null

    override fun getTypeForPreview(): PreviewItem.PreviewType = PreviewItem.PreviewType.PHOTO

    companion object {
        private const val serialVersionUID: Long = -8789495997161600287L

        fun convertThumbUriWithSize(oriThumbUri: String, width: Int, height: Int, requestAddConvert: Boolean = false): String {
            val oriUri = Uri.parse(oriThumbUri)
            val qrys = oriUri.queryParameterNames

            // Copy every query parameter except the resize ones
            val fixUri = oriUri.buildUpon().clearQuery()
            oriUri.queryParameterNames.forEach {
                if (!arrayOf("convert", "w", "h").contains(it)) {
                    // Parameter names come from a set and getQueryParameter returns the first
                    // value, so a repeated key keeps only its first value.
                    fixUri.appendQueryParameter(it, oriUri.getQueryParameter(it))
                }
            }

            if (requestAddConvert) {
                fixUri.appendQueryParameter("convert", "resize")
                fixUri.appendQueryParameter("w", width.toString())
                fixUri.appendQueryParameter("h", height.toString())
            }
            return fixUri.build().toString()
        }
    }
}
