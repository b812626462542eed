/*
 * Models a server-side video item that can be sent both as kotlinx.serialization data tagged
 * "video" and as an Android Parcel. The constructor properties hold playback and display data, and
 * the overrides adapt them to Medium and WriteThumbnailItem. writeToParcel and CREATOR must handle
 * the same fields in the same order. toPlayInfo extracts what a player needs.
 */
package com.kakao.rocket.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.v4.data.serializer.AndroidUriAsStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("video")
class Video(
    var id: Long = 0,
    var name: String? = null,
    var previewImage: String? = null,
    var thumbnail: String? = null,
    var duration: Int = 0,
    var playUrl: String? = null,
    var token: String? = null,
    var transactionId: String? = null,
    var liveLinkId: Long? = null,
    var type: String? = "video",
    var vid: String? = null
) : Medium(), WriteThumbnailItem, Parcelable {
    @SerialName("thumbUrl")
    private var thumbUrlValue: String? = null

    @Serializable(with = AndroidUriAsStringSerializer::class)
    override var thumbUri: Uri? = null

    override var thumbCaptionText: String? = null

    override val isServerData: Boolean = true

    companion object {
        private const val serialVersionUID: Long = -7009537923472980059L

        @JvmField
        val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
            // Reads the fields by position, in exactly the order writeToParcel writes them. For
            // liveLinkId, a flag of 0 yields null without reading a long, while a stored 42
            // arrives as 1 followed by 42.
            override fun createFromParcel(parcel: Parcel): Video = Video(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
        }
    }

    /**
     * A name of "Intro" gives "Intro 동영상", and a null name gives the suffix word alone.
     */
    override val contentDescription: String
        get() = (name?.let { "$it 동영상" } ?: "동영상").toString()
    override val itemId: Long
        get() = id
    override fun type(): String? = type
    override fun id() = id
    /**
     * Returns the thumbnail property, not the value stored by setThumbUrl, which only fills the
     * serialized thumbUrl field.
     */
    override val thumbUrl: String?
        get() = thumbnail
    fun setThumbUrl(thumbUrl: String?) { this.thumbUrlValue = thumbUrl }
    override fun setThumbCaption(desc: String?) {
    }
    /**
     * A null playUrl becomes an empty string because PlayInfo.playUrl is non-null, and
     * transactionId is passed on as tid.
     */
    fun toPlayInfo() = PlayInfo(playUrl ?: "", token, transactionId)

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(previewImage)
        dest.writeString(thumbnail)
        dest.writeInt(duration)
        dest.writeString(playUrl)
        dest.writeString(token)
        dest.writeString(transactionId)
        // Presence flag precedes the nullable liveLinkId
        liveLinkId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeString(type)
        dest.writeString(vid)
    }

    data class PlayInfo(val playUrl: String, val token: String? = null, val tid: String? = null)
}
