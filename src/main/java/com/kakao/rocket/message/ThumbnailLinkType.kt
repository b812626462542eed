package com.kakao.rocket.message

import kotlinx.serialization.Serializable

/**
 * Where a message content's thumbnail links to; the same targets as MessageLinkType.
 */
@Serializable
enum class ThumbnailLinkType {
    post, coupon, url, music, bizform, talk_store
}
