/*
 * Reads and writes chat rooms in the "chat_rooms" table through a lazily created shared DAO.
 * Before each write through insertOrUpdate(List) or update, checkAndMergeChatRoom loads the stored
 * row and copies in the last log id, last seen log id and last message when the incoming room
 * lacks them. getChatRooms wraps a filtered, ordered query in an RxJava Single.
 */
package com.kakao.rocket.db.yellowid.model;

import android.content.ContentValues;

import com.kakao.rocket.db.yellowid.YiDataBaseWrapper;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

import org.json.JSONObject;

public class YiChatRoomDAO extends YiBaseDAO<YiChatRoom> {

    public final static String TABLE_NAME = "chat_rooms";

    private static YiChatRoomDAO instance;

    public static YiChatRoomDAO instance() {
        if (instance == null) {
            synchronized (YiChatRoomDAO.class) {
                if (instance == null) {
                    instance = new YiChatRoomDAO();
                }
            }
        }
        return instance;
    }

    public YiChatRoomDAO() {
        super(TABLE_NAME);
    }

    /**
     * Returns null when no row has this id or reading fails; the cursor is closed on every path.
     */
    public YiChatRoom getChatRoom(long id) {
        Cursor c = null;
        YiChatRoom room = null;
        try {
            c = get(null, id);
            if (c != null && c.moveToFirst()) {
                room = populateObject(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return room;
    }

    public io.reactivex.Single<List<YiChatRoom>> getChatRooms(final long accountId, final long myProfileId, final boolean isBlocked) {
        // Single.create defers the query until subscription, and each subscription runs it again.
        return Single.create(emitter -> {
            List<YiChatRoom> itemList = new ArrayList<>();
            String[] columns = null;
            // Example: myProfileId 42 and isBlocked true give "profile_id=42 AND blocked=1"; the
            // numbers go straight into the SQL text.
            String selection = String.format("%s=%s AND %s=%d",
                    YiChatRoom.COL_PROFILE_ID, myProfileId + "",
                    YiChatRoom.COL_BLOCKED, isBlocked ? 1 : 0);
            String orderBy = String.format("%s DESC", YiChatRoom.COL_UPDATED_AT);

            Cursor c = get(columns, selection, orderBy);
            // If populateObject throws on a row, the loop stops and the error is printed. The
            // rooms read so far are still emitted, so the Single succeeds.
            try {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    itemList.add(populateObject(c));
                    c.moveToNext();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            emitter.onSuccess(itemList);
        });
    }

    /**
     * All rooms are written in one transaction. If any merge or write throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back every write made in this
     * call.
     */
    public void insertOrUpdate(List<YiChatRoom> rooms) {
        YiDataBaseWrapper db = getDB();
        db.beginTransaction();
        try {
            for (YiChatRoom room : rooms) {
                checkAndMergeChatRoom(room);
                insertOrUpdate(room);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int update(YiChatRoom chatObj) {
        checkAndMergeChatRoom(chatObj);
        return super.update(chatObj);

    }

    /**
     * An incoming 0, or the literal text "null" as the message, counts as missing. Copying a
     * stored 0 back changes nothing, because the setters ignore 0. Rooms with no stored row pass
     * through unchanged.
     */
    private void checkAndMergeChatRoom(YiChatRoom room) {
        YiChatRoom chatRoom = getChatRoom(room.getId());
        if (chatRoom != null) {
            if (room.getLastLogId() == 0) {
                room.setLastLogId(chatRoom.getLastLogId());
            }
            if (room.getLastSeenLogId() == 0) {
                room.setLastSeenLogId(chatRoom.getLastSeenLogId());
            }
            if (room.getLastMessage().equals("null")) {
                room.setLastMessage(chatRoom.getLastMessage());
            }
        }
    }

    /**
     * Only the blocked column of the row with this id changes.
     */
    public void updateBlocked(YiChatRoom chatObj) {
        ContentValues cv = new ContentValues();
        cv.put(YiChatRoom.COL_BLOCKED, chatObj.isBlocked());

        update(chatObj.getId(), cv);
    }

    @Override
    public YiChatRoom populateObject(Cursor c) throws Exception {
        YiChatRoom chat = new YiChatRoom();
        chat.setId(c.getLong(c.getColumnIndex(YiChatRoom.COL_ID)));
        chat.setAccountId(c.getLong(c.getColumnIndex(YiChatRoom.COL_ACCOUNT_ID)));
        chat.setProfileId(c.getLong(c.getColumnIndex(YiChatRoom.COL_PROFILE_ID)));
        chat.setName(c.getString(c.getColumnIndex(YiChatRoom.COL_NAME)));
        chat.setLastLogId(c.getLong(c.getColumnIndex(YiChatRoom.COL_LAST_LOG_ID)));
        chat.setLastMessage(c.getString(c.getColumnIndex(YiChatRoom.COL_LAST_MESSAGE)));
        chat.setLastSeenLogId(c.getLong(c.getColumnIndex(YiChatRoom.COL_LAST_SEEN_LOG_ID)));
        // The setters keep their guards here: a blank message leaves "", and setUpdatedAt only
        // takes values above 0.
        chat.setUpdatedAt(c.getLong(c.getColumnIndex(YiChatRoom.COL_UPDATED_AT)));
        chat.setUnreadCount(c.getInt(c.getColumnIndex(YiChatRoom.COL_UNREAD_COUNT)));
        chat.setBlocked(c.getInt(c.getColumnIndex(YiChatRoom.COL_BLOCKED)) > 0);
        // The member column must hold JSON object text; otherwise the exception reaches the
        // caller, and getChatRoom and getChatRooms both catch it.
        chat.setMember(YiMember.createFromJSON(new JSONObject(c.getString(c.getColumnIndex(YiChatRoom.COL_MEMBER)))));
        return chat;
    }

    @Override
    public String getPrimaryColumnName() {
        return YiChatRoom.COL_ID;
    }

}
