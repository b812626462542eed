/*
 * Holds DRM request settings as five nullable strings, which are filled from JSON through Moshi
 * and passed between Android components as a Parcelable.
 */
package com.kakao.tv.player.model.edge

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Drm(
  var licenseUrl: String? = null,
  var certUrl: String? = null,
  var token: String? = null,
  var drmType: String? = null,
  var provider: String? = null
) : Parcelable {

  override fun describeContents(): Int = 0

  /**
   * Writes the fields in declaration order, and createFromParcel reads them back in that same
   * order, so the two must change together.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(licenseUrl)
    dest.writeString(certUrl)
    dest.writeString(token)
    dest.writeString(drmType)
    dest.writeString(provider)
  }

  companion object {

    /**
     * Instance with every field null.
     */
    val EMPTY = Drm()

    @JvmField
    val CREATOR: Parcelable.Creator<Drm> = object : Parcelable.Creator<Drm> {

      override fun createFromParcel(parcel: Parcel): Drm = Drm(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
      )

      override fun newArray(size: Int): Array<Drm?> = arrayOfNulls(size)
    }
  }
}
