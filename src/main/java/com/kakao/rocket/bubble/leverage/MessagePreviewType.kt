/*
 * Defines three preview kinds, each paired with its lowercase string tag.
 */
package com.kakao.rocket.bubble.leverage

enum class MessagePreviewType(val type: String) {
    TEMPLATE("template"),
    WRITE("write"),
    MESSAGE("message");
}
