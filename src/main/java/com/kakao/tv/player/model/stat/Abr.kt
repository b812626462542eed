/*
 * Holds an optional list of AbrEvent entries, marked for a Moshi adapter and passable through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must use the same order: a presence
 * flag, then the count, then each event in AbrEvent's own parcel layout.
 */
package com.kakao.tv.player.model.stat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Abr(
    var events: List<AbrEvent>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            events.let {
                // A null list is written as a single 0. An empty list is written as 1 and then
                // size 0, so it comes back empty rather than null.
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { item ->
                        item.writeToParcel(this, flags)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<Abr> {
            override fun createFromParcel(parcel: Parcel): Abr {
                return Abr(
                    events = parcel.run {
                        if (readInt() == 0) {
                            null
                        } else {
                            val len = readInt()
                            ArrayList<AbrEvent>(len).apply {
                                for (i in 0 until len) {
                                    // Each event is read through AbrEvent's CREATOR, which mirrors
                                    // the item.writeToParcel call used when writing.
                                    add(AbrEvent.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Abr?> {
                return arrayOfNulls(size)
            }
        }
    }
}
