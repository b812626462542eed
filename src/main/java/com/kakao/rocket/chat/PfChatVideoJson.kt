/*
 * Maps a JSON object with snake_case keys such as upload_token and next_offset onto Kotlin
 * properties through @SerialName. Every parameter has a default, so absent keys still decode, and
 * only errorCode can be changed afterwards.
 */
package com.kakao.rocket.chat

import com.kakao.rocket.chat.attachment.SendingAttachment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PfChatVideoJson(
        @SerialName("status") val status: String = "",
        @SerialName("upload_token") val uploadToken: String = "",
        @SerialName("next_offset") val nextOffset: Long = 0,

        @SerialName("attachment") val attachment: SendingAttachment? = null,
        @SerialName("error_msg") val errorMsg: String? = null,
        @SerialName("error_code") var errorCode: Int = 0
) {

}
