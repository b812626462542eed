/*
 * Holds a brand's optional id and name, serializable with kotlinx.serialization and passable
 * through Android Parcels. writeToParcel and Creator.createFromParcel must keep the same order:
 * presence flag, id when present, then name.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Brand(
    val brandId: Int?,
    val brandName: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Parcel has no nullable int, so a flag comes before the id: a null id writes just 0,
            // while 42 writes 1 then 42.
            if (brandId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(brandId)
            }
            writeString(brandName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Brand> = Creator()
    }

    class Creator : Parcelable.Creator<Brand> {
        override fun createFromParcel(parcel: Parcel): Brand {
            return Brand(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Brand?> {
            return arrayOfNulls(size)
        }
    }
}
