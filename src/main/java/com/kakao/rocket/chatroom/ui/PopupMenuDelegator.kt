package com.kakao.rocket.chatroom.ui

import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.db.search.ChatLogSearchDaoHelper
import com.kakao.rocket.debug.ChatLogViewerActivity
import com.kakao.rocket.tracker.ChatRoomBubbleLongTapEvent
import com.kakao.rocket.tracker.ChatRoomBubbleAddKnowledgeClickEvent
import com.kakao.rocket.tracker.ChatRoomBubbleCopyClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.customweb.AiManageWebActivity
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v4.Item
import com.kakao.rocket.v4.PopupMenuDialogFragment
import kotlinx.coroutines.launch

/**
 * 팝업 메뉴 Delegate - 사용자 액션 및 팝업 메뉴 관리
 *
 * NewChatRoomActivity에 UI 대리(Delegation)를 제공한다.
 *
 * 책임:
 * - 팝업 메뉴 표시
 * - 사용자 액션 처리 (복사, AI 지식 생성, 재전송 등)
 * - 디버깅 액션 (로그 뷰어, 검색 텍스트)
 */
class PopupMenuDelegator(
    private val activity: BaseChatRoomActivity<*>,
    private val viewModel: ChatRoomScreenViewModel
) {

    // ========================================
    // Long Click 액션
    // ========================================

    /**
     * Long Click 처리 (복사, AI 지식 생성)
     *
     * @param chatLog 클릭된 채팅 로그
     * @param showLongClickAiMenu AI 메뉴 표시 여부
     */
    fun processLongClick(chatLog: ChatLog?, showLongClickAiMenu: Boolean) {
        // A null log shows no menu and records no tracking event.
        chatLog ?: return
        // Opening the menu is tracked separately from the item taps, which use ChatRoomBubbleCopyClickEvent and
        // ChatRoomBubbleAddKnowledgeClickEvent.
        Tracker.track(ChatRoomBubbleLongTapEvent)

        val popupMenuFragmentBuilder = PopupMenuDialogFragment.Builder()
        popupMenuFragmentBuilder.addItem(
            Item.Text(R.string.chatroom_popup_copy) {
                Tracker.track(ChatRoomBubbleCopyClickEvent)
                viewModel.copyToClipboard(chatLog.message)
            }
        )

        // Copy is always offered, but the AI knowledge entry appears only when the caller allows
        // it.
        if (showLongClickAiMenu) {
            popupMenuFragmentBuilder.addItem(
                Item.Text(R.string.chatroom_popup_create_ai_knowledge) {
                    Tracker.track(ChatRoomBubbleAddKnowledgeClickEvent)
                    activity.startActivity(
                        AiManageWebActivity.newIntentForAiKnowledgeCreate(
                            activity,
                            viewModel.profileId,
                            mapOf("from" to "chatroom"),
                            chatLog.message
                        )
                    )
                }
            )
        }

        // Both popup menus show under the same TAG.
        popupMenuFragmentBuilder.build().show(activity.supportFragmentManager, TAG)
    }

    // ========================================
    // 재전송 액션
    // ========================================

    /**
     * 재전송 뷰 클릭 처리
     *
     * @param chatLog 재전송할 채팅 로그
     */
    fun processResendViewClick(chatLog: ChatLog?) {
        // Only a SendingChatLog can be resent or removed. Any other log, or null, is ignored.
        val sendingChatLog = chatLog as? SendingChatLog ?: return

        PopupMenuDialogFragment.Builder()
            .addItem(
                Item.Text(R.string.chatroom_popup_resend) {
                    // The view scrolls to the bottom so the resent message is in view.
                    viewModel.sendChatLog(sendingChatLog)
                    activity.scrollToBottom()
                }
            )
            .addItem(
                Item.Text(R.string.chatroom_popup_remove) {
                    viewModel.removeSendingChatLog(sendingChatLog)
                }
            )
            .build()
            .show(activity.supportFragmentManager, TAG)
    }

    // ========================================
    // 디버깅 액션 (Private)
    // ========================================

    /**
     * 채팅 로그 뷰어 열기
     */
    private fun openChatLogViewer(chatLog: ChatLog) {
        activity.startActivity(ChatLogViewerActivity.newIntent(activity, chatLog))
    }

    /**
     * 지정된 chatlog를 unknown 상태로 업데이트
     */
    private fun removeUnknownChatLog(chatLog: ChatLog) {
        viewModel.setUnKnownChatLogData(chatLog)
    }

    /**
     * 채팅 로그의 검색 가능 텍스트 조회
     */
    private fun searchChatLogText(chatLog: ChatLog) {
        // lifecycleScope cancels the lookup and dialog if the activity is destroyed first.
        activity.lifecycleScope.launch {
            val chatLogSearch = ChatLogSearchDaoHelper.find(chatLog.id)
            // A missing search entry and empty text both fall through to the not-found message.
            val message = if (chatLogSearch?.searchableText.isNullOrEmpty().not()) {
                "검색용 텍스트 : " + chatLogSearch?.searchableText
            } else {
                "검색용 텍스트가 존재하지 않습니다."
            }
            RocketDialogUtils.showDialog(activity, message)
        }
    }

    // ========================================
    // Companion Object
    // ========================================

    companion object {
        private const val TAG = "PopupMenuFragment"
    }
}
