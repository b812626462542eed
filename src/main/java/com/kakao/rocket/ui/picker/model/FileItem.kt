/*
 * Describes one picked file by path, name, byte size and MIME type, and can be built from a path
 * string, a File, explicit values, a MediaItem or a Parcel. The path and mimeType getters turn a
 * stored null into an empty string, so readers never see null. writeToParcel and the Parcel
 * constructor share one field order: path, name, size, mimeType. The companion object is the
 * Parcelable CREATOR and also offers newItem factories that forward to the constructors.
 */
package com.kakao.rocket.ui.picker.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.webkit.MimeTypeMap
import kotlinx.serialization.Serializable
import com.kakao.rocket.extension.extension
import java.io.File

@Serializable
class FileItem() : Parcelable {
    var path: String? = ""
        get() = field ?: ""
    var name: String = ""
    var size: Long = 0
    var mimeType: String? = ""
        get() = field ?: ""

    /**
     * A null path leaves every default in place: empty path and name, size 0, empty MIME type.
     * File.length() returns 0 for a missing file, so a bad path also gives size 0.
     */
    constructor(path: String?) : this() {
        path?.let {
            val file = File(it)
            this.path = path
            this.name = file.name
            this.size = file.length()
        }
    }

    constructor(file: File) : this() {
        this.path = file.absolutePath
        this.name = file.name
        this.size = file.length()
    }

    constructor(path: String?, name: String, size: Long, mimeType: String?) : this() {
        this.path = path ?: ""
        this.name = name
        this.size = size
        this.mimeType = mimeType ?: ""
    }

    /**
     * With no fileName, the name is the last segment of mediaPath, so "/dcim/a/b.jpg" gives
     * "b.jpg". Reading mediaItem.size may query the item's compat when its size is not cached.
     */
    constructor(mediaItem: MediaItem, fileName: String? = null) : this() {
        this.path = mediaItem.mediaPath
        this.name = fileName ?: File(mediaItem.mediaPath).name
        this.size = mediaItem.size
        this.mimeType = mediaItem.mimeType
    }

    /**
     * The read order must match writeToParcel exactly, or every field after a mismatch is read
     * shifted.
     */
    constructor(parcel: Parcel) : this() {
        path = parcel.readString()
        name = parcel.readString() ?: ""
        size = parcel.readLong()
        mimeType = parcel.readString() ?: ""
    }

    fun path(): String = path ?: ""

    /**
     * Takes the extension from name, or from path when name is blank. If that result is null or
     * blank, it is looked up from mimeType through MimeTypeMap, so "image/png" gives "png". An
     * unmapped type gives "".
     */
    val extension: String
        get() {
            var ext = if (name.isNotBlank()) {
                name.extension
            } else {
                path!!.extension
            }
            if (ext.isNullOrBlank()) {
                ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: ""
            }
            return ext
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(name)
        parcel.writeLong(size)
        parcel.writeString(mimeType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FileItem> {
        override fun createFromParcel(parcel: Parcel): FileItem = FileItem(parcel)

        override fun newArray(size: Int): Array<FileItem?> = arrayOfNulls(size)

        @JvmStatic
        fun newItem(path: String?): FileItem {
            return FileItem(path)
        }

        @JvmStatic
        fun newItem(mediaItem: MediaItem, fileName: String? = null): FileItem {
            return FileItem(mediaItem, fileName)
        }

        @JvmStatic
        fun newItem(uri: Uri): FileItem {
            // Keeps only the URI's path component; the scheme and authority are dropped.
            return FileItem(uri.path)
        }

        @JvmStatic
        fun toFileUri(path: String): Uri {
            return Uri.fromFile(File(path))
        }
    }
}
