/*
 * Two-way paging direction built as a sealed interface so that each object supplies its own name
 * and signed ordinal.
 */
package com.kakao.rocket.chatroom.ui

sealed interface ChatLogDirection {
    val name: String
    val ordinal: Int

    data object Previous : ChatLogDirection {
        override val name: String = "backward"
        /**
         * Previous is -1 and Next is +1, so the ordinal can act as a step sign.
         */
        override val ordinal: Int = -1
    }

    data object Next : ChatLogDirection {
        override val name: String = "forward"
        override val ordinal: Int = 1
    }
}
