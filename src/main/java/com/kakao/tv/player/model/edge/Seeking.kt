/*
 * Seeking holds a seeking entry made of a type string, a single url and a list of urls, all
 * nullable and null by default, and it implements Parcelable by hand. writeToParcel and
 * createFromParcel must use the same order: type, url, then urls.
 */
package com.kakao.tv.player.model.edge

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Seeking(
    var type: String? = null,
    var url: String? = null,
    var urls: List<String>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Seeking> = object : Parcelable.Creator<Seeking> {
            // createStringArrayList reads back the list written by writeStringList, and a null
            // list stays null.
            override fun createFromParcel(source: Parcel): Seeking = Seeking(
                source.readString(),
                source.readString(),
                source.createStringArrayList()
            )

            override fun newArray(size: Int): Array<Seeking?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(url)
        dest.writeStringList(urls)
    }
}
