/*
 * Suspending action that accepts a chat room and performs no work.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.chat.ChatRoom

class PartialPropertyLoader {
    suspend operator fun invoke(room: ChatRoom) {
        /* DO NOTHING */
    }
}
