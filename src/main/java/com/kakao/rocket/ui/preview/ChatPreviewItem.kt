/*
 * Describes previewable chat media: kind, size, thumbnail size and URL, duration, and expired or
 * sending state.
 */
package com.kakao.rocket.ui.preview

import com.kakao.rocket.R

interface ChatPreviewItem : PreviewItem {
    var typeForPreview: Type?
    var sizeForPreview: Int
    var thumbWidthForPreview: Int
    var thumbHeightForPreview: Int
    var durationForPreview: Int
    var thumbUrl: String?
    var isExpiredForPreview: Boolean
    var isSendingPreview: Boolean

    /**
     * Pairs each media kind with a normal icon, an expired icon and a wildcard MIME type; AUDIO
     * reuses VIDEO's icons.
     */
    enum class Type(var defaultIcon: Int, var expiredIcon: Int, var mimeType: String) {
        PHOTO(R.drawable.chat_photo_secret_icon, R.drawable.icon_photo_expired, "image/*"),
        VIDEO(R.drawable.btn_chat_video_play, R.drawable.icon_video_expired, "video/*"),
        AUDIO(R.drawable.btn_chat_video_play, R.drawable.icon_video_expired, "audio/*");
    }
}
