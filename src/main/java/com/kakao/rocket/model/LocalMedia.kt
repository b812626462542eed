/*
 * Abstract Parcelable base for one local media item, holding its file, MediaType, Uri, storage
 * key, timestamps, bucket, caption decorators, server id and byte length. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must change together.
 * Equality and hashing depend only on uri. The caption is exposed as JSON through
 * AppModuleAccessor.json.
 */
package com.kakao.rocket.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.di.AppModuleAccessor
import kotlinx.serialization.encodeToString
import com.google.common.net.MediaType
import java.io.File

abstract class LocalMedia : Parcelable {
    @JvmField
    var id: Long = 0
    @JvmField
    var file: File? = null
    @JvmField
    var mediaType: MediaType
    @JvmField
    var uri: Uri? = null
    @JvmField
    var kageKey: String? = null
    @JvmField
    var dateTaken: Long = 0

    @JvmField
    var bucket: Bucket? = null
    @JvmField
    var caption: List<Decorator>? = null
    @JvmField
    var serverId: Long = 0
    @JvmField
    var length: Long = 0

    constructor(file: File?, mediaType: MediaType, uri: Uri?, length: Long) {
        this.file = file
        this.mediaType = mediaType
        this.uri = uri
        this.length = length
    }

    /**
     * Reads back what writeToParcel wrote, in the same order. Adding, dropping or reordering a
     * field on only one side misaligns every later read. mediaType is rebuilt by parsing its own
     * toString form.
     */
    protected constructor(parcel: Parcel) {
        id = parcel.readLong()
        file = parcel.readSerializable() as File?
        mediaType = MediaType.parse(parcel.readString())
        uri = parcel.readParcelable(Uri::class.java.classLoader)
        kageKey = parcel.readString()
        dateTaken = parcel.readLong()
        bucket = parcel.readParcelable(Bucket::class.java.classLoader)
        caption = parcel.createTypedArrayList(Decorator.CREATOR)
        serverId = parcel.readLong()
        length = parcel.readLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two items with the same uri are equal even when their id, file or caption differ. Two items
     * whose uri is null also compare equal, since null == null.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is LocalMedia) return false
        return uri == o.uri
    }

    /**
     * A null or empty caption gives an empty string rather than the JSON text of an empty list.
     */
    fun getCaptionJsonString() : String {
        if (caption == null || caption?.isEmpty() == true) {
            return ""
        }
        return AppModuleAccessor.json.encodeToString(caption)
    }

    /**
     * Hashes only uri so that it stays consistent with equals. A null uri hashes to 0.
     */
    override fun hashCode(): Int {
        return if (uri != null) uri.hashCode() else 0
    }

    override fun toString(): String {
        return "LocalMedia{" +
                "id=" + id +
                ", file=" + file +
                ", mediaType=" + mediaType +
                ", uri=" + uri +
                ", kageKey='" + kageKey + '\'' +
                ", dateTaken=" + dateTaken +
                ", bucket=" + bucket +
                ", caption=" + caption +
                ", serverId=" + serverId +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeSerializable(file)
        dest.writeString(mediaType.toString())
        dest.writeParcelable(uri, flags)
        dest.writeString(kageKey)
        dest.writeLong(dateTaken)
        dest.writeParcelable(bucket, flags)
        dest.writeTypedList(caption)
        dest.writeLong(serverId)
        dest.writeLong(length)
    }

    /**
     * id starts at 0, the same value as DEF_ID_UPLOADED.
     */
    companion object {
        /**
         * 전송 완료된 이미지의 아이디 값
         */
        const val DEF_ID_UPLOADED: Long = 0L

        /**
         * 카메라를 통해 새롭게 찍은 이미지들의 아이디 값
         */
        const val DEF_ID_CAPTURE: Long = -1L

        /**
         * 크롭 이미지의 아이디 값
         */
        const val DEF_ID_CROPPED: Long = -2L
    }
}
