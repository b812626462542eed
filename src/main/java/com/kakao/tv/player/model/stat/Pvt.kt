/*
 * Holds a version string and an optional list of PvtEvent. Moshi fills it from JSON through
 * PvtJsonAdapter, and the Parcelable methods write and read the fields in one fixed order that
 * createFromParcel mirrors.
 */
package com.kakao.tv.player.model.stat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pvt(
    var version: String? = null,
    var events: List<PvtEvent>? = null
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(version)
    // A 1/0 flag goes before the list so null and empty stay distinct: an empty list writes 1 then
    // size 0 and reads back empty, while null writes only 0.
    events?.let {
      dest.writeInt(1)
      dest.writeInt(it.size)
      for (event in it) {
        event.writeToParcel(dest, flags)
      }
    } ?: let {
      dest.writeInt(0)
    }
  }

  companion object CREATOR : Parcelable.Creator<Pvt> {
    override fun createFromParcel(parcel: Parcel): Pvt {
      return Pvt(parcel.readString(),
          if (parcel.readInt() == 0) null else {
            val events = mutableListOf<PvtEvent>()
            val size = parcel.readInt()
            for (i in 0 until size) {
              // Each event is read inline from the same parcel, so it depends on PvtEvent writing
              // and reading its own fields in matching order.
              events.add(PvtEvent.CREATOR.createFromParcel(parcel))
            }
            events
          }
      )
    }

    override fun newArray(size: Int): Array<Pvt?> {
      return arrayOfNulls(size)
    }
  }
}
