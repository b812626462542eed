/*
 * Keeps messages queued for sending in the sending_log table. toContentValues flattens a
 * SendingChatLog and leaves the id out until one exists, so AUTOINCREMENT picks it; insert, update
 * and single delete then address rows by that id, and a whole chat's queue can be cleared by chat
 * id. find lists one chat's queue in id order and rebuilds each row as a SendingChatLog carrying
 * the AccountPreference given to the constructor.
 */
package com.kakao.rocket.db.plusfriend;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.kakao.rocket.chat.ChatLog;
import com.kakao.rocket.chat.ChatLogDeserializer;
import com.kakao.rocket.chat.ChatMessageType;
import com.kakao.rocket.chat.SendingChatLog;
import com.kakao.rocket.chat.attachment.Attachment;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.preference.AccountPreference;
import com.squareup.sqlbrite3.BriteDatabase;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class SendingChatLogDbController {

    public static final String TABLE = "sending_log";
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String CHAT_ID = "chat_id";
    public static final String PROFILE_ID = "profile_id";
    public static final String ATTACHMENT = "attachment";
    public static final String MESSAGE = "message";
    public static final String STATUS = "status";
    public static final String SEND_AT = "send_at";
    /**
     * AUTOINCREMENT ids only grow and are not reused after deletion, so for SQLite-assigned ids
     * the id order follows insertion order.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE + "(" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            TYPE + " INTEGER, " +
            CHAT_ID + " INTEGER NOT NULL, " +
            PROFILE_ID + " INTEGER, " +
            ATTACHMENT + " TEXT, " +
            MESSAGE + " TEXT, " +
            STATUS + " INTEGER, " +
            SEND_AT + " INTEGER)";
    public static final String[] COLUMNS = {ID, CHAT_ID, SEND_AT, TYPE, ATTACHMENT, MESSAGE, PROFILE_ID, STATUS};
    public static String QUERY_COLUMN_ID = "sending_log.id";
    public static String QUERY_COLUMN_CHAT_ID = "sending_log.chat_id";
    public static String QUERY_COLUMN_SEND_AT = "sending_log.send_at";
    public static String QUERY_COLUMN_TYPE = "sending_log.type";
    public static String QUERY_COLUMN_ATTACHMENT = "sending_log.attachment";
    public static String QUERY_COLUMN_MESSAGE = "sending_log.message";
    public static String QUERY_COLUMN_PROFILE_ID = "sending_log.profile_id";
    public static String QUERY_COLUMN_STATUS = "sending_log.status";
    private static final String[] QUERY_COLUMNS = {
        QUERY_COLUMN_ID,
        QUERY_COLUMN_CHAT_ID,
        QUERY_COLUMN_PROFILE_ID,
        QUERY_COLUMN_ATTACHMENT,
        QUERY_COLUMN_MESSAGE,
        QUERY_COLUMN_STATUS,
        QUERY_COLUMN_SEND_AT,
        QUERY_COLUMN_TYPE
    };
    /**
     * A single table with no joins, so the row mapper reads plain column names.
     */
    public static final String QUERY_TABLES = TABLE;
    public static Collection<String> TABLES = Arrays.asList(TABLE);

    private final BriteDatabase db;
    private final AccountPreference accountPreference;

    public SendingChatLogDbController(BriteDatabase db, AccountPreference accountPreference) {
        this.db = db;
        this.accountPreference = accountPreference;
    }

    public int delete(SendingChatLog sendingChatLog) {
        return db.delete(TABLE, ID + " = " + sendingChatLog.id);
    }

    /**
     * Returns every queued message of params.chatId, lowest id first, with no limit.
     */
    public Single<List<SendingChatLog>> find(SendingChatLogParamsForFind params) {
        String where = QUERY_COLUMN_CHAT_ID + " = " + params.chatId;
        String orderBy = QUERY_COLUMN_ID + " ASC";
        String query = SQLiteQueryBuilder.buildQueryString(false, QUERY_TABLES, QUERY_COLUMNS, where, null, null, orderBy, null);

        Logger.d(query);
        return find(query);
    }

    public long insert(SendingChatLog sendingChatLog) {
        // With an id of 0 or less the id is left out and SQLite assigns and returns a new one;
        // with a positive id CONFLICT_REPLACE overwrites that row. Example: if the largest id ever
        // used is 41, a log with id 0 is stored as 42.
        return db.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, toContentValues(sendingChatLog));
    }

    public ContentValues toContentValues(SendingChatLog sendingChatLog) {
        ContentValues cv = new ContentValues();
        if (sendingChatLog.id > 0) {
            cv.put(ID, sendingChatLog.id);
        }
        cv.put(TYPE, sendingChatLog.type);
        cv.put(CHAT_ID, sendingChatLog.chatRoomId);
        cv.put(PROFILE_ID, sendingChatLog.profileId);
        cv.put(ATTACHMENT, sendingChatLog.attachment != null ? sendingChatLog.attachment : null);
        cv.put(MESSAGE, sendingChatLog.message);
        // status must not be null, since getValue is called on it; find turns the stored int back
        // through ChatLog.Status.convert.
        cv.put(STATUS, sendingChatLog.status.getValue());
        cv.put(SEND_AT, sendingChatLog.sendAt);
        return cv;
    }

    public int update(SendingChatLog sendingChatLog) {
        // Matches on the log's id, so a log whose id is still 0 matches no row and the returned
        // count is 0.
        return db.update(TABLE, SQLiteDatabase.CONFLICT_NONE, toContentValues(sendingChatLog), ID + " = " + sendingChatLog.id);
    }

    /**
     * Clears every queued message of a chat; DbManager calls this when the chat itself is deleted.
     */
    public int delete(long chatId) {
        return db.delete(TABLE, CHAT_ID + " = " + chatId);
    }

    /**
     * Runs on the io scheduler and completes with the first mapped list only; attachments go
     * through the same deserializer as chat logs but with the final flag set to true.
     */
    public Single<List<SendingChatLog>> find(String query) {
        return db.createQuery(TABLES, query)
                .mapToList(cursor -> {
                    long id = Db.getLong(cursor, ID);
                    long chatId = Db.getLong(cursor, CHAT_ID);
                    int profileId = Db.getInt(cursor, PROFILE_ID);
                    int type = Db.getInt(cursor, TYPE);
                    String attachmentJson = Db.getString(cursor, ATTACHMENT);
                    Attachment attachment = new ChatLogDeserializer().deserializeAttachment(ChatMessageType.convert(type), attachmentJson, true);
                    String message = Db.getString(cursor, MESSAGE);
                    ChatLog.Status status = ChatLog.Status.convert(Db.getInt(cursor, STATUS));
                    long sendAt = Db.getLong(cursor, SEND_AT);
                    return new SendingChatLog(accountPreference, id, chatId, type, attachmentJson, attachment, message, profileId, status, sendAt, null);
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).firstOrError();
    }

    /**
     * Holds only the chat id whose queue find reads.
     */
    public static class SendingChatLogParamsForFind {
        private long chatId;

        public SendingChatLogParamsForFind(long chatId) {
            this.chatId = chatId;
        }
    }

}
