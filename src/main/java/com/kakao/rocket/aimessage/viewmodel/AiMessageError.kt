/*
 * Error events for the screen; NormalError carries a retry action that does nothing by default.
 */
package com.kakao.rocket.aimessage.viewmodel

sealed interface AiMessageError {
    data class NormalError(val onRetry: () -> Unit = {}) : AiMessageError
}
