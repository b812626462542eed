/*
 * Serializable set of three media kinds, encoded by their lowercase constant names.
 */
package com.kakao.rocket.message

import kotlinx.serialization.Serializable

@Serializable
enum class MediaType {
    none,
    img,
    video,
}
