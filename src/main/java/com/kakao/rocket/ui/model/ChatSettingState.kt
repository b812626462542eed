/*
 * Immutable UI state for a chat settings screen, combining a trust info card, a consultation
 * toggle, per-day operation time rows and an optional AI section.
 */
package com.kakao.rocket.ui.model

data class ChatSettingState(
    val profileId: Long,
    val trustInfo: TrustInfoCardUi,
    val consultEnabled: Boolean,
    val operationTime: List<OperationTimeRowUi>,
    val showAvailableGuide: Boolean,
    val ai: AiSectionUi?,
) {
    data class TrustInfoCardUi(
        val isDotGreen: Boolean,
        val summary: TrustSummaryUi,
        val showHelpIcon: Boolean,
    )

    data class TrustSummaryUi(
        val isConsultFlag: Boolean,
        val useAi: Boolean,
        val responseTimeSeconds: Int?,
        val responseRate: Int?,
    )

    /**
     * Ready holds the switch and time row values, while NeedAgree holds none; because ai is
     * nullable, a state may hold neither case.
     */
    sealed interface AiSectionUi {
        data class Ready(
            val switchChecked: Boolean,
            val aiTimeRowVisible: Boolean,
            val aiTimeText: String,
        ) : AiSectionUi
        data object NeedAgree : AiSectionUi
    }

    data class OperationTimeRowUi(
        val dayLabel: String,
        val timeText: String,
    )
}
