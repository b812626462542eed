/*
 * Holds a message template that kotlinx.serialization maps from snake_case JSON keys and that
 * Android can pass through a Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so any change to one must be made
 * to the other too. Each nullable non-string field is preceded by an int flag: 0 for null, 1 for
 * present. Strings go through writeString, which carries null itself.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogSerializer
import com.kakao.rocket.message.MessageAttachType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageTemplate(
    val id: Long? = null,
    val name: String? = null,
    @SerialName("template_desc")
    val templateDesc: String? = null,
    @SerialName("attach_type")
    val attachType: MessageAttachType? = null,
    @SerialName("template_image_id")
    val templateImageId: Long? = null,
    @SerialName("template_image")
    val templateImage: MessageTemplateImage? = null,
    @SerialName("image_file")
    val imageFile: TemplateImage? = null,
    val title: String? = null,
    val description: String? = null,
    @SerialName("button1_text")
    val button1Text: String? = null,
    @SerialName("button2_text")
    val button2Text: String? = null,
    @SerialName("is_activated")
    val isActivated: Boolean? = null,
    val sort: Int? = null,
    val tags: List<MessageTemplateTag>? = null,
    @SerialName("tag_names")
    val tagNames: String? = null,
    @Serializable(with = ChatLogSerializer::class)
    var chatLog: ChatLog? = null
)
	: Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		// Example: id = 7 is written as int 1, then long 7. id = null is written as int 0 alone,
		// so the reader must check the flag before reading a value.
		if (id == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeLong(id)
		}
		writeString(name)
		writeString(templateDesc)
		if (attachType == null) {
			writeInt(0)
		} else {
			writeInt(1)
			// The enum is stored by constant name, so renaming a MessageAttachType constant makes
			// valueOf fail on parcels that carry the old name.
			writeString(attachType.name)
		}
		if (templateImageId == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeLong(templateImageId)
		}
		if (templateImage == null) {
			writeInt(0)
		} else {
			writeInt(1)
			// The nested object writes its own fields inline right after the flag, and the reader
			// hands the same Parcel to MessageTemplateImage.CREATOR at this point.
			templateImage.writeToParcel(dest, flags)
		}
		if (imageFile == null) {
			writeInt(0)
		} else {
			writeInt(1)
			imageFile.writeToParcel(dest, flags)
		}
		writeString(title)
		writeString(description)
		writeString(button1Text)
		writeString(button2Text)
		if (isActivated == null) {
			writeInt(0)
		} else {
			writeInt(1)
			// When isActivated is present it takes two ints: the presence flag, then 1 for true or
			// 0 for false.
			writeInt(if (isActivated) 1 else 0)
		}
		if (sort == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(sort)
		}
		if (tags == null) {
			writeInt(0)
		} else {
			writeInt(1)
			// The count comes before the elements so that the reader knows how many tags to read
			// and can presize its list.
			writeInt(tags.size)
			tags.forEach {
				it.writeToParcel(dest, flags)
			}
		}
		writeString(tagNames)
	}

	class Creator : Parcelable.Creator<MessageTemplate> {
		override fun createFromParcel(parcel: Parcel): MessageTemplate {
			val id = if (parcel.readInt() == 0) null else parcel.readLong()
			val name = parcel.readString()
			val templateDesc = parcel.readString()
			// The writer puts a name here whenever the flag is 1, which is what the !! relies on.
			val attachType = if (parcel.readInt() == 0) null else MessageAttachType.valueOf(parcel.readString()!!)
			val templateImageId = if (parcel.readInt() == 0) null else parcel.readLong()
			val templateImage = if (parcel.readInt() == 0) null else MessageTemplateImage.CREATOR.createFromParcel(parcel)
			val imageFile = if (parcel.readInt() == 0) null else TemplateImage.CREATOR.createFromParcel(parcel)
			val titleTemplate = parcel.readString()
			val description = parcel.readString()
			val button1Text = parcel.readString()
			val button2Text = parcel.readString()
			// Any nonzero second int reads as true, which matches the writer's 1.
			val isActivated = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val sort = if (parcel.readInt() == 0) null else parcel.readInt()

			val tags: List<MessageTemplateTag>? =
					if (parcel.readInt() == 0) null
					else {
						val size = parcel.readInt()
						ArrayList<MessageTemplateTag>(size).apply {
							for (i in 0 until size) {
								add(MessageTemplateTag.CREATOR.createFromParcel(parcel))
							}
						}
					}
			val tagNames = parcel.readString()
			// chatLog is not parceled and keeps its default
			return MessageTemplate(id, name, templateDesc, attachType, templateImageId, templateImage, imageFile, titleTemplate, description, button1Text, button2Text, isActivated, sort, tags, tagNames)
		}

		override fun newArray(size: Int): kotlin.Array<MessageTemplate?> {
			return arrayOfNulls<MessageTemplate>(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MessageTemplate> = Creator()
	}
}
