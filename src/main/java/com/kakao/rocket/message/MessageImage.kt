/*
 * Serializable holder for one image's id, filename, pixel size, type and url, with fields exposed
 * directly to Java.
 */
package com.kakao.rocket.message

import kotlinx.serialization.Serializable

@Serializable
class MessageImage {
    @JvmField
    var id: Long = 0
    @JvmField
    var filename: String? = null
    @JvmField
    var width: Int = 0
    @JvmField
    var height: Int = 0
    @JvmField
    var type: String? = null
    @JvmField
    var url: String? = null
}
