package com.kakao.rocket.chat

import com.kakao.rocket.chatroom.core.ChatLogList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The chat room's own rules read by its screens: when AI answers, when the consult dot is green,
 * which room changes reload the drawer's extra info, and when the talk user counts as deactivated.
 */
class ChatRoomRulesTest {

    @Test
    fun aiIsInUseOnlyWithAgreementFlagAndAvailability() {
        assertTrue(PfProfileConsult(aiAgreement = true, aiFlag = true, isAiAvailable = true).useAi())
        // An explicit refusal wins over the flag.
        assertEquals(AiMode.NEED_AGREE, PfProfileConsult(aiAgreement = false, aiFlag = true).getAiMode())
        assertFalse(PfProfileConsult(aiAgreement = false, aiFlag = true, isAiAvailable = true).useAi())
        assertFalse(PfProfileConsult(aiAgreement = true, aiFlag = true, isAiAvailable = null).useAi())
        assertFalse((null as PfProfileConsult?).useAi())
    }

    @Test
    fun consultDotNeedsTheConsultFlag() {
        assertFalse(PfProfileConsult(isConsultFlag = false, isChatAvailable = true).isDotGreen())
        assertTrue(PfProfileConsult(isConsultFlag = true, isChatAvailable = true).isDotGreen())
        assertFalse(PfProfileConsult(isConsultFlag = true, isChatAvailable = null).isDotGreen())
        assertTrue(
            PfProfileConsult(isConsultFlag = true, aiAgreement = true, aiFlag = true, isAiAvailable = true).isDotGreen()
        )
    }

    @Test
    fun onlyAssigneeLabelsAndDoneNeedExtraInfo() {
        val room = ChatRoom(id = 1, name = "a", assigneeId = 7, chatLabelIds = listOf(1L), isDone = false)
        assertFalse(room.needExtraInfo(ChatRoom(id = 1, name = "b", assigneeId = 7, chatLabelIds = listOf(1L))))
        assertTrue(room.needExtraInfo(ChatRoom(id = 1, name = "a", assigneeId = 8, chatLabelIds = listOf(1L))))
        assertTrue(room.needExtraInfo(ChatRoom(id = 1, name = "a", assigneeId = 7, chatLabelIds = listOf(2L))))
        assertTrue(room.needExtraInfo(ChatRoom(id = 1, name = "a", assigneeId = 7, chatLabelIds = listOf(1L), isDone = true)))
    }

    @Test
    fun missingTalkUserCountsAsDeactivated() {
        assertTrue(ChatRoom(talkUser = null).hasDeactivatedTalkUser)
        assertFalse(ChatRoom(talkUser = Author(id = 3L)).hasDeactivatedTalkUser)
        assertTrue(ChatRoom(talkUser = Author(id = 3L, deactivatedAt = 1_000L)).hasDeactivatedTalkUser)
    }

    @Test
    fun removingTheReadMarkKeepsTheRoomsOtherLogs() {
        val list = ChatLogList()
        list.add(ChatLog.newInstance(1, ChatMessageType.Text, 1_700_000_000_000L, 5))
        list.add(ChatLog.newInstance(2, ChatMessageType.LastRead, 1_700_000_000_000L, 5))
        list.remove(ChatLog.newInstance(2, ChatMessageType.LastRead, 1_700_000_000_000L, 5))
        list.add(ChatLog.newInstance(3, ChatMessageType.Text, 1_700_000_060_000L, 5))
        list.remove(ChatLog.newInstance(1, ChatMessageType.Text, 1_700_000_000_000L, 5))
        assertTrue(list.any { it.id == 3L && it.chatMessageType == ChatMessageType.Text })
    }

    @Test
    fun removingOneLogOfADayKeepsThatDaysDateLine() {
        val list = ChatLogList()
        list.add(ChatLog.newInstance(1, ChatMessageType.Text, 1_700_000_000_000L, 5))
        list.add(ChatLog.newInstance(2, ChatMessageType.Text, 1_700_000_060_000L, 5))
        list.remove(ChatLog.newInstance(2, ChatMessageType.Text, 1_700_000_060_000L, 5))
        assertTrue(list.any { it.chatMessageType == ChatMessageType.TimeLine })
    }
}
