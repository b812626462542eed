/*
 * Holds a decorator's type and value and moves it across three formats: kotlinx serialization
 * under the short keys "t" and "v", an Android Parcel that stores the type as its enum ordinal,
 * and a JSONObject read through the text and type keys.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.constant.StringKeySet
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as KSerializable
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

@KSerializable
class Decorator(@SerialName("t") var type: DecoratorType? = null,
                @SerialName("v") var value: String? = null) : Parcelable, Comparable<Decorator>, Serializable {

    constructor(parcel: Parcel) : this() {
        val rawType = parcel.readInt()
        // An ordinal of -1 stands for a null type; for example, STICKER is written as 1 and read
        // back as values()[1].
        type = if (rawType != -1) DecoratorType.values()[rawType] else null
        value = parcel.readString()
    }

    @Throws(JSONException::class)
    constructor(jsonObj: JSONObject) : this() {
        // A missing text key gives an empty string, not null; a missing type key makes getString
        // throw JSONException, and unrecognised type strings become TEXT.
        value = if (jsonObj.has(StringKeySet.text)) jsonObj.getString(StringKeySet.text) else ""
        type = DecoratorType.parse(jsonObj.getString(StringKeySet.type))
    }

    override fun compareTo(other: Decorator): Int {

        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The int must be written before the string, because the Parcel constructor reads the
        // fields back in that same order.
        dest.writeInt(type?.ordinal ?: -1)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Decorator> {
        override fun createFromParcel(parcel: Parcel): Decorator {
            return Decorator(parcel)
        }

        override fun newArray(size: Int): Array<Decorator?> {
            return arrayOfNulls(size)
        }
    }
}
