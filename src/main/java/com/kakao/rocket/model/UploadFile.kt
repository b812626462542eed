/*
 * Serializable holder of a file URL with width and height, both defaulting to zero.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
class UploadFile {
    @JvmField
    var fileUrl: String? = null

    @JvmField
    var width: Int = 0

    @JvmField
    var height: Int = 0
}
