/*
 * Holds file fields read by kotlinx.serialization; any absent key keeps its zero or empty default.
 */
package com.kakao.rocket.chat

import kotlinx.serialization.Serializable

@Serializable
class PfChatFileJson {
    val expire: Long = 0
    val k: String = ""
    val mt: String = ""
    val name: String = ""
    val s: Long = 0
    val size: Int = 0
    val url: String = ""
}
