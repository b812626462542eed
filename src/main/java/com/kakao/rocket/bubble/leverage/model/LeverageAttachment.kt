/*
 * Models a leverage attachment that is built from JSON through LeverageUtils and serialized with
 * LeverageAttachmentSerializer. convert merges optional calendar content into the content and the
 * info message. validate sorts faulty data into unsupported, omitted or illegal by the type of
 * exception it throws.
 */
package com.kakao.rocket.bubble.leverage.model

import com.kakao.rocket.bubble.IllegalAttachmentException
import com.kakao.rocket.bubble.OmittedAttachmentException
import com.kakao.rocket.bubble.UnsupportedVersionException
import com.kakao.rocket.bubble.leverage.model.content.CarouselContent
import com.kakao.rocket.bubble.leverage.model.content.NotiContent
import com.kakao.rocket.bubble.leverage.model.content.UnknownContent
import com.kakao.rocket.bubble.leverage.model.content.calendar.CalendarContent
import com.kakao.rocket.bubble.leverage.utils.LeverageAttachmentSerializer
import com.kakao.rocket.bubble.leverage.utils.LeverageUtils
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.DataInvalidException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable(with = LeverageAttachmentSerializer::class)
class LeverageAttachment
constructor(var leverageInfo: LeverageInfo? = null,
            var content: Content? = null,
            var mwk: JsonElement? = null,
            var cal: CalendarContent? = null) : Attachment() {

    // A null list turns both checks into no-ops; each missing field adds its own exception.
    override fun checkToAddException(exceptions: MutableList<DataInvalidException>?) {
        if (leverageInfo == null) {
            exceptions?.add(DataInvalidException(LeverageAttachment::class.java, "LeverageInfo is empty"))
        }
        if (content == null) {
            exceptions?.add(DataInvalidException(LeverageAttachment::class.java, "Content is empty"))
        }
    }

    @Throws(OmittedAttachmentException::class)
    fun convert() {
        // This runs only when cal is set: content must then be a NotiContent for the cast, and the
        // info message becomes the calendar's message.
        cal?.let { calendar ->
            content = calendar.convert(content as NotiContent)
            leverageInfo?.message = calendar.getMessage()
        }
    }

    override fun toString(): String {
        // Serialization failures yield an empty string instead of throwing.
        return try {
            LeverageUtils.newLeverageKotlinSerialization().encodeToString(LeverageAttachmentSerializer, this)
        } catch (e: Exception) {
            ""
        }
    }

    @Throws(OmittedAttachmentException::class, IllegalAttachmentException::class, UnsupportedVersionException::class)
    fun validate() {
        // Each is null when its field is null, so the checks below treat null like false.
        val leverageInfoValid = leverageInfo?.isValid()
        val contentValid = content?.isValid()
        // Versions are checked only for valid info, so leverageInfo is non-null at the !!; unknown
        // content counts as unsupported whether or not it is valid.
        if ((leverageInfoValid == true && !LeverageUtils.isSupportedVersion(leverageInfo!!)) || content is UnknownContent) {
            /*
            Leverage Version, Unknown Content 일때도 예외처리 필요
             */
            throw UnsupportedVersionException()
        } else if (leverageInfoValid != true || contentValid != true) {
            // Invalid data counts as omitted when default info exists, and as illegal otherwise.
            if (leverageInfo?.hasDefaultInfo() == true) {
                throw OmittedAttachmentException()
            } else {
                throw IllegalAttachmentException()
            }
        } else if (content is CarouselContent) {
            // A valid carousel with any unknown item is still unsupported.
            if ((content as CarouselContent).hasUnknownItem()) {
                throw UnsupportedVersionException()
            }
        }
    }

    companion object {
        @JvmStatic
        fun loadLeverageAttachment(jsonString: String): LeverageAttachment {
            return LeverageUtils.newLeverageAttachment(jsonString)
        }
    }


}
