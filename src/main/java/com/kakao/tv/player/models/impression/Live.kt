/*
 * Carries one live entry's details as a Parcelable, and Gson can also fill it, with the key
 * needPassword mapping to isNeedPassword. The Parcel constructor reads fields in exactly the
 * sequence writeToParcel writes them. Nested LiveProfile lists and LiveAdditionalData go through
 * their own CREATORs. Enum fields travel as ordinals, so the writer and the reader must share the
 * same constant order of LiveType, LiveStatus and AgeType.
 */
package com.kakao.tv.player.models.impression

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.kakao.tv.player.models.enums.AgeType
import com.kakao.tv.player.models.enums.LiveStatus

@Keep
class Live(
    val id: Long = 0L,
    val channelId: Long = 0L,
    val liveType: LiveType? = null,
    val description: String = "",
    var status: LiveStatus? = null,
    val ageLimit: AgeType? = null,
    var ccuCount: String? = null,
    val playCount: Long = 0L,
    val startTime: String = "",
    val thumbnailUrl: String? = null,
    val coverThumbnailUrl: String? = null,
    @SerializedName("needPassword")
    val isNeedPassword: Boolean = false,
    val tagList: List<String>? = null,
    val liveProfileList: List<LiveProfile>? = null,
    val liveAdditionalData: LiveAdditionalData? = null

) : Parcelable {
    /**
     * Reads must mirror writeToParcel field for field, because one shifted read misaligns every
     * later value. A stored -1 ordinal makes getOrNull return null. A null read for description or
     * startTime becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        LiveType.values().getOrNull(parcel.readInt()),
        parcel.readString() ?: "",
        LiveStatus.values().getOrNull(parcel.readInt()),
        AgeType.values().getOrNull(parcel.readInt()),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.createStringArrayList(),
        parcel.createTypedArrayList(LiveProfile),
        parcel.readParcelable(LiveAdditionalData::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(channelId)
        // Null enums are written as -1 so the reader's getOrNull turns them back into null; for
        // example, a null status writes -1 and reads back as null.
        parcel.writeInt(liveType?.ordinal ?: -1)
        parcel.writeString(description)
        parcel.writeInt(status?.ordinal ?: -1)
        parcel.writeInt(ageLimit?.ordinal ?: -1)
        parcel.writeString(ccuCount)
        parcel.writeLong(playCount)
        parcel.writeString(startTime)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(coverThumbnailUrl)
        // The boolean is stored as a byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        parcel.writeByte(if (isNeedPassword) 1 else 0)
        parcel.writeStringList(tagList)
        parcel.writeTypedList(liveProfileList)
        parcel.writeParcelable(liveAdditionalData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It must be named CREATOR so Android's Parcelable machinery finds it; it delegates to the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Live> {
        override fun createFromParcel(parcel: Parcel): Live {
            return Live(parcel)
        }

        override fun newArray(size: Int): Array<Live?> {
            return arrayOfNulls(size)
        }
    }
}
