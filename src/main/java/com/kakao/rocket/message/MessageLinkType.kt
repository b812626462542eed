/*
 * Serializable link kinds; kotlinx serializes each by its lowercase constant name.
 */
package com.kakao.rocket.message

import kotlinx.serialization.Serializable

@Serializable
enum class MessageLinkType {
    post, coupon, url, music, bizform, talk_store
}
