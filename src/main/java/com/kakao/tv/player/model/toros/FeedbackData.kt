/*
 * Models an optional set of four feedback sections, each a small holder of string-to-string maps,
 * that can be parsed from JSON through Moshi and also passed through Android Parcels. Parceling is
 * written by hand. The outer writeToParcel emits a flag for each section and delegates to that
 * section's own writeToParcel. The matching Creator reads the flags and sections back in the same
 * fixed order, calling each section's CREATOR. Reading and writing share nothing but the parcel's
 * current position, so the write order and the read order must stay identical.
 */
package com.kakao.tv.player.model.toros

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All four sections default to null, so an instance built with no arguments parcels as four 0
 * flags and reads back as four nulls.
 */
@JsonClass(generateAdapter = true)
class FeedbackData(
  val pageView: PageView? = null,
  val event: Event? = null,
  val viewImp: ViewImp? = null,
  val usage: Usage? = null
) : Parcelable {
  override fun describeContents(): Int = 0
  // Each part is written as a presence flag (0 or 1) followed by its own parcel data
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Worked layout: with only pageView = PageView(mapOf("a" to "b")) the parcel holds 1, 1, 1,
    // "a", "b", 0, 0, 0. These are the outer flag, the inner map flag, the map size, the one pair,
    // and then the flags for event, viewImp and usage.
    dest.writeInt(if (pageView == null) { 0 } else { 1 })
    if (pageView != null) {
      // The section writes its own presence flag for each of its maps, so a present section with a
      // null map adds a second 0 after the outer 1.
      pageView.writeToParcel(dest, flags)
    }
    dest.writeInt(if (event == null) { 0 } else { 1 })
    if (event != null) {
      event.writeToParcel(dest, flags)
    }
    dest.writeInt(if (viewImp == null) { 0 } else { 1 })
    if (viewImp != null) {
      viewImp.writeToParcel(dest, flags)
    }
    dest.writeInt(if (usage == null) {0} else { 1 })
    if (usage != null) {
      usage.writeToParcel(dest, flags)
    }
  }

  /**
   * Holds one optional map, read from the JSON key custom_props; Event below has the identical
   * shape and parcel format.
   */
  @JsonClass(generateAdapter = true)
  data class PageView(
    @Json(name = "custom_props") val customProps: Map<String, String>? = null
  ) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Map layout: 0 for null, or else 1, then the entry count, then key and value strings
      // alternating in the map's iteration order; an empty map writes 1 and 0.
      if (customProps == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(customProps.size)
        customProps.entries.forEach { e ->
          dest.writeString(e.key)
          dest.writeString(e.value)
        }
      }
    }

    class Creator : Parcelable.Creator<PageView> {
      /**
       * Named arguments are evaluated in the order written, so the flag, the size and each key
       * before its value are read in the same sequence they were written. The LinkedHashMap keeps
       * entries in parcel order, and a repeated key keeps only its last value.
       */
      override fun createFromParcel(parcel: Parcel) = PageView(
        customProps = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).associateTo(LinkedHashMap<String?, String?>()) { Pair(parcel.readString(), parcel.readString()) } as Map<String, String>
      )

      override fun newArray(i: Int) = arrayOfNulls<PageView>(i)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<PageView> = Creator()
    }
  }

  /**
   * Same single-map shape and parcel layout as PageView, but as a distinct type.
   */
  @JsonClass(generateAdapter = true)
  data class Event(
    @Json(name = "custom_props") val customProps: Map<String, String>? = null
  ) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      if (customProps == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(customProps.size)
        customProps.entries.forEach { e ->
          dest.writeString(e.key)
          dest.writeString(e.value)
        }
      }
    }

    class Creator : Parcelable.Creator<Event> {
      override fun createFromParcel(parcel: Parcel) = Event(
        customProps = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).associateTo(LinkedHashMap<String?, String?>()) { Pair(parcel.readString(), parcel.readString()) } as Map<String, String>
      )

      override fun newArray(i: Int) = arrayOfNulls<Event>(i)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Event> = Creator()
    }
  }

  @JsonClass(generateAdapter = true)
  data class ViewImp(
    @Json(name = "custom_props") val customProps: Map<String, String>? = null,
    @Json(name = "viewimp_contents") val viewImpContents: Map<String, String>? = null
  ) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * customProps is written before viewImpContents, each in the same flag, size and pairs layout;
     * the Creator must read them in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      if (customProps == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(customProps.size)
        customProps.entries.forEach { e ->
          dest.writeString(e.key)
          dest.writeString(e.value)
        }
      }
      if (viewImpContents == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(viewImpContents.size)
        viewImpContents.entries.forEach { e ->
          dest.writeString(e.key)
          dest.writeString(e.value)
        }
      }
    }

    class Creator : Parcelable.Creator<ViewImp> {
      /**
       * customProps must stay the first argument here, since each map is read from the parcel's
       * current position.
       */
      override fun createFromParcel(parcel: Parcel) = ViewImp(
        customProps = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).associateTo(LinkedHashMap<String?, String?>()) { Pair(parcel.readString(), parcel.readString()) } as Map<String, String>,
        viewImpContents = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).associateTo(LinkedHashMap<String?, String?>()) { Pair(parcel.readString(), parcel.readString()) } as Map<String, String>
      )

      override fun newArray(i: Int) = arrayOfNulls<ViewImp>(i)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<ViewImp> = Creator()
    }
  }

  @JsonClass(generateAdapter = true)
  data class Usage(
    @Json(name = "custom_props") val customProps: Map<String, String>? = null,
    @Json(name = "request_params") val requestParams: Map<String, String>? = null
  ) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Same two-map layout as ViewImp, with requestParams written second.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      if (customProps == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(customProps.size)
        customProps.entries.forEach { e ->
          dest.writeString(e.key)
          dest.writeString(e.value)
        }
      }
      if (requestParams == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(requestParams.size)
        requestParams.entries.forEach { e ->
          dest.writeString(e.key)
          dest.writeString(e.value)
        }
      }
    }

    class Creator : Parcelable.Creator<Usage> {
      override fun createFromParcel(parcel: Parcel) = Usage(
        customProps = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).associateTo(LinkedHashMap<String?, String?>()) { Pair(parcel.readString(), parcel.readString()) } as Map<String, String>,
        requestParams = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).associateTo(LinkedHashMap<String?, String?>()) { Pair(parcel.readString(), parcel.readString()) } as Map<String, String>
      )

      override fun newArray(i: Int) = arrayOfNulls<Usage>(i)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Usage> = Creator()
    }
  }

  class Creator : Parcelable.Creator<FeedbackData> {
    /**
     * Each flag is read just before its section, in the order pageView, event, viewImp, usage,
     * mirroring writeToParcel. A section's own CREATOR then reads that section's inner map flags.
     */
    override fun createFromParcel(parcel: Parcel) = FeedbackData(
      pageView = if (parcel.readInt() == 0) null else PageView.CREATOR.createFromParcel(parcel),
      event = if (parcel.readInt() == 0) null else Event.CREATOR.createFromParcel(parcel),
      viewImp = if (parcel.readInt() == 0) null else ViewImp.CREATOR.createFromParcel(parcel),
      usage = if (parcel.readInt() == 0) null else Usage.CREATOR.createFromParcel(parcel)
    )

    /**
     * Returns an array of the requested size holding only nulls, as the Parcelable.Creator
     * contract expects.
     */
    override fun newArray(i: Int) = arrayOfNulls<FeedbackData>(i)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FeedbackData> = Creator()
  }
}
