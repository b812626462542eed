/*
 * Holds an optional minimum and current version string, which can be serialized or passed through
 * an Android Parcel.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
class Version(val minimumVersion: String? = null,
              val currentVersion: String? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match createFromParcel: minimumVersion first, then currentVersion.
        dest.writeString(minimumVersion)
        dest.writeString(currentVersion)
    }

    class Creator : Parcelable.Creator<Version> {
        override fun createFromParcel(parcel: Parcel): Version {
            return Version(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Version?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Version> = Creator()
    }

}
