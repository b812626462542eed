/*
 * Describes one outgoing attachment, which is a single photo, a video, a generic file or a batch
 * of several photos, with its fields serialized under short names. The companion factories fill it
 * from local media. A single photo, video or file lands in the scalar fields, while a batch sets
 * multiPhotoSize and writes into parallel per-index lists. Those lists are created lazily by their
 * getters, sized to multiPhotoSize and filled with empty strings or zeros, so multiPhotoSize must
 * be set before any list is read. createSendingAttachmentListForMultiPhoto later splits a batch
 * back into one single-photo attachment per index.
 */
package com.kakao.rocket.chat.attachment

import android.net.Uri
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.LocalVideoMedia
import com.kakao.rocket.ui.preview.model.PreviewItem
import com.kakao.rocket.ui.preview.model.SendingPreviewItem
import com.kakao.rocket.util.ImageUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SendingAttachment : Attachment(), SendingPreviewItem {

    var path: String? = null
    @SerialName("k")
    var k: String? = null

    /**
     * Width and height have private setters, so only code in this class (the photo factory and the
     * batch split) assigns them; the wrapper getters below turn null into 0.
     */
    @SerialName("w")
    var width: Int? = null
        private set
    @SerialName("h")
    var height: Int? = null
        private set
    @SerialName("s")
    var size: Long? = null
    @SerialName("mt")
    var mimeType: String? = null

    var localPath: String? = null

    var localUri: String? = null

    @SerialName("name")
    var fileName: String? = null

    /**
     * These are separate from w and h: they are serialized under the full names width and height,
     * default to 0 rather than null, and nothing in this class assigns them.
     */
    @SerialName("width")
    var widthVideo: Int = 0
    @SerialName("height")
    var heightVideo: Int = 0

    var duration: Int = 0

    @SerialName("tk")
    var token: String? = null

    @SerialName("cs")
    var cs: String? = null

    @SerialName("cmt")
    var comment: String? = null

    /**
     * A non-null value marks a batch of photos and fixes the length of every per-index list built
     * by the getters below.
     */
    var multiPhotoSize: Int? = null

    //multi photo
    var localUriList: MutableList<String>? = null
        get() {
            // Assigning through the property stores the new list in the backing field, so the list
            // is built only once, on first read. For example, multiPhotoSize 3 yields three empty
            // strings, and a later change to multiPhotoSize does not resize the list.
            if (field == null && multiPhotoSize != null) {
                localUriList = MutableList(multiPhotoSize!!) { "" }
            }
            return field
        }

    var localPathList: MutableList<String>? = null
        get() {
            if (field == null && multiPhotoSize != null) {
                localPathList = MutableList(multiPhotoSize!!) { "" }
            }
            return field
        }

    @SerialName("mtl")
    var mimeTypeList: MutableList<String>? = null
        get() {
            if (field == null && multiPhotoSize != null) {
                mimeTypeList = MutableList(multiPhotoSize!!) { "" }
            }
            return field
        }
    @SerialName("wl")
    var widthList: MutableList<Int>? = null
        get() {
            if (field == null && multiPhotoSize != null) {
                widthList = MutableList(multiPhotoSize!!) { 0 }
            }
            return field
        }
    @SerialName("hl")
    var heightList: MutableList<Int>? = null
        get() {
            if (field == null && multiPhotoSize != null) {
                heightList = MutableList(multiPhotoSize!!) { 0 }
            }
            return field
        }
    @SerialName("kl")
    var kList: List<String>? = null
        get() {
            if (field == null && multiPhotoSize != null) {
                // kList and sizeList are typed as read-only List, so through these properties they
                // can only be replaced as a whole, never filled per index.
                kList = MutableList(multiPhotoSize!!) { "" }
            }
            return field
        }
    @SerialName("sl")
    var sizeList: List<Long>? = null
        get() {
            if (field == null && multiPhotoSize != null) {
                sizeList = MutableList(multiPhotoSize!!) { 0L }
            }
            return field
        }

    var sendingCount: Int? = null

    @SerialName("cmtl")
    var commentList: List<String>? = null
        get() {
            if (field == null && multiPhotoSize != null) {
                commentList = MutableList(multiPhotoSize!!) { "" }
            }
            return field
        }

    /**
     * Every instance previews as a photo, including video and file attachments.
     */
    override fun getTypeForPreview(): PreviewItem.PreviewType = PreviewItem.PreviewType.PHOTO

    val heightWrapper: Int
        get() {
            return height ?: 0
        }

    val widthWrapper: Int
        get() {
            return width ?: 0
        }

    override fun checkToAddException(exceptions: MutableList<DataInvalidException>?) {
        // not implemented
    }

    companion object {
        private const val serialVersionUID = 4779156530194856970L

        fun createForPhoto(vararg localMedia: LocalImageMedia): SendingAttachment {
            return SendingAttachment().apply {
                // Exactly one photo fills the scalar fields. Any other count, zero included, takes
                // the batch branch, so zero photos gives multiPhotoSize 0 and empty lists.
                if (localMedia.size == 1) {
                    val size = when {
                        // A uri takes precedence over a file, and the chosen source is also what
                        // ImageUtils measures; its x and y become width and height.
                        localMedia[0].uri != null -> {
                            localUri = localMedia[0].uri.toString()
                            ImageUtils.getSizeWithExif(localMedia[0].uri)
                        }
                        else -> {
                            localPath = localMedia[0].file?.absolutePath
                            ImageUtils.getSizeWithExif(localMedia[0].file?.absolutePath)
                        }
                    }
                    mimeType = localMedia[0].mediaType.toString()
                    width = size.x
                    height = size.y
                } else {
                    // This must be set before the lists are indexed, because their getters size
                    // them from it. A photo with no uri leaves its localUriList slot empty, and
                    // the split relies on that empty slot.
                    multiPhotoSize = localMedia.size
                    localMedia.forEachIndexed { index, media ->
                        val size = when {
                            media.uri != null -> {
                                localUriList!![index] = media.uri?.toString() ?: ""
                                ImageUtils.getSizeWithExif(media.uri)
                            }
                            else -> {
                                localPathList!![index] = media.file?.absolutePath ?: ""
                                ImageUtils.getSizeWithExif(media.file?.absolutePath)
                            }
                        }
                        mimeTypeList!![index] = media.mediaType.toString()
                        widthList!![index] = size.x
                        heightList!![index] = size.y
                    }
                }
            }
        }

        /**
         * Video and file attachments get no width or height, and a video may carry both a uri and
         * a path.
         */
        fun createForVideo(localMedia: LocalVideoMedia, fileName: String): SendingAttachment {
            return SendingAttachment().apply {
                localUri = localMedia.uri?.toString()
                localPath = localMedia.file?.absolutePath
                size = localMedia.length
                mimeType = localMedia.mediaType.toString()
                this.fileName = fileName
            }
        }

        fun createForFile(localPath: String, fileName: String, mimeType: String?, size: Long): SendingAttachment {
            return SendingAttachment().apply {
                this.localPath = localPath
                this.fileName = fileName
                this.mimeType = mimeType
                this.size = size
            }
        }
    }

    /**
     * Returns null when no uri string is stored; otherwise the stored string is parsed with
     * Uri.parse.
     */
    fun localUriAsUri(): Uri? {
        return localUri?.let { Uri.parse(it) }
    }

    fun createSendingAttachmentListForMultiPhoto(): List<SendingAttachment>? {
        // SendingAttachment 가 multiPhoto 일경우 다른 SendingAttachment 로 share List 만듬.
        if (multiPhotoSize != null) {
            return mutableListOf<SendingAttachment>().apply {
                // The number of parts comes from the length of mimeTypeList, which createForPhoto
                // fills for every index.
                mimeTypeList?.size?.also { count ->
                    repeat(count) { index ->
                        val source = this@SendingAttachment
                        add(
                            SendingAttachment().apply {
                                // An empty uri slot means the photo came from a file, so its path
                                // is used instead; each part gets either localUri or localPath,
                                // not both.
                                if (source.localUriList?.get(index) != "") {
                                    localUri = source.localUriList?.get(index)
                                } else {
                                    localPath = source.localPathList?.get(index)
                                }
                                mimeType = source.mimeTypeList?.get(index)
                                width = source.widthList?.get(index)
                                height = source.heightList?.get(index)
                                // If kList or sizeList was never assigned, their getters supply
                                // placeholders here, so each part gets an empty k and a size of 0.
                                k = source.kList?.get(index)
                                size = source.sizeList?.get(index)
                            }
                        )
                    }
                }
            }
        }
        // A single attachment, whose multiPhotoSize is null, yields null rather than an empty
        // list.
        return null
    }
}
