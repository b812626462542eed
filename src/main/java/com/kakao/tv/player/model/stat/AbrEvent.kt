/*
 * Describes one stat event with an ad-id flag, a time, a URL and an optional type and name; it is
 * marked for a Moshi adapter and can be sent through a Parcel. The parcel layout is withAdId as an
 * int, then time, then url. Type and name follow, each as a 0/1 presence flag and then the enum
 * constant's name. createFromParcel reads the fields in exactly that order.
 */
package com.kakao.tv.player.model.stat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbrEvent(
    val withAdId: Boolean = false,
    var time: Int = 0,
    val url: String = "",
    var type: Type? = null,
    var name: Name? = null
) : Parcelable {

    enum class Type {
        @Json(name = "interval")
        INTERVAL,
        @Json(name = "trigger")
        TRIGGER
    }

    enum class Name {
        @Json(name = "single")
        SINGLE,
        @Json(name = "batch")
        BATCH
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(if (withAdId) 1 else 0)
            writeInt(time)
            writeString(url)

            type.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The parcel stores the Kotlin constant name, such as "TRIGGER", not the JSON
                    // string. Type.valueOf below throws if the stored text matches no constant.
                    writeString(it.name)
                }
            }

            name.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(it.name)
                }
            }
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<AbrEvent> {
            override fun createFromParcel(parcel: Parcel): AbrEvent {
                // url is a non-null String, so a parcel written by writeToParcel always holds a
                // string there, and the !! on readString relies on that.
                return AbrEvent(
                    withAdId = parcel.readInt() != 0,
                    time = parcel.readInt(),
                    url = parcel.readString()!!,
                    type = parcel.run {
                        if (readInt() == 0) {
                            null
                        } else {
                            Type.valueOf(readString()!!)
                        }
                    },
                    name = parcel.run {
                        if (readInt() == 0) {
                            null
                        } else {
                            Name.valueOf(readString()!!)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<AbrEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
