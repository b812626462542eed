/*
 * Holds video attachment metadata that kotlinx.serialization maps from short JSON keys and reports
 * to the preview UI as a video item. Nullable numeric fields get zero-defaulting accessors, and
 * validation records an empty url as an exception.
 */
package com.kakao.rocket.chat.attachment

import android.text.TextUtils
import com.kakao.rocket.ui.preview.model.PreviewItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class VideoAttachment() : Attachment(), PreviewItem {
    @SerialName("url")
    var url: String? = null
    @SerialName("urlh")
    var urlHq: String? = null
    @SerialName("tk")
    var token: String? = null
    @SerialName("cs")
    var cs: String? = null
    @SerialName("s")
    var size: Int? = null
    @SerialName("d")
    var duration: Int? = null
    @SerialName("w")
    var width: Int? = null
    @SerialName("h")
    var height: Int? = null

    @SerialName("secureUrl")
    val secureUrl: String? = null

    @SerialName("cmt")
    var comment: String? = null

    override fun getTypeForPreview(): PreviewItem.PreviewType = PreviewItem.PreviewType.VIDEO

    /**
     * A missing "d" key leaves duration null, so this returns 0 instead.
     */
    fun durationOrZero() = duration ?: 0
    fun heightOrZero()= height ?: 0
    fun sizeOrZero() = size ?: 0
    fun widthOrZero() = width ?: 0

    /**
     * Appends to the caller's list rather than throwing, and a null list records nothing.
     */
    override fun checkToAddException(exceptions: MutableList<DataInvalidException>?) {
        if (TextUtils.isEmpty(url) && exceptions != null) {
            exceptions.add(DataInvalidException(VideoAttachment::class.java, "url is empty"))
        }
    }

    companion object {
        private const val serialVersionUID = 475932809865708909L
    }
}
