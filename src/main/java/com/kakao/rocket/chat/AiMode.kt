/*
 * Four AI usage states for a chat, with no attached data.
 */
package com.kakao.rocket.chat

enum class AiMode {
    NONE,
    USE,
    DISUSE,
    NEED_AGREE;
}
