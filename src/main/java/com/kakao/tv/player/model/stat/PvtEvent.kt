/*
 * Describes one PVT event: whether it carries an ad id, a time, a URL, and optional Type and Name
 * values. In JSON the enum constants travel as the lowercase @Json names, while the parcel form
 * stores them by their Kotlin constant names.
 */
package com.kakao.tv.player.model.stat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PvtEvent(
    val withAdId: Boolean = false,
    var time: Int = 0,
    val url: String = "",
    var type: Type? = null,
    var name: Name? = null
    ) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Field order here must match createFromParcel exactly; the boolean goes out as an int, 1 for
   * true and 0 for false.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(if (withAdId) 1 else 0)
    dest.writeInt(time)
    dest.writeString(url)
    // Each nullable enum is written as a 1/0 presence flag, followed by the constant's name only
    // when it is present.
    type?.let {
      dest.writeInt(1)
      dest.writeString(it.name)
    } ?: let {
      dest.writeInt(0)
    }
    name?.let {
      dest.writeInt(1)
      dest.writeString(it.name)
    } ?: let {
      dest.writeInt(0)
    }
  }

  companion object CREATOR : Parcelable.Creator<PvtEvent> {
    override fun createFromParcel(parcel: Parcel): PvtEvent {
      return PvtEvent(
          withAdId = parcel.readInt() != 0,
          time = parcel.readInt(),
          url = parcel.readString()!!,
          type = if (parcel.readInt() == 0) null else Type.valueOf(parcel.readString()!!),
          name = if (parcel.readInt() == 0) null else Name.valueOf(parcel.readString()!!)
      )
    }

    override fun newArray(size: Int): Array<PvtEvent?> {
      return arrayOfNulls(size)
    }
  }

  enum class Type {
    @Json(name = "interval")
    INTERVAL,
    @Json(name = "running_time")
    RUNNING_TIME,
    @Json(name = "offset")
    OFFSET
  }

  enum class Name {
    @Json(name = "impression")
    IMPRESSION,
    @Json(name = "start")
    START,
    @Json(name = "restart")
    RESTART,
    @Json(name = "playing")
    PLAYING,
    @Json(name = "watching")
    WATCHING,
    @Json(name = "complete")
    COMPLETE,
    @Json(name = "profile_change")
    PROFILE_CHANGE,
    @Json(name = "ad_request")
    AD_REQUEST,
    @Json(name = "end")
    END,
    @Json(name = "unmute")
    UNMUTE
  }
}
