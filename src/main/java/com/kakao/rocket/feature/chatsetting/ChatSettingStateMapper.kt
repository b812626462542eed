/*
 * Turns a profile, its bot and its consult settings into the chat settings screen state, and holds
 * the small rules the screen uses for the consult toggle. The trust card reads the stored consult
 * flag, while consultEnabled and the AI section use the override when one is given. Operation time
 * rows cover every WeekOfDay entry, not just the days in the time table. The available guide needs
 * Bizchat and Alimtalk to be exactly false, so a null flag hides it.
 */
package com.kakao.rocket.feature.chatsetting

import android.content.Context
import com.kakao.rocket.R
import com.kakao.rocket.chat.AiMode
import com.kakao.rocket.chat.ConsultTimeRow
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.WeekOfDay
import com.kakao.rocket.chat.aiMode
import com.kakao.rocket.chat.isDotGreen
import com.kakao.rocket.chat.useAi
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileBot
import com.kakao.rocket.ui.model.ChatSettingState

// 프로필과 상담 정보를 조합해 채팅 설정 화면의 표시 상태를 계산합니다.
internal fun buildChatSettingState(
    context: Context,
    profileId: Long,
    consult: PfProfileConsult,
    profile: Profile,
    profileBot: ProfileBot,
    consultEnabledOverride: Boolean? = null
): ChatSettingState {
    // override 값이 있으면 상담 설정값보다 우선 사용합니다.
    val consultEnabled = consultEnabledOverride ?: consult.isConsultFlag
    // Trust summary and help icon use consult.isConsultFlag directly, so an override leaves them
    // unchanged; aiTimeText falls back to an empty string when the mode's text1 is null.
    return ChatSettingState(
        profileId = profileId,
        trustInfo = ChatSettingState.TrustInfoCardUi(
            isDotGreen = consult.isDotGreen(),
            summary = ChatSettingState.TrustSummaryUi(
                isConsultFlag = consult.isConsultFlag,
                useAi = consult.useAi(),
                responseTimeSeconds = consult.chatTrustedInfo?.responseTime,
                responseRate = consult.chatTrustedInfo?.responseRate
            ),
            showHelpIcon = consult.isConsultFlag
        ),
        consultEnabled = consultEnabled,
        operationTime = operationTimeRows(context, consult.weekTimeTable),
        showAvailableGuide = shouldShowAvailableGuide(
            isBizchat = profile.isBizchat,
            isAlimtalk = profile.isAlimtalk,
            isBotBuilder = profileBot.isBotBuilder
        ),
        ai = deriveAiSection(
            aiMode = consult.getAiMode(),
            isConsultFlag = consultEnabled,
            aiTimeText = consult.aiMode().text1?.let { context.getString(it) } ?: ""
        )
    )
}

// 비활성화 요청은 항상 허용하고, 활성화 요청은 talkStatus가 있을 때만 허용합니다.
internal fun canEnableConsult(
    isEnable: Boolean,
    talkStatus: Boolean
): Boolean = !isEnable || talkStatus

// 비즈챗과 알림톡이 모두 false이고 봇빌더가 아닐 때만 안내를 표시합니다.
internal fun shouldShowAvailableGuide(
    isBizchat: Boolean?,
    isAlimtalk: Boolean?,
    isBotBuilder: Boolean
): Boolean = isBizchat == false && isAlimtalk == false && !isBotBuilder

// 실패 후 토글 UI 복원 시에는 incomplete-data 케이스에서 요청값을 유지하고, 그 외에는 되돌립니다.
internal fun resolveConsultToggleFailureSwitch(
    isEnable: Boolean,
    isIncompleteData: Boolean
): Boolean = if (isIncompleteData) {
    // Incomplete data keeps the switch at the requested value, e.g. isEnable=true gives true.
    isEnable
} else {
    // Any other failure returns the opposite of the request, e.g. a failed enable (true) puts the
    // switch back to off (false).
    !isEnable
}

/**
 * One row per WeekOfDay entry in enum order; if the table holds duplicate rows for a day, find
 * uses only the first.
 */
private fun operationTimeRows(
    context: Context,
    weekTimeTable: List<ConsultTimeRow>
): List<ChatSettingState.OperationTimeRowUi> {
    // 모든 요일에 대해 운영 시간표에서 해당 요일의 행을 찾아 표시합니다.
    return WeekOfDay.entries.map { day ->
        val row = weekTimeTable.find { it.day == day }
        ChatSettingState.OperationTimeRowUi(
            dayLabel = context.getString(day.resText),
            timeText = if (row != null) {
                // A 24-hour row shows the fixed label and ignores its start and end times.
                if (row.is24Hours) {
                    context.getString(R.string.chat_setting_twenty_four_hours)
                } else {
                    "${row.refinedStartAt()} ~ ${row.refinedEndAt()}"
                }
            } else {
                // Days missing from the table still get a row, labelled as not operating.
                context.getString(R.string.chat_setting_no_operate_chatting)
            }
        )
    }
}

/**
 * Returns null to hide the section when consult is off or the mode is NONE; NEED_AGREE gives the
 * agreement prompt and any other mode gives a ready section.
 */
internal fun deriveAiSection(
    aiMode: AiMode,
    isConsultFlag: Boolean,
    aiTimeText: String
): ChatSettingState.AiSectionUi? {
    // AI 설정 섹션은 상담 활성화와 AI 모드 조합에 따라 동적으로 계산합니다.
    if (!isConsultFlag || aiMode == AiMode.NONE) return null

    return if (aiMode == AiMode.NEED_AGREE) {
        ChatSettingState.AiSectionUi.NeedAgree
    } else {
        // Only USE checks the switch and shows the time row, so any other mode reaching here gets
        // an unchecked switch with the row hidden.
        ChatSettingState.AiSectionUi.Ready(
            switchChecked = aiMode == AiMode.USE,
            aiTimeRowVisible = aiMode == AiMode.USE,
            aiTimeText = aiTimeText
        )
    }
}
