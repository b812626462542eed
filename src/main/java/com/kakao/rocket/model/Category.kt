/*
 * Holds one channel category record that can be serialized with kotlinx.serialization, where
 * createdAt is stored as epoch millis, and passed through Android Parcels. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order: id, parentId, name,
 * parentName, createdAt, then the visibility flag. The companion's CREATOR exposes the Creator so
 * the platform can rebuild instances from a Parcel.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable

import com.kakao.rocket.v4.data.serializer.JavaDateAsMillisSerializer

import java.util.Date

import kotlinx.serialization.Serializable

/**
 * id : 채널 카테고리 구분 아이디
 * parentId : 참조 카테고리 아이디
 * name : 카테고리 명
 * parentName : 참조 카테고리 명
 * createdAt : 채널 카테고리 생성 일시
 * isVisible : 카테고리 화면 출력
 */
@Serializable
data class Category(
        @JvmField
        var id: Int = 0,
        @JvmField
        var parentId: Int = 0,
        @JvmField
        var name: String? = null,
        @JvmField
        var parentName: String? = null,
        @JvmField
        @Serializable(with = JavaDateAsMillisSerializer::class)
        var createdAt: Date? = null,
        @JvmField
        var isVisible: Boolean = false,
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(parentId)
        dest.writeString(name)
        dest.writeString(parentName)
        // In the parcel, createdAt goes through Java serialization, not the millis form used by
        // the kotlinx serializer.
        dest.writeSerializable(createdAt)
        // Stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isVisible) 1 else 0)
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one order
     * without the other shifts every later field.
     */
    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(
                    id = parcel.readInt(),
                    parentId = parcel.readInt(),
                    name = parcel.readString(),
                    parentName = parcel.readString(),
                    createdAt = parcel.readSerializable() as Date?,
                    isVisible = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Parcelable lookup expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }
}
