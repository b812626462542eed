package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.message.Message

private const val RECENT_DRAFT_MESSAGE_LIMIT = 2

/**
 * Keeps list order; returns the first two editable messages at most, possibly none.
 */
fun List<Message>.toRecentDraftMessages(): List<Message> {
    return filter { it.isEditableInRocket }
            .take(RECENT_DRAFT_MESSAGE_LIMIT)
}
