/*
 * Profile with an id, uuid, name and optional image, decoded by Moshi and passed through a Parcel
 * with the image nested in the same stream.
 */
package com.kakao.tv.player.model.impression

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlusFriendProfile(
    val id: Long = 0,
    val uuid: String? = null,
    val name: String? = null,
    @Json(name = "profile_image")
    val profileImage: PlusFriendProfileImage? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeString(uuid)
    dest.writeString(name)
    // A 0 or 1 int marks whether image data follows, letting the reader skip it when absent.
    if (profileImage == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      profileImage.writeToParcel(dest, flags)
    }
  }

  class Creator : Parcelable.Creator<PlusFriendProfile> {
    /**
     * Reads in write order: id, uuid, name, then the flag; any nonzero flag hands the parcel to
     * the image creator.
     */
    override fun createFromParcel(parcel: Parcel): PlusFriendProfile {
      return PlusFriendProfile(
          parcel.readLong(),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else PlusFriendProfileImage.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<PlusFriendProfile?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PlusFriendProfile> = Creator()
  }
}
