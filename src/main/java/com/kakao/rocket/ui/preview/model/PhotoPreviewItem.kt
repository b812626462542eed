/*
 * Adapts a chat photo attachment to the preview model, reading each field from whichever of three
 * shapes the wrapped item has: a single photo, one child of a multi-photo set picked by
 * childPosition, or an attachment still being sent. Every property routes through getProperValue,
 * which dispatches on the item's runtime type to the matching lambda. The overload with
 * defaultValue turns a missing result into a fixed fallback. A shape with no lambda for a field
 * yields null or that default.
 */
package com.kakao.rocket.ui.preview.model

import com.kakao.rocket.chat.attachment.MultiPhotoAttachment
import com.kakao.rocket.chat.attachment.PhotoAttachment
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.util.FileUtils

class PhotoPreviewItem(id: Long, item: PreviewItem, val childPosition: Int = 0) : BasePreviewItem(id, item) {
    override val from: PreviewItem.From
        get() = PreviewItem.From.CHAT
    /**
     * Multi-photo children never supply a thumbnail here, while a sending item falls back to its
     * local path.
     */
    override val thumbUrl: String?
        get() = getProperValue(item,
                singlePhotoAction = PhotoAttachment::thumbnailUrl,
                multiPhotoAction = { null },
                sendingAction = SendingAttachment::localPath)
    /**
     * For a multi-photo set, childPosition is not used, so every child returns the same
     * refreshUrl.
     */
    override val originUrl: String?
        get() = getProperValue(item,
                singlePhotoAction = PhotoAttachment::url,
                multiPhotoAction = MultiPhotoAttachment::refreshUrl,
                sendingAction = SendingAttachment::localPath)
    override val description: String?
        get() = getProperValue(item,
                singlePhotoAction = PhotoAttachment::comment,
                multiPhotoAction = { it.commentList?.get(childPosition) },
                sendingAction = SendingAttachment::comment)

    /**
     * No sending lambda is given, so an item being sent always reports not expired, and a child
     * with no expiry entry also counts as not expired.
     */
    override val isExpiredForPreview: Boolean
        get() = getProperValue(item,
                singlePhotoAction = PhotoAttachment::isExpired,
                multiPhotoAction = { it.isMultiPhotoExpired[childPosition] ?: false },
                defaultValue = false)
    override val thumbWidthForPreview: Int
        get() = getProperValue(item,
                singlePhotoAction = PhotoAttachment::width,
                multiPhotoAction = { it.thumbnailWidthList?.get(childPosition) },
                sendingAction = SendingAttachment::widthWrapper,
                defaultValue = 0)
    override val thumbHeightForPreview: Int
        get() = getProperValue(item,
                singlePhotoAction = PhotoAttachment::height,
                multiPhotoAction = { it.thumbnailHeightList?.get(childPosition) },
                sendingAction = SendingAttachment::heightWrapper,
                defaultValue = 0)
    /**
     * Sending items have no size lambda and report 0.
     */
    override val sizeForPreview: Int
        get() = getProperValue(item,
                singlePhotoAction = { it.size },
                multiPhotoAction = { it.sizeList?.get(childPosition) },
                defaultValue = 0)
    override val secureThumbUrl: String?
        get() = getProperValue(item,
                singlePhotoAction = PhotoAttachment::secureThumbnailUrl,
                multiPhotoAction = { it.secureThumbnailUrlList?.get(childPosition) })
    override val secureOriginUrl: String?
        get() = getProperValue(item,
                singlePhotoAction = PhotoAttachment::secureUrl,
                multiPhotoAction = { it.secureImageUrlList?.get(childPosition) },
                sendingAction = SendingAttachment::localUri)
    override val fileParamsType: FileUtils.FileParams.Type
        get() = FileUtils.FileParams.Type.PHOTO
    val isMultiPhoto: Boolean
        get() = item is MultiPhotoAttachment
    val multiPhotoPosition: Int?
        get() = if (item is MultiPhotoAttachment) childPosition else null
    /**
     * Counts 1 for any item that is not a multi-photo set.
     */
    val multiPhotoSize: Int
        get() = (item as? MultiPhotoAttachment)?.getPhotoSize() ?: 1
    val mimeType: String?
        get() = getProperValue(item,
                singlePhotoAction = PhotoAttachment::mimeType,
                multiPhotoAction = { it.mimeTypeList?.get(childPosition) })
    /**
     * Children of one multi-photo message share the id, so the position is appended to give each
     * child its own log id; for example, id 42 with child 3 gives 42_3.
     */
    override val logId: String
        get() = if (isMultiPhoto) "${id}_$childPosition" else "$id"

    /**
     * Checks run in order and the first matching type wins. An item of no listed type, or a
     * sending item when sendingAction is null, gives null.
     */
    private fun <T: PreviewItem, R> getProperValue(value: T, singlePhotoAction: (PhotoAttachment) -> R?, multiPhotoAction: (MultiPhotoAttachment) -> R?, sendingAction: ((SendingAttachment) -> R?)? = null): R? {
        return when {
            value is PhotoAttachment -> singlePhotoAction(value)
            value is MultiPhotoAttachment -> multiPhotoAction(value)
            value is SendingAttachment && sendingAction != null -> sendingAction(value)
            else -> null
        }
    }

    /**
     * Callers choose this overload by naming defaultValue, and it always returns a non-null R; for
     * example, a sending item asked for sizeForPreview gives 0.
     */
    private fun <T: PreviewItem, R> getProperValue(value: T, singlePhotoAction: (PhotoAttachment) -> R?,
                                                   multiPhotoAction: (MultiPhotoAttachment) -> R?, sendingAction: ((SendingAttachment) -> R?)? = null, defaultValue: R): R {
        return getProperValue(value, singlePhotoAction, multiPhotoAction, sendingAction) ?: defaultValue
    }
}
