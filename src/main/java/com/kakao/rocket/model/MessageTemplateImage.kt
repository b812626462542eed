/*
 * Carries one image entry of a message template, decoded from JSON through kotlinx.serialization
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel are a matched pair that write and read fields in one fixed order, so
 * any field added, removed or reordered must change both sides identically.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON missing a key still decodes, leaving that field null.
 */
@Serializable
data class MessageTemplateImage(
    val id: Long? = null,
    val name: String? = null,
    @SerialName("is_activated")
    val isActivated: Boolean? = null,
    @SerialName("attach_type")
    val attachType: String? = null,
    val sort: Int? = null,
    @SerialName("image_file_id")
    val imageFileId: Long? = null,
    @SerialName("image_file")
    val imageFile: TemplateImage? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        // Parcel.writeString accepts null on its own, so the strings need no presence flag.
        dest.writeString(name)
        if (isActivated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Boolean takes two ints: true writes 1 then 1, false writes 1 then 0, and null
            // writes just 0.
            dest.writeInt(if (isActivated) 1 else 0)
        }
        dest.writeString(attachType)
        if (sort == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sort)
        }
        if (imageFileId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(imageFileId)
        }
        if (imageFile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested image is written inline into the same parcel, so its reader must consume
            // exactly what this writes.
            imageFile.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageTemplateImage> = object : Parcelable.Creator<MessageTemplateImage> {
            override fun createFromParcel(parcel: Parcel): MessageTemplateImage {
                // Named arguments are evaluated in source order here, which keeps the reads
                // aligned with the write sequence above.
                return MessageTemplateImage(
                    id = if (parcel.readInt() == 0) null else parcel.readLong(),
                    name = parcel.readString(),
                    isActivated = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    attachType = parcel.readString(),
                    sort = if (parcel.readInt() == 0) null else parcel.readInt(),
                    imageFileId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    imageFile = if (parcel.readInt() != 0) TemplateImage.CREATOR.createFromParcel(parcel) else null,
                )
            }

            override fun newArray(size: Int): Array<MessageTemplateImage?> = arrayOfNulls(size)
        }
    }
}
