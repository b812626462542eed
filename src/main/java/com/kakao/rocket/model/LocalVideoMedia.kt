/*
 * Models a local video with its duration, a start–end playback range and a thumbnail URI, adding
 * these to LocalMedia and exposing the thumbnail through WriteThumbnailItem. writeToParcel appends
 * these fields after the superclass's, and CREATOR rebuilds objects through the protected Parcel
 * constructor, which must read them back in the same order.
 */
package com.kakao.rocket.model

import com.google.common.net.MediaType
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

class LocalVideoMedia : LocalMedia, WriteThumbnailItem {
    var videoId: Long = -1
    @JvmField
    var durationMillis: Long = 0
    @JvmField
    var startMillis: Long = 0
    @JvmField
    var endMillis: Long = 0
    @JvmField
    var thumbnailUri: Uri? = null

    /**
     * Backed by thumbnailUri, so both names share one value and the thumbnail is written to the
     * parcel only once.
     */
    override var thumbUri: Uri?
        get() = thumbnailUri
        set(value) {
            thumbnailUri = value
        }
    /**
     * This and the next two properties have private setters that nothing here assigns, so they
     * keep null, false and null.
     */
    override var thumbUrl: String? = null
        private set
    override var isServerData = false
        private set
    override var thumbCaptionText: String? = null
        private set

    constructor(file: File?, mediaType: MediaType, uri: Uri?, length: Long = 0L) : super(file, mediaType, uri, length) {
        // Starts with no finite end; the Parcel constructor reads the stored value instead.
        endMillis = Long.MAX_VALUE
    }

    override val contentDescription: String
        get() = if (file != null) {
            file!!.name + " 동영상"
        } else {
            "동영상"
        }

    override fun setThumbCaption(desc: String?) {}

    override val itemId: Long
        get() {
            return id.toLong()
        }

    override fun toString(): String {
        return String.format("%s, durationMillis=%d, startMillis=%d, endMillis=%d, thumbnailUri=%s",
            super.toString(), durationMillis, startMillis, endMillis, thumbUri)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(durationMillis)
        dest.writeLong(startMillis)
        dest.writeLong(endMillis)
        dest.writeParcelable(thumbnailUri, flags)
    }

    /**
     * Reads superclass fields first, then duration, start, end and thumbnail URI, mirroring
     * writeToParcel.
     */
    protected constructor(pracel: Parcel) : super(pracel) {
        durationMillis = pracel.readLong()
        startMillis = pracel.readLong()
        endMillis = pracel.readLong()
        thumbnailUri = pracel.readParcelable(Uri::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalVideoMedia> = object : Parcelable.Creator<LocalVideoMedia> {
            override fun createFromParcel(source: Parcel): LocalVideoMedia {
                return LocalVideoMedia(source)
            }

            override fun newArray(size: Int): Array<LocalVideoMedia?> {
                return arrayOfNulls(size)
            }
        }
    }
}
