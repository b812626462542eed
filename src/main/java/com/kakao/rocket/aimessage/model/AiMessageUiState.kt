/*
 * Two singleton states; because the interface is sealed, a when over them needs no else branch.
 */
package com.kakao.rocket.aimessage.model

sealed interface AiMessageUiState {
    object ClickedTextField : AiMessageUiState

    object NotClickedTextField : AiMessageUiState
}
