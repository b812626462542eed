/*
 * Describes a video clip's metadata, which Moshi builds from JSON and which is flattened into a
 * Parcel field by field. writeToParcel and CREATOR.createFromParcel must handle fields in exactly
 * the same order, because the parcel carries no names. The nullable enum, both object lists and
 * the nullable Boolean are each prefixed by an int flag (0 for null, 1 for present). The lists are
 * also prefixed by their size, and booleans travel as ints. Nested ClipChapterThumbnail and Output
 * items are written through their own writeToParcel and rebuilt through their CREATORs.
 */
package com.kakao.tv.player.model.impression

import android.os.Parcel
import android.os.Parcelable
import com.kakao.tv.player.model.Output
import com.kakao.tv.player.model.enums.AgeType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Clip(
    val id: Long = 0L,
    val description: String? = null,
    val duration: Long = 0L,
    val thumbnailUrl: String? = null,
    val coverThumbnailUrl: String? = null,
    val ageLimit: AgeType? = null,
    val playCount: Long = 0L,
    val commentCount: Long = 0L,
    val wasLive: Boolean = false,
    val createTime: String? = null,
    val isVertical: Boolean = false,
    val clipChapterThumbnailList: List<ClipChapterThumbnail>? = null,
    val tagList: List<String>? = null,
    val videoOutputList: List<Output>? = null,
    val adultThumbnail: Boolean = false,
    val isPaid: Boolean = false,
    val isPaidProductPlacementNotify: Boolean? = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(description)
        dest.writeLong(duration)
        dest.writeString(thumbnailUrl)
        dest.writeString(coverThumbnailUrl)
        // The enum is stored by name and read back with valueOf, so a name unknown to AgeType
        // makes reading throw.
        if (ageLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(ageLimit.name)
        }
        dest.writeLong(playCount)
        dest.writeLong(commentCount)
        dest.writeInt(if (wasLive) 1 else 0)
        dest.writeString(createTime)
        dest.writeInt(if (isVertical) 1 else 0)
        // A list of two chapters is written as 1, 2, then each item's fields; a null list is
        // written as a lone 0 with no size.
        dest.writeInt(if (clipChapterThumbnailList == null) 0 else 1)
        clipChapterThumbnailList?.let {
            dest.writeInt(it.size)
            it.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // writeStringList encodes null itself, and createStringArrayList reads it back, so no
        // separate flag is written here.
        dest.writeStringList(tagList)
        dest.writeInt(if (videoOutputList == null) 0 else 1)
        videoOutputList?.let {
            dest.writeInt(it.size)
            it.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (adultThumbnail) 1 else 0)
        dest.writeInt(if (isPaid) 1 else 0)
        // Three states are encoded here: null is 0, false is 1 then 0, and true is 1 then 1.
        dest.writeInt(if (isPaidProductPlacementNotify == null) 0 else 1)
        isPaidProductPlacementNotify?.let {
            dest.writeInt(if (it) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Clip> {
        /**
         * The arguments are positional, so they must follow both the constructor parameter order
         * and the write order above.
         */
        override fun createFromParcel(parcel: Parcel): Clip = Clip(
            parcel.readLong(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else AgeType.valueOf(parcel.readString()!!),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else ArrayList<ClipChapterThumbnail>().also { list ->
                val size = parcel.readInt()
                // The size was read just before the loop; each nested item consumes exactly the
                // fields its own writeToParcel wrote.
                repeat(size) {
                    list.add(ClipChapterThumbnail.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else ArrayList<Output>().also { list ->
                val size = parcel.readInt()
                repeat(size) {
                    list.add(Output.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Clip>(size)
    }
}
