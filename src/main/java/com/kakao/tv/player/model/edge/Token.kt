/*
 * Carries token fields with Moshi-generated JSON binding and hand-written Parcelable support. Only
 * status is nullable and has a default. Name, param, protocol and profile have no defaults, so
 * JSON must supply them.
 */
package com.kakao.tv.player.model.edge

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Token(
    var status: String? = null,
    @param:Json(name = "name") val name: String,
    @param:Json(name = "param") val param: String,
    @param:Json(name = "protocol") val protocol: String,
    @param:Json(name = "profile") val profile: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field order here must match the reads in Creator exactly.
        dest.writeString(status)
        dest.writeString(name)
        dest.writeString(param)
        dest.writeString(protocol)
        dest.writeString(profile)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Token> {
        override fun createFromParcel(parcel: Parcel): Token = Token(
                parcel.readString(), parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!)

        override fun newArray(size: Int): Array<Token?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Token> = Creator()
    }
}
