/*
 * Dashboard content entry carrying an optional icon URL, segment and tool type, plus a non-null
 * message.
 */
package com.kakao.rocket.model

data class BusinessManagerWebViewContent(
        val iconUrl: String? = null,
        val segment: String? = null,
        val toolType: String? = null,
        val message: String = ""
) : DashBoardContent()
