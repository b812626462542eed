/*
 * Describes one video rendition by size, label and profile, as a Moshi-serialisable data class
 * that also writes itself to an Android Parcel by hand.
 */
package com.kakao.tv.player.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.tv.player.model.enums.VideoProfile
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Output(val width: Long = 0,
                  val height: Long = 0,
                  val label: String? = null,
                  val profile: VideoProfile? = null) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
      writeLong(width)
      writeLong(height)
      writeString(label)
      // A flag int precedes the enum name so that a null profile survives the round trip;
      // createFromParcel must read in this same order.
      if (profile == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeString(profile.name)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Output> = Creator()
  }

  class Creator : Parcelable.Creator<Output> {
    override fun createFromParcel(parcel: Parcel): Output {
      // Arguments are evaluated left to right, matching the write order; valueOf throws if the
      // stored name is not a VideoProfile constant.
      return Output(parcel.readLong(), parcel.readLong(), parcel.readString(),
          if (parcel.readInt() == 0) null else VideoProfile.valueOf(parcel.readString()!!))
    }

    override fun newArray(size: Int): Array<Output?> {
      return arrayOfNulls(size)
    }
  }
}
