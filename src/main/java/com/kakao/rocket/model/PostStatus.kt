/*
 * Serializable set of publication states a post can be in.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
enum class PostStatus {
    published,
    draft,
    scheduled;
}
