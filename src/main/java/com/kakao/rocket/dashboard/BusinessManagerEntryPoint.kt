package com.kakao.rocket.dashboard

/**
 * Where the business manager was opened from on the dashboard; carried by
 * [DashBoardItemClickEvent.BusinessManagerClickEvent].
 */
enum class BusinessManagerEntryPoint {
    /** The AI manager suggestion card ("ai_manager_suggestion"). */
    AI_MANAGER_SUGGESTION,
}
