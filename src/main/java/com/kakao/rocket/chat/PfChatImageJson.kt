/*
 * Serializable image record; @JvmField exposes path, filename and s as plain mutable Java fields.
 */
package com.kakao.rocket.chat

import kotlinx.serialization.Serializable

@Serializable
class PfChatImageJson {
    @JvmField
    var path: String? = null

    @JvmField
    var filename: String? = null

    @JvmField
    var s: Long = 0
}
