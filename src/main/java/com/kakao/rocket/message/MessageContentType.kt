/*
 * Serializable message content kinds, each serialized under its constant name.
 */
package com.kakao.rocket.message

import kotlinx.serialization.Serializable

@Serializable
enum class MessageContentType {
    thumbnail,
    text,
    item,
    button,
    coupon_book,
    coupon_book_item
}
