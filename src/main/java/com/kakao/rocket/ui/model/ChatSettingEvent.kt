package com.kakao.rocket.ui.model

// ── MVI 계약: Event / SideEffect ───────────────────────────────────────────

sealed interface ChatSettingEvent {
    // 운영 시간
    data object ClickOperationTime : ChatSettingEvent
    /**
     * Operation time has two separate click events, but only one OpenOperationTime side effect is
     * declared.
     */
    data object ClickOperationTimeDetail : ChatSettingEvent

    // AI 시간
    data object ClickAiTime : ChatSettingEvent

    // 상담 토글 (새로운 상태값을 담음)
    data class ToggleConsult(val enabled: Boolean) : ChatSettingEvent

    // 기타 항목
    data object ClickLabelManage : ChatSettingEvent
    data object ClickAvailableGuide : ChatSettingEvent
    data object ClickUnavailableGuide : ChatSettingEvent
    data object ClickTrustInfoHelp : ChatSettingEvent

    // AI 토글 (새로운 상태값을 담음)
    data class ToggleAi(val enabled: Boolean) : ChatSettingEvent

    // AI 동의 철회
    data object ClickAiAgreementRevoke : ChatSettingEvent
    /**
     * Has no payload and is its own event, apart from ClickAiAgreementRevoke.
     */
    data object ClickAiAgreement : ChatSettingEvent
}
