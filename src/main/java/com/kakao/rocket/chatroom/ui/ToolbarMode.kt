package com.kakao.rocket.chatroom.ui

/**
 * Toolbar 모드
 *
 * Toolbar는 Normal 모드와 Search 모드 두 가지 상태를 가집니다.
 */
sealed interface ToolbarMode {
    /**
     * ToolbarMode is sealed, so a when over it is exhaustive with these two cases.
     */
    data object Normal : ToolbarMode

    data object Search : ToolbarMode
}
