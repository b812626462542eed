/*
 * Describes an image by optional id, file URL, size and two resource ids, and makes it both
 * kotlinx-serializable and Parcelable. writeToParcel and Creator.createFromParcel must share one
 * field order and null-flag scheme, because a parcel is read back by position.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TemplateImage(
    @JvmField
    val id: Long? = null,
    @JvmField
    @SerialName("file_url")
    val fileUrl: String? = null,
    @JvmField
    val width: Int? = null,
    @JvmField
    val height: Int? = null,
    val drawableResId: Int? = null,
    val lottieResId: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable number is preceded by an int flag, 0 for null and 1 for present, so id =
        // 42 writes 1 and then 42L.
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        // Strings get no flag, since writeString records null itself.
        dest.writeString(fileUrl)
        if (width == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(width)
        }
        if (height == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(height)
        }
        if (drawableResId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(drawableResId)
        }
        if (lottieResId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(lottieResId)
        }
    }

    class Creator : Parcelable.Creator<TemplateImage> {
        override fun createFromParcel(parcel: Parcel): TemplateImage {
            // Values are read in exactly the order writeToParcel wrote them, and any reordering in
            // either method shifts every later field.
            return TemplateImage(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TemplateImage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateImage> = Creator()
    }
}
