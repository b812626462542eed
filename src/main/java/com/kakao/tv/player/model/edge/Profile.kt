/*
 * Profile describes one encoding profile of a video with a name, a tag, frame size, frame rate,
 * video and audio bit rates, duration and file size, every field nullable and null by default.
 * Moshi builds its JSON adapter from the annotation, and the JSON key "filesize" maps to fileSize.
 * It also implements Parcelable by hand, so writeToParcel and CREATOR must keep exactly the same
 * field order and encoding.
 */
package com.kakao.tv.player.model.edge

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Profile(
    var name: String? = null,
    var tag: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var fps: Double? = null,
    var videoBps: Long? = null,
    var audioBps: Long? = null,
    var duration: Double? = null,
    @Json(name = "filesize") var fileSize: Long? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
            // Reads fields in the same order writeToParcel wrote them; each numeric field is
            // preceded by an int flag, where 0 means null and anything else means the value
            // follows, so a written width of 720 arrives as 1 then 720.
            override fun createFromParcel(source: Parcel): Profile = Profile(
                source.readString(),
                source.readString(),
                source.readInt().let { if (it == 0) null else source.readInt() },
                source.readInt().let { if (it == 0) null else source.readInt() },
                source.readInt().let { if (it == 0) null else source.readDouble() },
                source.readInt().let { if (it == 0) null else source.readLong() },
                source.readInt().let { if (it == 0) null else source.readLong() },
                source.readInt().let { if (it == 0) null else source.readDouble() },
                source.readInt().let { if (it == 0) null else source.readLong() }
            )

            override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The two strings are written directly because Parcel strings can carry null; every numeric
     * field instead gets a 0/1 presence flag, and adding, removing or reordering a line here
     * requires the same change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(tag)
        if (width == null) writeInt(0) else { writeInt(1); writeInt(width!!) }
        if (height == null) writeInt(0) else { writeInt(1); writeInt(height!!) }
        if (fps == null) writeInt(0) else { writeInt(1); writeDouble(fps!!) }
        if (videoBps == null) writeInt(0) else { writeInt(1); writeLong(videoBps!!) }
        if (audioBps == null) writeInt(0) else { writeInt(1); writeLong(audioBps!!) }
        if (duration == null) writeInt(0) else { writeInt(1); writeDouble(duration!!) }
        if (fileSize == null) writeInt(0) else { writeInt(1); writeLong(fileSize!!) }
    }
}
