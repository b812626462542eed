/*
 * Holds one notification entry with its text, thumbnails, decorator list and timestamp, and
 * flattens it to a Parcel by hand. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two must change together.
 * Booleans travel as ints, 1 or 0. The optional decorator list is preceded by a presence flag, and
 * each decorator writes and reads itself through NotificationDecorator's own parcel code.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class Notification(@JvmField var id: Int = 0,
                        @JvmField var isRead: Boolean = false,
                        @JvmField var thumbnail: String? = null,
                        @JvmField var profileThumbnail: String? = null,
                        @JvmField var scheme: String? = null,
                        @JvmField var text: String? = null,
                        @JvmField var profileName: String? = null,
                        @JvmField var desc: String? = null,
                        @JvmField var contents: List<NotificationDecorator>? = null,
                        @JvmField var createdAt: Long = 0,
                        @JvmField var isHiddenProfile: Boolean = false) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(if (isRead) 1 else 0)
        out.writeString(thumbnail)
        out.writeString(profileThumbnail)
        out.writeString(scheme)
        out.writeString(text)
        out.writeString(profileName)
        out.writeString(desc)
        // A leading 0 marks a null list, so the reader can tell null apart from an empty list,
        // which is written as 1 followed by size 0.
        if (contents == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(contents!!.size)
            for (decorator in contents!!) {
                // Each decorator appends its own fields right after the size, so the reader must
                // call NotificationDecorator.CREATOR the same number of times.
                decorator.writeToParcel(out, flags)
            }
        }
        out.writeLong(createdAt)
        out.writeInt(if (isHiddenProfile) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = object : Parcelable.Creator<Notification> {
            override fun createFromParcel(parcel: Parcel): Notification {
                val id = parcel.readInt()
                // Any non-zero int reads as true, matching the 1 written for true.
                val isRead = parcel.readInt() != 0
                val thumbnail = parcel.readString()
                val profileThumbnail = parcel.readString()
                val scheme = parcel.readString()
                val text = parcel.readString()
                val profileName = parcel.readString()
                val desc = parcel.readString()
                val contents: ArrayList<NotificationDecorator>?
                if (parcel.readInt() == 0) {
                    contents = null
                } else {
                    // 1. read array size
                    val size = parcel.readInt()
                    contents = ArrayList(size)
                    // 2. read elements
                    for (i in 0 until size) {
                        // Each call consumes one decorator's fields, leaving the parcel positioned
                        // at the next decorator or at createdAt.
                        val decorator = NotificationDecorator.CREATOR.createFromParcel(parcel)
                        contents.add(decorator)
                    }
                }
                val createdAt = parcel.readLong()
                val isHiddenProfile = parcel.readInt() != 0

                return Notification(id, isRead, thumbnail, profileThumbnail, scheme, text,
                        profileName, desc, contents, createdAt, isHiddenProfile)
            }

            override fun newArray(size: Int): Array<Notification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
