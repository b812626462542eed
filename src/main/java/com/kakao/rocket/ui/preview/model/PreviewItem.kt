/*
 * Defines the shared preview contract: From tells whether an item came from a post or a chat, and
 * getTypeForPreview picks a PreviewType, which carries the normal icon, the expired icon and a
 * wildcard MIME pattern.
 */
package com.kakao.rocket.ui.preview.model

import com.kakao.rocket.R

interface PreviewItem {
    enum class From {
        POST, CHAT;

        val isChat: Boolean
            get() = this == CHAT

        val isPost: Boolean
            get() = this == POST
    }

    fun getTypeForPreview(): PreviewType

    enum class PreviewType(var defaultIcon: Int, var expiredIcon: Int, var mimeType: String) {
        PHOTO(R.drawable.chat_photo_secret_icon, R.drawable.icon_photo_expired, "image/*"),
        VIDEO(R.drawable.btn_chat_video_play, R.drawable.icon_video_expired, "video/*"),
        AUDIO(R.drawable.btn_chat_video_play, R.drawable.icon_video_expired, "audio/*");

        val isPhotoPreview: Boolean
            get() = this == PHOTO
        val isVideoPreview: Boolean
            get() = this == VIDEO
    }
}
