/*
 * Carries one chapter thumbnail of a clip, filled from JSON by its Moshi adapter and sent between
 * Android components as a Parcelable.
 */
package com.kakao.tv.player.model.impression

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClipChapterThumbnail(
	val thumbnailUrl: String,
	val timeInSec: Int,
	val isDefault: Boolean
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(thumbnailUrl)
		writeInt(timeInSec)
		// Written as an int, 1 for true; the Creator reads the three values back in this same
		// order and treats any non-zero int as true.
		writeInt(if (isDefault) 1 else 0)
	}

	class Creator : Parcelable.Creator<ClipChapterThumbnail> {
		override fun createFromParcel(parcel: Parcel): ClipChapterThumbnail = with(parcel) {
			ClipChapterThumbnail(readString()!!, readInt(), readInt() != 0)
		}

		override fun newArray(size: Int): Array<ClipChapterThumbnail?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ClipChapterThumbnail> = Creator()
	}
}
