package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class Urls(
    var iosInstall: String? = null,
    var iosExecute: String? = null,
    var androidInstall: String? = null,
    var androidExecute: String? = null,
    @JvmField
    var web: String? = null,
) : Parcelable {

    /**
     * Needs both links to be non-null and non-empty, whereas isEnableIosUrls accepts empty
     * strings.
     */
    fun hasIosUrls() = !iosInstall.isNullOrEmpty() && !iosExecute.isNullOrEmpty()

    fun iosInstallUrl() = appendHttpScheme(iosInstall)
    fun iosExecuteUrl() = iosExecute

    /**
     * Checks only for null, so "" still counts as enabled.
     */
    fun isEnableAndroidUrls() = androidInstall != null && androidExecute != null
    fun isEnableIosUrls() = iosInstall != null && iosExecute != null

    fun hasAndroidUrls() = !androidInstall.isNullOrEmpty() && !androidExecute.isNullOrEmpty()

    fun androidInstallUrl() = appendHttpScheme(androidInstall)
    fun androidExecuteUrl() = androidExecute

    // Prefixes "http://" when the url has no scheme
    private fun appendHttpScheme(url: String?): String? {
        if (url.isNullOrEmpty() || url.contains("://")) {
            return url
        }

        return "http://$url"
    }

    /**
     * Only the install links change; the execute and web links are copied as they are, and this
     * instance is left unmodified.
     */
    fun makeNormalize(): Urls {
        return Urls(
            iosInstallUrl(),
            iosExecuteUrl(),
            androidInstallUrl(),
            androidExecuteUrl(),
            web
        )
    }

    /**
     * The five strings are written in constructor order, and createFromParcel depends on that
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iosInstall)
        dest.writeString(iosExecute)
        dest.writeString(androidInstall)
        dest.writeString(androidExecute)
        dest.writeString(web)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Urls> = Creator()
    }

    class Creator : Parcelable.Creator<Urls> {
        /**
         * Reads the strings back by position into iosInstall, iosExecute, androidInstall,
         * androidExecute and web.
         */
        override fun createFromParcel(parcel: Parcel): Urls {
            return Urls(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Urls?> {
            return arrayOfNulls(size)
        }
    }
}
