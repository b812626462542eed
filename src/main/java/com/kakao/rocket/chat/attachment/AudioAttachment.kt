/*
 * Serializable audio attachment that is also a preview item of type AUDIO; its validation adds a
 * DataInvalidException when url is null or empty.
 */
package com.kakao.rocket.chat.attachment

import android.text.TextUtils
import com.kakao.rocket.ui.preview.model.PreviewItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AudioAttachment : Attachment(), PreviewItem {
    var url: String? = null
    /**
     * Serialized under "d" and null when absent, so callers needing a number use durationOrZero.
     */
    @SerialName("d") var duration: Int? = null
    @SerialName("k") var token: String = ""
    @SerialName("size_3gp") var size: Long = 0
    override fun getTypeForPreview(): PreviewItem.PreviewType = PreviewItem.PreviewType.AUDIO

    fun durationOrZero(): Int {
        return duration ?: 0
    }

    /**
     * Adds nothing when the list is null.
     */
    override fun checkToAddException(exceptions: MutableList<DataInvalidException>?) {
        if (TextUtils.isEmpty(url) && exceptions != null) {
            exceptions.add(DataInvalidException(AudioAttachment::class.java, "url is empty"))
        }
    }

    companion object {
        private const val serialVersionUID = 7983071261873534119L
    }
}
