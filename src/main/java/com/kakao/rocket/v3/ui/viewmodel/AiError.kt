package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.util.RocketDialogItem

/**
 * 조수AI 에러 모델
 */
sealed interface AiError {
    /**
     * 프롬프트 에러
     */
    data object PromptError : AiError

    /**
     * 네트워크 에러
     */
    data object NetworkError : AiError

    /**
     * 조수AI 응답 타임아웃
     */
    data object TimeOut : AiError

    /**
     * 일반적 명시적 에러
     */
    data class NormalError(
        val customDialogItem: RocketDialogItem? = null,
    ) : AiError
}
