/*
 * Serializable file attachment; size is serialized under "s", and fields default to empty or zero.
 */
package com.kakao.rocket.chat.attachment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FileAttachment : Attachment() {
    var name: String = ""
    var url: String = ""
    @SerialName("s") var size: Long = 0
    var expire: Long = 0
}
