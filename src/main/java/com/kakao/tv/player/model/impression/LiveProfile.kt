/*
 * Width and height pair decoded by Moshi, with absent fields left at 0, and carried through an
 * Android Parcel as two ints.
 */
package com.kakao.tv.player.model.impression

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveProfile(
    val width: Int = 0,
    val height: Int = 0
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(width)
    dest.writeInt(height)
  }

  class Creator : Parcelable.Creator<LiveProfile> {
    /**
     * Reads width then height, the same order writeToParcel writes them; swapping either side
     * would exchange the two values.
     */
    override fun createFromParcel(parcel: Parcel): LiveProfile {
      return LiveProfile(
          parcel.readInt(),
          parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<LiveProfile?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LiveProfile> = Creator()
  }
}
