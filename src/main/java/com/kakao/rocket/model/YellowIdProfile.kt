/*
 * Holds a profile record that can go both through kotlinx.serialization and through an Android
 * Parcel. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in exactly that order, so any change to one must be mirrored in the other. Nullable
 * numbers, flags and images are written as an int presence marker, followed by the value only when
 * it is present. Dates use the millisecond serializer for kotlinx.serialization but Java
 * serialization inside the parcel.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.v4.data.serializer.JavaDateAsMillisSerializer
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class YellowIdProfile(
    var profileId: Int = 0,
    var partnerId: Int? = null,
    var virtualPhoneNumber: String? = null,
    var uuid: String? = null,
    var name: String? = null,
    var introMessage: String? = null,
    var categoryId: Int? = null,
    var displayFlag: Boolean? = null,
    var searchFlag: Boolean? = null,
    var storyFlag: Boolean? = null,
    var blockFlag: Boolean? = null,
    var friendCount: Int = 0,
    @Serializable(JavaDateAsMillisSerializer::class)
    var createdAt: Date? = null,
    @Serializable(JavaDateAsMillisSerializer::class)
    var modifiedAt: Date? = null,
    var profileImage: Image? = null,
    var coverImage: Image? = null,
    var isTargetCountry: Boolean? = null,
    var profileCountries: MutableList<String>? = null,
    var verified: Boolean = false,
    var imageFileId: Long? = null,
    var bgImageFileId: Long? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(profileId)
            // For example, partnerId = 7 writes 1 then 7, while null writes only 0, so the reader
            // must check the marker before reading a value.
            partnerId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(virtualPhoneNumber)
            writeString(uuid)
            writeString(name)
            writeString(introMessage)
            categoryId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // A nullable flag takes two ints when present. For example, false writes 1 then 0, and
            // null writes a single 0.
            displayFlag?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            searchFlag?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            storyFlag?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            blockFlag?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            writeInt(friendCount)
            // writeSerializable copes with a null Date on its own, so the dates need no presence
            // marker.
            writeSerializable(createdAt)
            writeSerializable(modifiedAt)
            // After the marker, the image writes itself into the same parcel, and it is read back
            // through Image.CREATOR at the matching position.
            profileImage?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            coverImage?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            isTargetCountry?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            // A null list is written as length -1, which createStringArrayList turns back into
            // null.
            writeStringList(profileCountries)
            // verified is non-null, so it is a plain 0 or 1 with no marker.
            writeInt(if (verified) 1 else 0)
            // The file ids use an int marker followed by a long, so the reader must call readLong
            // for the value.
            imageFileId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            bgImageFileId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YellowIdProfile> = Creator()
    }

    class Creator : Parcelable.Creator<YellowIdProfile> {
        override fun createFromParcel(parcel: Parcel): YellowIdProfile {
            return with(parcel) {
                // Kotlin evaluates named arguments in the order they are written, so the reads
                // here follow the write order exactly.
                YellowIdProfile(
                    profileId = readInt(),
                    partnerId = if (readInt() != 0) readInt() else null,
                    virtualPhoneNumber = readString(),
                    uuid = readString(),
                    name = readString(),
                    introMessage = readString(),
                    categoryId = if (readInt() != 0) readInt() else null,
                    displayFlag = if (readInt() != 0) readInt() != 0 else null,
                    searchFlag = if (readInt() != 0) readInt() != 0 else null,
                    storyFlag = if (readInt() != 0) readInt() != 0 else null,
                    blockFlag = if (readInt() != 0) readInt() != 0 else null,
                    friendCount = readInt(),
                    createdAt = readSerializable() as Date?,
                    modifiedAt = readSerializable() as Date?,
                    profileImage = if (readInt() != 0) Image.CREATOR.createFromParcel(this) else null,
                    coverImage = if (readInt() != 0) Image.CREATOR.createFromParcel(this) else null,
                    isTargetCountry = if (readInt() != 0) readInt() != 0 else null,
                    profileCountries = createStringArrayList(),
                    verified = (readInt() != 0),
                    imageFileId = if (readInt() != 0) readLong() else null,
                    bgImageFileId = if (readInt() != 0) readLong() else null
                )
            }
        }

        /**
         * Gives an array of nulls with the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<YellowIdProfile?> = arrayOfNulls(size)
    }
}
