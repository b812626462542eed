/*
 * Three states for the bottom list's attachment: AddPostCoupon when nothing is attached, a chosen
 * post, or a chosen coupon.
 */
package com.kakao.rocket.aimessage.model

import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.PublishedPost

sealed interface AttachmentSelection {
    data object AddPostCoupon : AttachmentSelection
    data class AttachedPost(val post: PublishedPost) : AttachmentSelection
    data class AttachedCoupon(val coupon: Coupon) : AttachmentSelection
}
