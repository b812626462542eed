/*
 * Carries four per-player flags that default to false when the JSON lacks them, and can travel
 * between Android components as a Parcel.
 */
package com.kakao.tv.player.model.edge

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KampAbr(
  @Json(name = "android_player") val androidPlayer: Boolean = false,
  @Json(name = "ios_player") val iosPlayer: Boolean = false,
  @Json(name = "web_hls_player") val webHlsPlayer: Boolean = false,
  @Json(name = "web_dash_player") val webDashPlayer: Boolean = false
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes each flag as an int, 1 or 0, in declaration order; createFromParcel reads them back in
   * that same order, so both must change together.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(if (androidPlayer) 1 else 0)
    dest.writeInt(if (iosPlayer) 1 else 0)
    dest.writeInt(if (webHlsPlayer) 1 else 0)
    dest.writeInt(if (webDashPlayer) 1 else 0)
  }

  class Creator : Parcelable.Creator<KampAbr> {
    override fun createFromParcel(parcel: Parcel): KampAbr {
      return KampAbr(
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<KampAbr?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is where Android's Parcelable machinery
     * looks for it.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<KampAbr> = Creator()
  }
}
