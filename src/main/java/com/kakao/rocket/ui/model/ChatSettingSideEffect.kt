/*
 * One-off effects for the chat settings screen: screen navigations, a bottom sheet, a confirmation
 * dialog for revoking AI consent, toasts, and a dashboard refresh signal.
 */
package com.kakao.rocket.ui.model

sealed interface ChatSettingSideEffect {
    // 화면 이동
    data object OpenOperationTime : ChatSettingSideEffect
    data object OpenAiTime : ChatSettingSideEffect
    data object OpenLabelManage : ChatSettingSideEffect
    data object OpenAvailableGuide : ChatSettingSideEffect
    data object OpenUnavailableGuide : ChatSettingSideEffect
    /**
     * Shows a bottom sheet instead of opening another screen like the Open entries.
     */
    data object ShowTrustInfoBottomSheet : ChatSettingSideEffect
    data object OpenAiAgreement : ChatSettingSideEffect

    // AI 동의 철회 확인 다이얼로그
    data object ConfirmAiAgreementRevoke : ChatSettingSideEffect

    // 토스트
    data class ShowToast(val messageResId: Int) : ChatSettingSideEffect

    // 대시보드 새로고침 알림
    data object NotifyDashBoardRefresh : ChatSettingSideEffect
}
