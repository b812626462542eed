/*
 * BasicInfo carries a store's basic details: it is decoded from JSON through
 * kotlinx.serialization, where the opening hours arrive under the key "openhour", and it is passed
 * between Android components as a hand-written Parcelable. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so adding,
 * removing or reordering a field means changing both sides together.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BasicInfo(
    val placeName: String? = null,
    val displayAddress: String? = null,
    val address: StoreAddress? = null,
    val category: StoreCategory? = null,
    val phoneNumList: List<PhoneNumber>? = null,
    @SerialName("openhour")
    val openHour: OpenHour? = null,
    val menuList: List<Menu>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(placeName)
        dest.writeString(displayAddress)
        // Each nullable object is preceded by a flag: 0 means null, and 1 is followed by the
        // object's own parcel data.
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address.writeToParcel(dest, flags)
        }
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            category.writeToParcel(dest, flags)
        }
        if (phoneNumList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size follows the flag so the reader knows how many elements to read, e.g. two
            // numbers write 1, 2, then two PhoneNumber records; an empty list writes 1, 0 and
            // reads back as an empty list, not null.
            dest.writeInt(phoneNumList.size)
            for (number in phoneNumList) {
                number.writeToParcel(dest, flags)
            }
        }
        if (openHour == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            openHour.writeToParcel(dest, flags)
        }
        if (menuList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(menuList.size)
            for (menu in menuList) {
                menu.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasicInfo> {
            override fun createFromParcel(parcel: Parcel): BasicInfo {
                val placeName = parcel.readString()
                val displayAddress = parcel.readString()
                // parcelableCreator looks up the CREATOR of StoreAddress; the flag read here must
                // come right after displayAddress.
                val address = if (parcel.readInt() == 0) null else parcelableCreator<StoreAddress>().createFromParcel(parcel)
                val category = if (parcel.readInt() == 0) null else parcelableCreator<StoreCategory>().createFromParcel(parcel)
                val phoneNumList = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // The read size also serves as the list's initial capacity.
                    buildList<PhoneNumber>(size) {
                        repeat(size) {
                            add(parcelableCreator<PhoneNumber>().createFromParcel(parcel))
                        }
                    }
                }
                // OpenHour and Menu are read through their CREATOR fields directly.
                val openHour = if (parcel.readInt() == 0) null else OpenHour.CREATOR.createFromParcel(parcel)
                val menuList = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    buildList<Menu>(size) {
                        repeat(size) {
                            add(Menu.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                return BasicInfo(placeName, displayAddress, address, category, phoneNumList, openHour, menuList)
            }

            override fun newArray(size: Int): Array<BasicInfo?> = arrayOfNulls(size)
        }
    }
}
