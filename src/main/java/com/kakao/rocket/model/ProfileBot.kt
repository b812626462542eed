/*
 * Holds bot settings for a profile as a serializable value. Encoding writes the snake_case keys,
 * while decoding also accepts the camelCase keys, and any key that is missing falls back to its
 * default.
 */
package com.kakao.rocket.model

/**
 * The name property has no SerialName, so it is read and written under the key "name" and has no
 * alternative spelling.
 */
@kotlinx.serialization.Serializable
data class ProfileBot(
    @kotlinx.serialization.SerialName("send_message_flag")
    @kotlinx.serialization.json.JsonNames("sendMessageFlag")
    val sendMessageFlag: Boolean = false,
    @kotlinx.serialization.SerialName("created_at")
    @kotlinx.serialization.json.JsonNames("createdAt")
    val createdAt:       Long    = 0L,
    @kotlinx.serialization.SerialName("bot_ext_url")
    @kotlinx.serialization.json.JsonNames("botExtUrl")
    val botExtUrl:       String? = null,
    @kotlinx.serialization.SerialName("is_bot_builder")
    @kotlinx.serialization.json.JsonNames("isBotBuilder")
    val isBotBuilder:    Boolean = false,
    val name: String? = null
)
