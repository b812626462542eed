/*
 * Holds one notification's fields and carries them in three forms: kotlinx.serialization, Java
 * serialization and Android Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so adding or reordering a field means changing both together. The
 * decorator list goes into the parcel as a presence flag, then a count, then each item written by
 * its own writeToParcel, and it is read back through NotificationDecoratorDTO.CREATOR.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class NotificationDTO(
    @JvmField var id: Long = 0L,
    @JvmField var isRead: Boolean = false,
    @JvmField var thumbnail: String? = null,
    @JvmField var profileThumbnail: String? = null,
    @JvmField var scheme: String? = null,
    @JvmField var text: String? = null,
    @JvmField var profileName: String? = null,
    @JvmField var desc: String? = null,
    @JvmField var contents: List<NotificationDecoratorDTO>? = null,
    @JvmField var createdAt: Long = 0L,
    @JvmField var isHiddenProfile: Boolean = false
) : java.io.Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all eleven fields. The contents check uses List equality, so lists holding equal
     * decorators in the same order match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationDTO) return false

        if (id != other.id) return false
        if (isRead != other.isRead) return false
        if (thumbnail != other.thumbnail) return false
        if (profileThumbnail != other.profileThumbnail) return false
        if (scheme != other.scheme) return false
        if (text != other.text) return false
        if (profileName != other.profileName) return false
        if (desc != other.desc) return false
        if (contents != other.contents) return false
        if (createdAt != other.createdAt) return false
        if (isHiddenProfile != other.isHiddenProfile) return false

        return true
    }

    /**
     * Folds each field in with the multiplier 31, and a null string or null list adds 0, so
     * objects that equals treats as equal hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isRead.hashCode()
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (profileThumbnail?.hashCode() ?: 0)
        result = 31 * result + (scheme?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (profileName?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (contents?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + isHiddenProfile.hashCode()
        return result
    }

    /**
     * Booleans are stored as ints, and any non-zero int reads back as true.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        0 != source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        (if (0 != source.readInt()) {
            // The flag just read tells a null list from an empty one: flag 1 with count 0 yields
            // an empty list, while flag 0 yields null.
            val count = source.readInt()
            List(size = count) {
                NotificationDecoratorDTO.CREATOR.createFromParcel(source)
            }
        } else {
            null
        }),
        source.readLong(),
        0 != source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt((if (isRead) 1 else 0))
        dest.writeString(thumbnail)
        dest.writeString(profileThumbnail)
        dest.writeString(scheme)
        dest.writeString(text)
        dest.writeString(profileName)
        dest.writeString(desc)
        // A null list writes only the 0 flag and no count, which is the layout the Parcel
        // constructor expects.
        if (contents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contents!!.size)
            for (notificationDecoratorDTO in contents!!) {
                notificationDecoratorDTO.writeToParcel(dest, flags)
            }
        }
        dest.writeLong(createdAt)
        dest.writeInt(if (isHiddenProfile) 1 else 0)
    }

    /**
     * Rebuilds instances through the Parcel constructor. newArray returns an array of the
     * requested size with every slot null.
     */
    class Creator : Parcelable.Creator<NotificationDTO> {
        override fun createFromParcel(source: Parcel): NotificationDTO {
            return NotificationDTO(source)
        }

        override fun newArray(size: Int): Array<NotificationDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationDTO> = Creator()
    }
}
