/*
 * Holds one picker entry, an image or a video, with its location, selection and edit state, and
 * its media metadata. It can be parcelled and sorts newest first. Size and GIF status are probed
 * lazily through compat, a MediaCompat built once on first use. The results are cached behind
 * sizeChecked and gifChecked. Setting uri or mediaPath clears both flags, so the next read probes
 * again. The Parcel constructor, writeToParcel and merge all handle the same fields in the same
 * order.
 */
package com.kakao.rocket.ui.picker.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.ui.picker.MediaCompat
import com.kakao.rocket.ui.picker.MediaType
import com.kakao.rocket.ui.picker.createCompat
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.ui.picker.utils.MediaUtils
import com.kakao.rocket.ui.picker.utils.isWebpImage
import com.kakao.rocket.ui.picker.utils.toFileUri
import com.kakao.rocket.util.UriUtils

class MediaItem : Parcelable, Comparable<MediaItem>, PlusFriendPostWriteThumbnailItem {

    constructor()

    /**
     * The order must match writeToParcel. isGIF and gifChecked are read after the mediaPath and
     * uri setters have cleared the cache flags, so the parcelled GIF result survives. Assigning
     * size sets sizeChecked again.
     */
    constructor(p: Parcel) {
        mediaPath = p.readString() ?: ""
        uri = p.readString() ?: ""
        thumbnailPath = p.readString()
        id = p.readLong()
        isCheckedState = p.readInt() != 0
        isEditedState = p.readInt() != 0
        mediaQuality = p.readInt()
        duration = p.readInt()
        selectedOrder = p.readInt()
        dateModified = p.readLong()
        mediaType = p.readInt()
        bitRate = p.readLong()
        size = p.readLong()
        mimeType = p.readString()
        isGIF = p.readInt() != 0
        gifChecked = p.readInt() != 0
    }

    /**
     * Assignment order matters here. uri must be set before the MIME lookup, because
     * originalContentUri reads it. size is assigned last, which sets sizeChecked after the uri
     * setter cleared it, so the getter will not call compat.size().
     */
    constructor(mediaPath: String?, mediaId: Long) {
        this.mediaPath = mediaPath ?: ""
        uri = if (UriUtils.isNetworkScheme(this.mediaPath)) Uri.parse(this.mediaPath).toString() else this.mediaPath.toFileUri().toString()
        mimeType = MediaUtils.getMimeTypeFromUri(GlobalApplication.getInstance(), originalContentUri)
        id = mediaId
        size = MediaUtils.AccessStorageApiHelper.getFileSize(mediaPath)
    }

    /**
     * A new URI invalidates the cached GIF and size results.
     */
    var uri: String = ""
        set(value) {
            field = value
            gifChecked = false
            sizeChecked = false
        }

    var id: Long = 0L
        private set

    var isCheckedState: Boolean = false

    var isEditedState: Boolean = false

    var mediaQuality: Int = 0

    var duration: Int = -1

    var thumbnailPath: String? = ""

    var selectedOrder: Int = 0

    var dateModified: Long = 0

    @MediaType
    var mediaType: Int = 0

    var bitRate: Long = 0

    /**
     * On the first read after the cache is cleared, this asks compat.size(), stores the answer and
     * marks it checked. An explicitly set value is returned unchanged until uri or mediaPath
     * changes.
     */
    var size: Long = 0
        get() = when (sizeChecked) {
            true -> field
            false -> compat.size().let {
                            if (field != it) {
                                field = it
                            }
                            sizeChecked = true
                            field
            }
        }
        set(value) {
            field = value
            sizeChecked = true
        }

    var mimeType: String? = ""
        get() = field ?: ""

    var mediaPath: String = ""
        set(value) {
            field = value
            // mediaPath 가 갱신될때, 캐싱된 값들을 지운다.
            gifChecked = false
            sizeChecked = false
        }

    /**
     * [PlusFriendPostWriteThumbnailItem] interface.
     */
    override val editCaption: String = ""

    /**
     * Built on first access and then reused for the life of this item.
     */
    val compat: MediaCompat by lazy {
        createCompat()
    }

