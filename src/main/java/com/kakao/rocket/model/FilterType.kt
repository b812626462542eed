/*
 * Lists the areas a filter targets: posts, chat rooms, messages, coupons and store reviews.
 */
package com.kakao.rocket.model

enum class FilterType {
    POST,
    CHATROOM,
    MESSAGE,
    COUPON,
    MY_STORE_REVIEW
}
