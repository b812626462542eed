/*
 * Wraps one image URL, which Moshi reads from the JSON key "small_url", and parcels it as a single
 * nullable string that a containing profile can embed.
 */
package com.kakao.tv.player.model.impression

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlusFriendProfileImage(
    @Json(name = "small_url")
    val profileImageUrl: String? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes only the string with no leading marker; PlusFriendProfile writes its own presence flag
   * before calling this.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(profileImageUrl)
  }

  class Creator : Parcelable.Creator<PlusFriendProfileImage> {
    override fun createFromParcel(parcel: Parcel): PlusFriendProfileImage {
      return PlusFriendProfileImage(
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<PlusFriendProfileImage?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PlusFriendProfileImage> = Creator()
  }
}