    private var isGIF: Boolean = false
    var gifChecked: Boolean = false
        private set
    /**
     * A positive compat.isGif() answer settles the result without decoding. Otherwise the decoded
     * image format decides. When that throws, false is returned but nothing is cached, so a later
     * read tries again. Setting false also clears gifChecked, which forces a fresh probe on the
     * next read.
     */
    var isGif: Boolean
        get() {
            if (!gifChecked) {
                if (compat.isGif()) {
                    isGIF = true
                    gifChecked = true
                    return isGIF
                }

                try {
                    isGIF = compat.imageFormat() == ImageUtils.ImageFormat.GIF
                    gifChecked = true
                    return isGIF
                } catch (ignore : Exception) {
                    return false
                }
            }
            return isGIF
        }
        set(value) {
            isGIF = value
            gifChecked = value
        }

    var sizeChecked: Boolean = false

    val extension: String
        get() = compat.extension()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaPath)
        dest.writeString(uri)
        dest.writeString(thumbnailPath)
        dest.writeLong(id)
        dest.writeInt(if (isCheckedState) 1 else 0)
        dest.writeInt(if (isEditedState) 1 else 0)
        dest.writeInt(mediaQuality)
        dest.writeInt(duration)
        dest.writeInt(selectedOrder)
        dest.writeLong(dateModified)
        dest.writeInt(mediaType)
        dest.writeLong(bitRate)
        dest.writeLong(size)
        dest.writeString(mimeType)
        dest.writeInt(if (isGIF) 1 else 0)
        dest.writeInt(if (gifChecked) 1 else 0)
    }

    /**
     * Uses the stored uri when it is not blank, and otherwise a file URI built from mediaPath.
     */
    val originalContentUri: Uri
        get() = if (uri.isNotBlank()) Uri.parse(uri) else mediaPath.toFileUri()

    // media type 1: video
    val isVideo: Boolean
        get() = mediaType == 1

    // media type 0: image
    val isImage: Boolean
        get() = mediaType == 0

    val isWebp: Boolean
        get() = isWebpImage(mediaPath, mimeType)

    /**
     * mediaType 1 is checked with the video rule. Every other type runs the image check for
     * selection or for sending, chosen by the flag.
     */
    fun isInvalid(forSelection: Boolean): Boolean {
        if (mediaType == 1) {
            return compat.isInvalidVideo()
        }
        // any validation result other than 2000 marks the image as invalid
        return (when (forSelection) {
            true -> compat.checkValidationImageForSelection()
            false -> compat.checkValidationImageForSending()
        } != 2000)
    }

    /*
     * sort by date modified, descending
     */
    override fun compareTo(other: MediaItem): Int {
        val x = this.dateModified
        val y = other.dateModified
        return if (x > y) -1 else if (x < y) 1 else 0
    }

    /**
     * The mediaPath and uri setters clear both cache flags. Assigning size then marks the size as
     * checked, and gifChecked is finally copied from other.
     */
    fun merge(other: MediaItem) {
        mediaPath = other.mediaPath
        uri = other.uri
        thumbnailPath = other.thumbnailPath
        id = other.id
        isCheckedState = other.isCheckedState
        isEditedState = other.isEditedState
        mediaQuality = other.mediaQuality
        duration = other.duration
        selectedOrder = other.selectedOrder
        dateModified = other.dateModified
        mediaType = other.mediaType
        bitRate = other.bitRate
        size = other.size
        mimeType = other.mimeType
        isGIF = other.isGIF
        gifChecked = other.gifChecked
    }

    override fun toString(): String {
        return "MediaItem [id=" + id +
                ", selectedOrder=" + selectedOrder +
                ", checkedState=" + isCheckedState +
                ", editedState=" + isEditedState +
                ", mediaPath=" + mediaPath +
                ", uri=" + uri +
                ", originalContentUri=" + originalContentUri +
                ", thumbnailPath=" + thumbnailPath +
                "]\n"
    }

    fun tryGetLastModifiedTimeString(): String = compat.tryGetLastModifiedTimeString()

    fun toSingleList(): ArrayList<MediaItem> {
        return ArrayList(listOf(this))
    }

    companion object {

        const val IMAGE_QUALITY_HIGH = 1
        const val IMAGE_QUALITY_LOW = 0
        const val IMAGE_QUALITY_ORIGINAL = 2

        const val NOT_REQUIRED = "not_required"

        /**
         * Still runs the constructor's MIME lookup and file-size query on an empty path.
         */
        fun empty(): MediaItem {
            return MediaItem("", 0L)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem> =
            object : Parcelable.Creator<MediaItem> {
                override fun createFromParcel(source: Parcel): MediaItem {
                    return MediaItem(source)
                }

                override fun newArray(size: Int): Array<MediaItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
