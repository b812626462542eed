/*
 * Declares an optional editable caption for post-write thumbnail items.
 */
package com.kakao.rocket.ui.picker.model

interface PlusFriendPostWriteThumbnailItem {
    val editCaption: String?
}
