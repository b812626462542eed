/*
 * Template image row model that can be passed as a Parcelable. writeToParcel and createFromParcel
 * must keep the same field order, and data-class equality drives the adapter's diff.
 */
package com.kakao.rocket.v3.ui.activity

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.model.TemplateImage

data class MessageTemplateImageEntity(
    val id: Long,
    val name: String? = null,
    val imageFile: TemplateImage,
    val isSelected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        // The image writes its fields inline, so it is read back at this same position through
        // TemplateImage.CREATOR.
        imageFile.writeToParcel(dest, flags)
        // Stored as an int: true writes 1, and reading treats any nonzero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MessageTemplateImageEntity> {

        override fun createFromParcel(source: Parcel): MessageTemplateImageEntity {
            val id = source.readLong()
            val name = source.readString()
            val templateImage = TemplateImage.CREATOR.createFromParcel(source)
            val isSelected = source.readInt() != 0
            return MessageTemplateImageEntity(id, name, templateImage, isSelected)
        }

        override fun newArray(size: Int): Array<MessageTemplateImageEntity?> {
            return arrayOfNulls(size)
        }
    }
}
