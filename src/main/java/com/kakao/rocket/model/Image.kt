/*
 * Models a server image with several size-specific URLs, serialized to JSON under the "image" name
 * and passed between Android components as a Parcelable. The thumbnail and preview interfaces read
 * from it: the thumbnail URL is the small URL, the caption text is the first decorator's value,
 * and originUrl chooses the full-size URL from the mimetype and the device's max texture size.
 * writeToParcel and CREATOR must stay in step, because the parcel is read back in exactly the
 * order it was written.
 */
package com.kakao.rocket.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.preview.model.PreviewItem
import com.kakao.rocket.util.MediaUtils
import com.kakao.rocket.v4.data.serializer.AndroidUriAsStringSerializer
import com.kakao.rocket.v4.domain.model.BaseModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
@SerialName("image")
class Image(
    private var id: Long = 0,
    private var type: String? = null,
    @JvmField
    var url: String? = null,
    @JvmField
    @SerialName("xlarge_url")
    var xlargeUrl: String? = null,
    @JvmField
    @SerialName("small_url")
    var smallUrl: String? = null,
    @JvmField
    @SerialName("medium_url")
    var mediumUrl: String? = null,
    @JvmField
    @SerialName("large_url")
    var largeUrl: String? = null,
    @JvmField
    var filename: String? = null,
    @JvmField
    var width: Int = 0,
    @JvmField
    var height: Int = 0,
    @JvmField
    var mimetype: String? = null,
    @JvmField
    var avg: String? = null,
    var caption: List<Decorator>? = null
) : BaseModel, Medium(), WriteThumbnailItem, PreviewItem, Parcelable {

    /**
     * thumbUri is declared outside the constructor and is not written to the parcel, so an Image
     * rebuilt through CREATOR has it null.
     */
    @Serializable(with = AndroidUriAsStringSerializer::class)
    override var thumbUri: Uri? = null

    override fun getTypeForPreview(): PreviewItem.PreviewType = PreviewItem.PreviewType.PHOTO

    override val thumbCaptionText: String?
        get() = if (caption != null && caption?.isNotEmpty() == true) {
            caption?.get(0)?.value
        } else {
            null
        }

    override val thumbUrl: String?
        get() = smallUrl

    override val contentDescription: String
        get() = if (filename != null) {
            "$filename 이미지"
        } else {
            "이미지"
        }

    /**
     * Replaces the caption list by reference rather than copying it, and returns this so the call
     * can be chained.
     */
    fun setThumbCaption(caption: List<Decorator>?): Image {
        this.caption = caption
        return this
    }

    override fun setThumbCaption(desc: String?) {
        val caption = caption

        // When a caption exists, only the first decorator's value is overwritten in place, keeping
        // its type and any other entries; the list is JSON-encoded only for the debug log.
        if (caption?.isNotEmpty() == true) {
            val img = AppModuleAccessor.json.encodeToString(this.caption)

            Logger.d("check : $img")
            this.caption?.get(0)?.value = desc
        } else {
            // A null or empty caption is replaced by a new one-element list holding a TEXT
            // decorator with desc, which may itself be null.
            this.caption = mutableListOf<Decorator>().also {
                it.add(
                    Decorator(
                        DecoratorType.TEXT,
                        desc
                    )
                )
            }
        }
    }

    override val itemId: Long
        get() = id

    override fun id(): Long = id

    override val isServerData: Boolean
        get() = true

    override fun type(): String? = type

    val originUrl: String?
        get() =
            if (MediaUtils.isGif(mimetype)) {
                url
            } else {
                properImageUrl
            }

    // Devices whose max texture size is known and below the limit get the medium image
    val properImageUrl: String?
        get() {
            // A max texture size of 0 is treated as unknown and falls through to the large URL.
            val maxTextureSize = GlobalApplication.getInstance().maxTextureSize
            // For example, a size of 2048 gives mediumUrl, while 4096, 8192 or 0 give largeUrl.
            return if (maxTextureSize == 0 || maxTextureSize >= IMAGE_LARGE_URL_MAX_SIZE) {
                largeUrl
            } else {
                mediumUrl
            }
        }

    override fun toString(): String {
        return "Image(url=$url, xlargeUrl=$xlargeUrl, smallUrl=$smallUrl, mediumUrl=$mediumUrl, largeUrl=$largeUrl, filename=$filename, width=$width, height=$height, mimetype=$mimetype, avg=$avg, caption=$caption)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of these writes is the wire format that createFromParcel reads back, so
        // adding, removing or reordering a write needs the same change there.
        dest.writeLong(id)
        dest.writeString(type)
        dest.writeString(url)
        dest.writeString(xlargeUrl)
        dest.writeString(smallUrl)
        dest.writeString(mediumUrl)
        dest.writeString(largeUrl)
        dest.writeString(filename)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(mimetype)
        dest.writeString(avg)
        // Caption is written as a presence flag (0 for null, 1 for present), then the count, then
        // each decorator as a Parcelable. An empty list writes 1 and then 0, and it comes back as
        // an empty list, not null.
        if (caption == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(caption?.size ?: 0)
            caption?.forEach {
                dest.writeParcelable(it, flags)
            }
        }
    }

    companion object {
        private const val serialVersionUID: Long = -9062742138792841912
        const val IMAGE_LARGE_URL_MAX_SIZE = 4096

        @JvmField
        val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Image {
                val id = parcel.readLong()
                val type = parcel.readString()
                val url = parcel.readString()
                val xlargeUrl = parcel.readString()
                val smallUrl = parcel.readString()
                val mediumUrl = parcel.readString()
                val largeUrl = parcel.readString()
                val filename = parcel.readString()
                val width = parcel.readInt()
                val height = parcel.readInt()
                val mimetype = parcel.readString()
                val avg = parcel.readString()
                // Any flag other than 0 is read as a present caption.
                val isCaptionNull = parcel.readInt() == 0
                val caption = if (isCaptionNull) {
                    null
                } else {
                    // Decorators are loaded with this class's class loader into a nullable list,
                    // which is then cast unchecked to List<Decorator>? when it is passed to the
                    // constructor.
                    ArrayList<Decorator?>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(parcel.readParcelable(Image::class.java.classLoader))
                        }
                    }
                }
                return Image(
                    id,
                    type,
                    url,
                    xlargeUrl,
                    smallUrl,
                    mediumUrl,
                    largeUrl,
                    filename,
                    width,
                    height,
                    mimetype,
                    avg,
                    caption as List<Decorator>?
                )
            }

            // Required by Parcelable.Creator; returns an array of the given size filled with
            // nulls.
            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }
}
