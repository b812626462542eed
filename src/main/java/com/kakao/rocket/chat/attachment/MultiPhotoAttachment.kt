/*
 * Turns a chat attachment that holds several photos as parallel lists, one entry per photo at the
 * same index, into checks and per-photo objects. The size of the secure thumbnail URL list sets
 * the photo count. checkToAddException reports lists whose sizes disagree with that count, and
 * toPhotoAttachment builds one PhotoAttachment per index. isMultiPhotoExpired is not serialized
 * and is filled outside this class to give each photo its expired state.
 */
package com.kakao.rocket.chat.attachment

import com.kakao.rocket.ui.preview.model.PreviewItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class MultiPhotoAttachment : Attachment(), PreviewItem {
    /**
     * Maps a photo index to its expired flag; an index with no entry counts as not expired.
     */
    @Transient val isMultiPhotoExpired : HashMap<Int, Boolean> = HashMap()

    @SerialName("secureImageUrls")
    var secureImageUrlList : List<String>? = null
    @SerialName("secureThumbnailUrls")
    var secureThumbnailUrlList : List<String>? = null
    @SerialName("thumbnailHeights")
    var thumbnailHeightList : List<Int>? = null
    @SerialName("thumbnailWidths")
    var thumbnailWidthList : List<Int>? = null

    @SerialName("refreshUrl")
    var refreshUrl : String? = null
    @SerialName("csl")
    var csList : List<String>? = null
    @SerialName("sl")
    var sizeList : List<Int>? = null
    @SerialName("wl")
    private var widthList : List<Int>? = null
    @SerialName("hl")
    private var heightList : List<Int>? = null
    @SerialName("mtl")
    var mimeTypeList : List<String>? = null
    @SerialName("cmtl")
    var commentList : List<String>? = null

    override fun checkToAddException(exceptions: MutableList<DataInvalidException>?) {
        val photoCount = getPhotoSize()
        // Each of the eight required lists must be non-null and exactly photoCount long; for
        // example, 3 thumbnail URLs but 2 MIME types records one exception. csList, commentList
        // and refreshUrl are not checked.
        val areAllNotNull = thumbnailHeightList != null &&
                photoCount == thumbnailHeightList?.size &&
                thumbnailWidthList != null &&
                photoCount == thumbnailWidthList?.size &&
                secureThumbnailUrlList != null &&
                photoCount == secureThumbnailUrlList?.size &&
                secureImageUrlList != null &&
                photoCount == secureImageUrlList?.size &&
                sizeList != null &&
                photoCount == sizeList?.size &&
                widthList != null &&
                photoCount == widthList?.size &&
                heightList != null &&
                photoCount == heightList?.size &&
                mimeTypeList != null &&
                photoCount == mimeTypeList?.size
        if (!areAllNotNull) {
            exceptions?.add(DataInvalidException(MultiPhotoAttachment::class.java, "ListSize is not equal."))
        }
    }

    override fun getTypeForPreview(): PreviewItem.PreviewType = PreviewItem.PreviewType.PHOTO

    /**
     * A null thumbnail URL list gives 0.
     */
    fun getPhotoSize() : Int {
        return secureThumbnailUrlList?.size ?: 0
    }

    fun toPhotoAttachment() : List<PhotoAttachment>? {
        val photoItems = ArrayList<PhotoAttachment>()

        // Returns null if the thumbnail URL list or any required list is null. An empty thumbnail
        // list returns an empty list, because forEachIndexed yields Unit and not null.
        secureThumbnailUrlList?.forEachIndexed { index, _ ->
            if (thumbnailHeightList != null &&
                    thumbnailWidthList != null &&
                    secureImageUrlList != null &&
                    sizeList != null &&
                    widthList != null &&
                    heightList != null &&
                    mimeTypeList != null) {

                photoItems.add(PhotoAttachment().apply {
                    secureThumbnailUrl = secureThumbnailUrlList!![index]
                    thumbnailHeight = thumbnailHeightList!![index]
                    thumbnailWidth = thumbnailWidthList!![index]
                    // Every photo gets the same refreshUrl.
                    url = refreshUrl
                    secureUrl = secureImageUrlList!![index]
                    // The optional lists are read only when they are present.
                    cs = csList?.get(index)
                    size = sizeList!![index]
                    width = widthList!![index]
                    height = heightList!![index]
                    mimeType = mimeTypeList!![index]
                    isExpired = isMultiPhotoExpired[index] ?: false
                    comment = commentList?.get(index)
                })
            } else {
                return null
            }

        } ?: return null

        return photoItems
    }
}
