/*
 * Lists the store item kinds and makes the enum Parcelable by writing and reading each constant's
 * name.
 */
package com.kakao.rocket.feature.mystore.core

import android.os.Parcel
import android.os.Parcelable

enum class ItemType: Parcelable {
    MAININFO,
    FEEDBACK,
    PHONE,
    OPENHOUR,
    MENU,
    OFFERSERVICE,
    HOMEPAGE,
    MYSTOREINTRO,
    TAG,
    PHOTO;

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is stored, so renaming a constant breaks reading parcels written under the
        // old name.
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<ItemType> {
        override fun createFromParcel(parcel: Parcel): ItemType {
            // A null string fails the !! and an unknown name makes valueOf throw, so bad input
            // throws rather than yielding a value.
            return ItemType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ItemType?> {
            return arrayOfNulls(size)
        }
    }

}
