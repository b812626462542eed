/*
 * Holds the message-template intro data: an AI-message flag, a tag list and a template list,
 * loaded through kotlinx.serialization and passed between Android components as a Parcelable.
 * writeToParcel writes the flag as an int, then each list as a count followed by its items.
 * Creator.createFromParcel reads these values back in exactly that order, so both methods must
 * change together.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageTemplateIntroModel(
    @SerialName("use_ai_message")
    val useAiMessage: Boolean = false,
    val tags: List<MessageTemplateTag> = emptyList(),
    val templates: List<MessageTemplate> = emptyList()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (useAiMessage) 1 else 0)
        // The count tells the reader how many items follow, so an empty list writes only 0.
        dest.writeInt(tags.size)
        for (tag in tags) {
            tag.writeToParcel(dest, flags)
        }
        dest.writeInt(templates.size)
        for (template in templates) {
            template.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageTemplateIntroModel> = Creator()
    }

    class Creator : Parcelable.Creator<MessageTemplateIntroModel> {
        override fun createFromParcel(parcel: Parcel): MessageTemplateIntroModel {
            // Any nonzero value reads as true, which matches the 1 or 0 written above.
            val useAiMessage = parcel.readInt() != 0
            val tagsSize = parcel.readInt()
            // The list is presized from the count that was read, and each item is then read in the
            // order it was written.
            val tags = ArrayList<MessageTemplateTag>(tagsSize)
            for (i in 0 until tagsSize) {
                tags.add(MessageTemplateTag.CREATOR.createFromParcel(parcel))
            }
            val templatesSize = parcel.readInt()
            val templates = ArrayList<MessageTemplate>(templatesSize)
            for (i in 0 until templatesSize) {
                templates.add(MessageTemplate.CREATOR.createFromParcel(parcel))
            }
            return MessageTemplateIntroModel(useAiMessage, tags, templates)
        }

        override fun newArray(size: Int): Array<MessageTemplateIntroModel?> = arrayOfNulls(size)
    }
}
