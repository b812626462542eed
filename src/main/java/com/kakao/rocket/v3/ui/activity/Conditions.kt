/*
 * Holds a list of Condition objects and parcels them as a count followed by each condition's own
 * fields.
 */
package com.kakao.rocket.v3.ui.activity

import android.os.Parcel
import android.os.Parcelable

class Conditions(vararg val conditions: Condition): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The count written first tells createFromParcel how many conditions to read back.
            writeInt(conditions.size)
            for (condition in conditions) {
                condition.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Conditions> = object : Parcelable.Creator<Conditions> {
            override fun createFromParcel(parcel: Parcel): Conditions {
                val size = parcel.readInt()
                // Each condition is read in turn from the same parcel, and a count of zero yields
                // an empty Conditions.
                val conditions = Array(size) { Condition.CREATOR.createFromParcel(parcel) }
                return Conditions(*conditions)
            }

            override fun newArray(size: Int): Array<Conditions?> {
                return Array(size) { null }
            }
        }
    }
}
