/*
 * Toasts the AI knowledge add success message on the activity layout.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.R

fun ChatRoomActivity.showAiKnowledgeAddSuccess() {
    layout.showToast(R.string.chatroom_ai_knowledge_add_success)
}
