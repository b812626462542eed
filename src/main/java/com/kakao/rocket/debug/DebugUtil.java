/*
 * Fills the chat tables with dummy data and removes it again. makeDummyChatRoom creates 100 rooms
 * with ids 0 to 99, calls makeDummyChatLog for each one, and then upserts the rooms in one batch.
 * removeDummyChatRoom deletes rooms 0 to 99 and the logs of each of them.
 */
package com.kakao.rocket.debug;

import com.kakao.rocket.db.yellowid.model.YiChatLog;
import com.kakao.rocket.db.yellowid.model.YiChatLogDAO;
import com.kakao.rocket.db.yellowid.model.YiChatRoom;
import com.kakao.rocket.db.yellowid.model.YiChatRoomDAO;
import com.kakao.rocket.db.yellowid.model.YiMember;

import java.util.ArrayList;
import java.util.List;

public class DebugUtil
{
    /**
     * Logs per room.
     */
    private static final int CHAT_LOG_COUNT = 10;
    /**
     * Rooms are numbered 0 up to this count minus 1.
     */
    private static final int CHAT_ROOM_COUNT = 100;

    /**
     * Log ids are roomId * 113 + i. Room 2 gets ids 226 to 235, and since 10 is less than 113,
     * ranges from different rooms never overlap.
     */
    public static void makeDummyChatLog(long roomId, long profileId)
    {
        YiChatLogDAO logDao = YiChatLogDAO.instance();

        List<YiChatLog> chatLogs = new ArrayList<YiChatLog>();
        for (int i = 0; i < CHAT_LOG_COUNT; i++) {
            YiChatLog chatLog = new YiChatLog();
            chatLog.setId((roomId * 113) + i);
            chatLog.setChatRoomId(roomId);

            String message = "Chat Room " + roomId + " Message " + i;
            chatLog.setMessage(message);

            // Alternate the author between 0 and the given profile
            if (i % 2 == 0) {
                chatLog.setAuthorId(0L);
            } else {
                chatLog.setAuthorId(profileId);
            }

            chatLog.setChatMessageType(YiChatLog.ChatMessageType.Text);
            chatLogs.add(chatLog);
        }

        logDao.insertOrUpdate(chatLogs);
    }

    /**
     * Inserts 1000 logs, 10 per room, before the 100 rooms are written. Every room gets the same
     * fixed profile id; the argument is used only as the log author.
     */
    public static void makeDummyChatRoom(long profileId)
    {
        YiChatRoomDAO roomDao = YiChatRoomDAO.instance();

        List<YiChatRoom> chatRooms = new ArrayList<YiChatRoom>();
        for (int i = 0; i < CHAT_ROOM_COUNT; i++) {
            YiMember chatMember = new YiMember();
            chatMember.userId = 0L;
            chatMember.nickName = "Test" + i;
            chatMember.profileImageUrl = "";

            YiChatRoom chatRoom = new YiChatRoom();
            chatRoom.setId(i);
            chatRoom.setProfileId(42661L);
            chatRoom.setMember(chatMember);

            String lastMessage = "Test Room " + i;
            chatRoom.setLastMessage(lastMessage);
            chatRooms.add(chatRoom);

            // The loop index is the room id, so each room's logs point at it.
            makeDummyChatLog(i, profileId);
        }

        roomDao.insertOrUpdate(chatRooms);
    }

    public static void removeDummyChatLogs(long paramLong)
    {
        YiChatLogDAO.instance();
    }

    /**
     * Deletes by the same ids 0 to 99 that makeDummyChatRoom uses.
     */
    public static void removeDummyChatRoom()
    {
        YiChatRoomDAO roomDao = YiChatRoomDAO.instance();
        YiChatLogDAO logDao = YiChatLogDAO.instance();

        for (int i = 0; i < CHAT_ROOM_COUNT; i++) {
            roomDao.delete(i);
            logDao.deleteByChatId(i);
        }
    }
}
