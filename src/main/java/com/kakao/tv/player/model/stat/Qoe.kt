/*
 * Holds a URL and an optional list of QoeEvent records, read from JSON by the generated Moshi
 * adapter and passed between Android components as a Parcelable. Writing and reading must keep the
 * same order: url, a 0/1 flag for events, then the count and each event's own parcel data.
 */
package com.kakao.tv.player.model.stat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Qoe(
    var url: String? = null,

    var events: List<QoeEvent>? = null): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Qoe> = Creator()
    }

    class Creator : Parcelable.Creator<Qoe> {
        override fun createFromParcel(parcel: Parcel): Qoe {
            val url = parcel.readString()
            // A 0 flag means the list was null. Otherwise the next int is the count: for example,
            // flag 1 and size 2 are followed by two QoeEvent records in order.
            val events = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<QoeEvent>(size).apply {
                    repeat(size) {
                        add(QoeEvent.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return Qoe(url, events)
        }

        override fun newArray(size: Int): Array<Qoe?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(url)
            events?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    it.writeToParcel(dest, flags)
                }
            } ?: writeInt(0)

        }
    }
}
