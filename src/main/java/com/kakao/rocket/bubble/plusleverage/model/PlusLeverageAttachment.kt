/*
 * Models a plus leverage chat attachment made of leverage info, content, an optional raw JSON
 * element and optional calendar content. Loading and encoding both go through PlusLeverageUtils
 * and a custom serializer. Callers can run validate() to sort the attachment into accepted,
 * unsupported, omitted or illegal.
 */
package com.kakao.rocket.bubble.plusleverage.model

import com.kakao.rocket.bubble.IllegalAttachmentException
import com.kakao.rocket.bubble.OmittedAttachmentException
import com.kakao.rocket.bubble.UnsupportedVersionException
import com.kakao.rocket.bubble.plusleverage.model.content.PlusCarouselContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusNotiContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusUnknownContent
import com.kakao.rocket.bubble.plusleverage.model.content.calendar.PlusCalendarContent
import com.kakao.rocket.bubble.plusleverage.utils.PlusLeverageAttachmentSerializer
import com.kakao.rocket.bubble.plusleverage.utils.PlusLeverageUtils
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.DataInvalidException

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Encoding and decoding use the custom serializer, not the generated one.
 */
@Serializable(with = PlusLeverageAttachmentSerializer::class)
class PlusLeverageAttachment(var leverageInfo: PlusLeverageInfo? = null,
                             var content: PlusContent? = null,
                             var mwk: JsonElement? = null,
                             var cal: PlusCalendarContent? = null): Attachment() {

    companion object {
        @JvmStatic
        fun loadLeverageAttachment(jsonString: String) =
            PlusLeverageUtils.newPlusLeverageAttachment(jsonString)
    }

    /**
     * Encoding failures are swallowed, so an unencodable attachment prints as an empty string.
     */
    override fun toString(): String {
        return try {
            PlusLeverageUtils.newPlusLeverageKotlinSerialization().encodeToString(PlusLeverageAttachmentSerializer, this)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Records one entry per missing field. A null list means nothing is recorded.
     */
    override fun checkToAddException(exceptions: MutableList<DataInvalidException>?) {
        if(leverageInfo == null && exceptions != null) {
            exceptions.add(DataInvalidException(PlusLeverageAttachment::class.java, "LeverageInfo is empty"))
        }

        if(content == null && exceptions != null) {
            exceptions.add(DataInvalidException(PlusLeverageAttachment::class.java, "Content is empty"))
        }
    }

    @Throws(OmittedAttachmentException::class, IllegalAttachmentException::class, UnsupportedVersionException::class)
    fun validate() {
        // The properties are mutable, so local copies are needed for the smart casts below.
        val info = leverageInfo
        val content = content
        // && binds tighter than ||, so unknown content is reported as unsupported even when info
        // is null or invalid.
        if (info != null && info.isValid() && !PlusLeverageUtils.isSupportedVersion(info) || content is PlusUnknownContent) {
            throw UnsupportedVersionException()
        }
        // Only when both parts are present and valid can the attachment pass. A carousel with any
        // unknown item is still rejected.
        if (info != null && info.isValid() && content != null && content.isValid()) {
            if (content is PlusCarouselContent && content.hasUnknownItem()) {
                throw UnsupportedVersionException()
            }
            return
        }
        // Invalid data that still carries default info is treated as omitted. Everything else,
        // including a null info, is illegal.
        leverageInfo?.let {
            if (it.hasDefaultInfo()) {
                throw OmittedAttachmentException()
            }
        }
        throw IllegalAttachmentException()
    }

    // Replaces the noti content with its calendar form and takes over the calendar message
    @Throws(OmittedAttachmentException::class)
    fun convert() {
        // Runs only when calendar content exists. Content must then be PlusNotiContent, or the
        // cast throws ClassCastException.
        cal?.let {
            content = it.convert(content as PlusNotiContent)
            leverageInfo?.let { leverageInfo ->
                leverageInfo.message = it.getMessage()
            }
        }
    }

}
