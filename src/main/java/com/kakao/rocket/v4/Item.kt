/*
 * Parcelable menu entries keyed by a string resource id: Text also carries a click callback, and
 * Radio carries only the id. Each writeToParcel writes its fields in the exact order its Creator
 * reads them back.
 */
package com.kakao.rocket.v4

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

sealed class Item : Parcelable {
    abstract val nameResource: Int

    class Text(
        override val nameResource: Int,
        val onClick: () -> Unit
    ) : Item() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(nameResource)
            // Uses Java serialization, so a lambda that is not Serializable fails with
            // ClassCastException right here.
            dest.writeSerializable(onClick as Serializable)
        }

        class Creator : Parcelable.Creator<Text> {
            override fun createFromParcel(parcel: Parcel): Text {
                return Text(
                    parcel.readInt(),
                    parcel.readSerializable() as () -> Unit
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Text>(size)
        }

        companion object {
            @JvmField
            @Suppress("Unused")
            val CREATOR: Parcelable.Creator<Text> = Creator()
        }
    }

    class Radio(override val nameResource: Int) : Item() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(nameResource)
        }

        class Creator : Parcelable.Creator<Radio> {
            override fun createFromParcel(parcel: Parcel) = Radio(parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Radio>(size)
        }

        companion object {
            @JvmField
            @Suppress("Unused")
            val CREATOR: Parcelable.Creator<Radio> = Creator()
        }
    }
}
