/*
 * Declares an item that can report an image URL for a post.
 */
package com.kakao.rocket.message.sender.model;

public interface AttachmentListItem {
    String getPostItemImageUrl();
}
