/*
 * Holds two message lists, temporary and finished, and moves them through Android Parcels by hand.
 * writeToParcel writes each list as a count followed by its elements as serializable objects,
 * temporary first. Creator.createFromParcel reads them back in that same order, so the write and
 * read sides must change together. The companion CREATOR field is what the Android framework looks
 * up to rebuild instances.
 */
package com.kakao.rocket.message

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class LatestMessages(val temporary: List<Message>, val finished: List<Message>) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        temporary.apply {
            dest.writeInt(size)
            forEach { dest.writeSerializable(it) }
        }
        finished.apply {
            dest.writeInt(size)
            forEach { dest.writeSerializable(it) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatestMessages> = Creator()
    }

    class Creator : Parcelable.Creator<LatestMessages> {
        override fun createFromParcel(parcel: Parcel): LatestMessages {
            val temporarySize = parcel.readInt()
            // The list is sized from the count read just before it; a negative count makes the
            // ArrayList constructor throw.
            val temporary = ArrayList<Message>(temporarySize).let {
                var index = 0
                while (index != temporarySize) {
                    it.add(parcel.readSerializable() as Message)
                    index++
                }
                it
            }
            val finishedSize = parcel.readInt()
            val finished = ArrayList<Message>(finishedSize).let {
                var index = 0
                while (index != finishedSize) {
                    it.add(parcel.readSerializable() as Message)
                    index++
                }
                it
            }
            return LatestMessages(temporary, finished)
        }

        override fun newArray(size: Int): Array<LatestMessages?> = arrayOfNulls(size)
    }
}
