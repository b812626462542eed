/*
 * Reads and writes YiChatLog rows in the chat_logs table through a single shared instance built on
 * YiBaseDAO. Each read returns an RxJava Single whose query runs again on every subscription, so
 * the subscriber's scheduler decides which thread touches the database. populateObject turns each
 * row into the subclass for its type code through YiChatLogFactory, and a row that fails to map is
 * printed and skipped. A batch write runs inside one transaction.
 */
package com.kakao.rocket.db.yellowid.model;

import com.kakao.rocket.db.yellowid.YiDataBaseWrapper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

public class YiChatLogDAO extends YiBaseDAO<YiChatLog> {

    public static final String TABLE_NAME = "chat_logs";
    public static final String IDX_1 = TABLE_NAME + "_index1";

    private static YiChatLogDAO instance;

    public YiChatLogDAO() {
        super(TABLE_NAME);
    }

    /**
     * Creates the instance lazily under a class lock; the outer null check skips the lock once the
     * instance exists.
     */
    public static YiChatLogDAO instance() {
        if (instance == null) {
            synchronized (YiChatLogDAO.class) {
                if (instance == null) {
                    instance = new YiChatLogDAO();
                }
            }
        }

        return instance;
    }

    /**
     * Paging state read by getChatLogs(long); a limit of 0 or less means no row limit.
     */
    private int limit;
    private long start;
    private long chatRoomId;

    @Override
    public String getPrimaryColumnName() {
        return YiChatLog.COL_ID;
    }

    @Override
    public YiChatLog populateObject(Cursor cursor) throws Exception {
        // The type column is read first to choose the subclass, and then applied again as the
        // stored type.
        final YiChatLog.ChatMessageType type = YiChatLog.ChatMessageType.valueOf(cursor.getInt(cursor.getColumnIndex(YiChatLog.COL_TYPE)));
        final YiChatLog chatLog = YiChatLogFactory.createChatLog(type);
        chatLog.setId(cursor.getLong(cursor.getColumnIndex(YiChatLog.COL_ID)));
        chatLog.setAccountId(cursor.getLong(cursor.getColumnIndex(YiChatLog.COL_ACCOUNT_ID)));
        chatLog.setChatMessageType(cursor.getInt(cursor.getColumnIndex(YiChatLog.COL_TYPE)));
        chatLog.setAuthorId(cursor.getInt(cursor.getColumnIndex(YiChatLog.COL_AUTHOR_ID)));
        chatLog.setMessage(cursor.getString(cursor.getColumnIndex(YiChatLog.COL_TEXT)));
        chatLog.setChatRoomId(cursor.getLong(cursor.getColumnIndex(YiChatLog.COL_CHAT_ROOM_ID)));
        chatLog.setSendAt(cursor.getLong(cursor.getColumnIndex(YiChatLog.COL_SEND_AT)));
        chatLog.setAttachment(cursor.getString(cursor.getColumnIndex(YiChatLog.COL_ATTACHMENT)));
        return chatLog;
    }

    /**
     * Returns up to limit rows of the room, newest id first. When there are none, it emits an
     * empty list rather than an error.
     */
    public Single<List<YiChatLog>> getChatLogs(final long chatRoomId) {
        return Single.create(new SingleOnSubscribe<List<YiChatLog>>() {
            @Override
            public void subscribe(SingleEmitter<List<YiChatLog>> emitter) {
                String start = String.valueOf(YiChatLogDAO.this.start <= 0 ? Long.MAX_VALUE : YiChatLogDAO.this.start);
                String limit = YiChatLogDAO.this.limit <= 0 ? null : String.valueOf(YiChatLogDAO.this.limit);
                Cursor cursor = getDB().query(TABLE_NAME, IDX_1, null, YiChatLog.COL_CHAT_ROOM_ID + "=" + chatRoomId, null, null, YiChatLog.COL_ID + " DESC", limit);
                List<YiChatLog> logList = new ArrayList<>();
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // A row that throws while being mapped is printed and skipped, so the list
                        // can be shorter than the cursor.
                        try {
                            logList.add(populateObject(cursor));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cursor.moveToNext();
                    }
                }
                if (cursor != null) {
                    // The cursor is closed before the result is emitted; the list holds fully
                    // built objects, not views into the cursor.
                    cursor.close();
                }
                emitter.onSuccess(logList);
            }
        });
    }

    /**
     * Pages backward through the room: rows with id strictly below top, newest first, at most
     * limit of them. A top of 0 or less starts from the newest row. For example, top 500 with
     * limit 20 gives up to 20 rows from id 499 downward, and passing the smallest id returned as
     * the next top fetches the following page.
     */
    public Single<List<YiChatLog>> getChatLogs(final long chatRoomId, final long top, final int limit) {
        return Single.create(new SingleOnSubscribe<List<YiChatLog>>() {
            @Override
            public void subscribe(SingleEmitter<List<YiChatLog>> emitter) {
                String start = String.valueOf(top <= 0 ? Long.MAX_VALUE : top);
                String limitString = limit <= 0 ? null : String.valueOf(limit);
                Cursor cursor = getDB().query(TABLE_NAME, IDX_1, null, YiChatLog.COL_CHAT_ROOM_ID + "=? AND " + YiChatLog.COL_ID + "<?", new String[]{String.valueOf(chatRoomId), start}, null, null, YiChatLog.COL_ID + " DESC", limitString);
                List<YiChatLog> logList = new ArrayList<>();
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        try {
                            logList.add(populateObject(cursor));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cursor.moveToNext();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                emitter.onSuccess(logList);
            }
        });
    }

    /**
     * Removes every log of the room and returns the wrapper's delete result.
     */
    public int deleteByChatId(long chatRoomId) {
        String where = YiChatLog.COL_CHAT_ROOM_ID + "=" + chatRoomId;
        return getDB().delete(TABLE_NAME, where, null);
    }

    public Single<List<YiChatLog>> getPhotoChatLogs(final long chatRoomId) {
        return Single.create(new SingleOnSubscribe<List<YiChatLog>>() {
            @Override
            public void subscribe(SingleEmitter<List<YiChatLog>> emitter) {
                // Keeps only rows whose type column equals Photo's code, 2, newest first and with
                // no limit; the factory turns each one into a YiPhotoChatLog.
                Cursor cursor = getDB().query(TABLE_NAME, IDX_1, null, YiChatLog.COL_CHAT_ROOM_ID + "=? AND " + YiChatLog.COL_TYPE + "=?", new String[]{String.valueOf(chatRoomId), String.valueOf(YiChatLog.ChatMessageType.Photo.getId())}, null, null, YiChatLog.COL_ID + " DESC", null);
                List<YiChatLog> list = new ArrayList<>();
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        try {
                            list.add(populateObject(cursor));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cursor.moveToNext();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                emitter.onSuccess(list);
            }
        });
    }

    /**
     * Every item commits together. setTransactionSuccessful runs only after the whole loop, so an
     * exception from any item leaves it unset, endTransaction then rolls the batch back, and the
     * exception propagates. Each item goes through the inherited single-row insertOrUpdate.
     */
    public void insertOrUpdate(List<YiChatLog> chatLogLists) {
        YiDataBaseWrapper database = getDB();
        database.beginTransaction();
        try {
            for (YiChatLog chatLog : chatLogLists) {
                insertOrUpdate(chatLog);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
