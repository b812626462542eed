/*
 * Stores and loads chat log rows in the chat_log table through a BriteDatabase. Writes go through
 * toContentValues, which flattens a ChatLog into columns, turns the supplement into JSON and
 * stores the message through the log's own encrypt call. Reads select from chat_log left-joined to
 * author and user, so each row also carries its author's nickname and image URL and its manager's
 * name. MAPPER turns each joined row back into a ChatLog, and page queries are shaped by
 * ChatLogParamsForFind.
 */
package com.kakao.rocket.db.plusfriend;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.google.gson.Gson;
import com.kakao.rocket.chat.Author;
import com.kakao.rocket.chat.ChatLog;
import com.kakao.rocket.chat.ChatLogDeserializer;
import com.kakao.rocket.chat.ChatMessageType;
import com.kakao.rocket.chat.Supplement;
import com.kakao.rocket.chat.attachment.Attachment;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.manager.ChatLogLoader.LoadDirection;
import com.kakao.rocket.model.User;
import com.kakao.rocket.util.StringUtils;
import com.squareup.sqlbrite3.BriteDatabase;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Function;

public class ChatLogDbController {

    private BriteDatabase db;

    public static final String TABLE = "chat_log";
    public static final String ID = "id";
    public static final String CHAT_ID = "chat_id";
    public static final String PREV_ID = "prev_id";
    public static final String SEND_AT = "send_at";
    public static final String TYPE = "type";
    public static final String ATTACHMENT = "attachment";
    public static final String SUPPLEMENT = "supplement";
    public static final String MESSAGE = "message";
    public static final String PROFILE_ID = "profile_id";
    public static final String AUTHOR_ID = "author_id";
    public static final String MANAGER_ID = "manager_id";
    public static final String ORDER_CONFIRMED = "order_confirmed";
    public static final String VFIELD = "vfield";
    public static final String VFIELD2 = "vfield2";
    public static final String ENC = "enc";
    /**
     * Schema for a fresh database; it already holds enc, vfield2, vfield and supplement, which
     * DbOpenHelper.onUpgrade adds to older tables.
     */
    public static final String CREATE_TABLE = "CREATE TABLE chat_log(" +
            ID + " INTEGER NOT NULL PRIMARY KEY," +
            CHAT_ID + " INTEGER NOT NULL REFERENCES chat(id)," +
            PREV_ID + " INTEGER NOT NULL DEFAULT 0," +
            SEND_AT + " INTEGER NOT NULL DEFAULT 0," +
            TYPE + " INTEGER," +
            ATTACHMENT + " TEXT," +
            SUPPLEMENT + " TEXT," +
            MESSAGE + " TEXT," +
            PROFILE_ID + " INTEGER NOT NULL DEFAULT 0," +
            AUTHOR_ID + " INTEGER NOT NULL DEFAULT 0," +
            MANAGER_ID + " INTEGER NOT NULL DEFAULT 0," +
            ORDER_CONFIRMED + " INTEGER NOT NULL DEFAULT 0," +
            VFIELD + " TEXT," +
            VFIELD2 + " TEXT," +
            ENC + " TEXT NOT NULL DEFAULT 1)";
    public static final String[] COLUMNS = {
        ID, CHAT_ID, PREV_ID, SEND_AT, TYPE, ATTACHMENT, SUPPLEMENT, MESSAGE, PROFILE_ID, AUTHOR_ID, MANAGER_ID, ORDER_CONFIRMED, VFIELD, VFIELD2, ENC
    };
    public static String ALIAS_ID = "chat_log_id";
    public static String QUERY_COLUMN_ID = "chat_log.id";
    public static String QUERY_COLUMN_CHAT_ID = "chat_log.chat_id";
    public static String QUERY_COLUMN_PREV_ID = "chat_log.prev_id";
    public static String QUERY_COLUMN_SEND_AT = "chat_log.send_at";
    public static String QUERY_COLUMN_TYPE = "chat_log.type";
    public static String QUERY_COLUMN_ATTACHMENT = "chat_log.attachment";
    public static String QUERY_COLUMN_SUPPLEMENT = "chat_log.supplement";
    public static String QUERY_COLUMN_MESSAGE = "chat_log.message";
    public static String QUERY_COLUMN_PROFILE_ID = "chat_log.profile_id";
    public static String QUERY_COLUMN_AUTHOR_ID = "chat_log.author_id";
    public static String QUERY_COLUMN_MANAGER_ID = "chat_log.manager_id";
    public static String QUERY_COLUMN_VALIDATE = "chat_log.order_confirmed";
    public static String QUERY_COLUMN_VFIELD = "chat_log.vfield";
    public static String QUERY_COLUMN_VFIELD2 = "chat_log.vfield2";
    public static String QUERY_COLUMN_ENC = "chat_log.enc";
    /**
     * Each joined table has an id column, so the log, author and user ids are selected under
     * separate aliases, and MAPPER asks for values by these names; the two lists must stay in
     * step.
     */
    private static final String[] QUERY_COLUMNS = {
            QUERY_COLUMN_ID + " AS " + ALIAS_ID,
            QUERY_COLUMN_CHAT_ID,
            QUERY_COLUMN_PREV_ID,
            QUERY_COLUMN_SEND_AT,
            QUERY_COLUMN_TYPE,
            QUERY_COLUMN_ATTACHMENT,
            QUERY_COLUMN_SUPPLEMENT,
            QUERY_COLUMN_MESSAGE,
            QUERY_COLUMN_PROFILE_ID,
            AuthorDbController.QUERY_COLUMN_ID + " AS " + AuthorDbController.ALIAS_ID,
            AuthorDbController.QUERY_COLUMN_NICK_NAME,
            AuthorDbController.QUERY_COLUMN_PROFILE_IMAGE_URL,
            UserDbController.QUERY_COLUMN_ID + " AS " + UserDbController.ALIAS_ID,
            UserDbController.QUERY_COLUMN_NAME + " AS " + UserDbController.ALIAS_NAME,
            QUERY_COLUMN_VALIDATE,
            QUERY_COLUMN_VFIELD,
            QUERY_COLUMN_VFIELD2,
            QUERY_COLUMN_ENC
    };
    /**
     * Left outer joins keep every chat_log row even when no author or user row matches its
     * author_id or manager_id; the joined columns are then null.
     */
    public static final String QUERY_TABLES = TABLE + " LEFT OUTER JOIN author ON " + QUERY_COLUMN_AUTHOR_ID + " = " + AuthorDbController.QUERY_COLUMN_ID +
            " LEFT OUTER JOIN user ON " + QUERY_COLUMN_MANAGER_ID + " = " + UserDbController.QUERY_COLUMN_ID;
    /**
     * Tables handed to sqlbrite in find(String) as the ones the query depends on.
     */
    public static Collection<String> TABLES = Arrays.asList(TABLE, "author");

    /**
     * Only valid on rows shaped by QUERY_COLUMNS, since it asks for the log id as ALIAS_ID and for
     * author and manager values under their aliases.
     */
    private static Function<Cursor, ChatLog> MAPPER = cursor -> {
        long id = Db.getLong(cursor, ALIAS_ID);
        long chatId = Db.getLong(cursor, CHAT_ID);
        long prevId = Db.getLong(cursor, PREV_ID);
        long sendAt = Db.getLong(cursor, SEND_AT);
        int type = Db.getInt(cursor, TYPE);
        String attachmentJson = Db.getString(cursor, ATTACHMENT);
        // The attachment is kept both as raw JSON and parsed, with the parse chosen by the message
        // type stored in the same row.
        Attachment attachment = new ChatLogDeserializer().deserializeAttachment(ChatMessageType.convert(type), attachmentJson, false);
        String supplementJson = Db.getString(cursor, SUPPLEMENT);
        // A null or blank supplement column gives a null Supplement instead of a Gson parse.
        Supplement supplement = StringUtils.isNotBlank(supplementJson) ? new Gson().fromJson(supplementJson, Supplement.class) : null;
        String message = Db.getString(cursor, MESSAGE);
        int profileId = Db.getInt(cursor, PROFILE_ID);
        int extra = Db.getInt(cursor, ORDER_CONFIRMED);
        String vfield = Db.getString(cursor, VFIELD);
        String vfield2 = Db.getString(cursor, VFIELD2);
        String enc = Db.getString(cursor, ENC);

        // Author and manager objects are always built, even when the left join found no matching
        // row.
        Author author = new Author();
        author.setId(Db.getLong(cursor, AuthorDbController.ALIAS_ID));
        author.setNickname(Db.getString(cursor, "nick_name"));
        author.setProfileImageUrl(Db.getString(cursor, "profile_image_url"));

        User manager = new User();
        manager.id = Db.getLong(cursor, UserDbController.ALIAS_ID);
        manager.name = Db.getString(cursor, UserDbController.ALIAS_NAME);

        return new ChatLog(id, chatId, prevId, sendAt, type, attachmentJson, attachment, supplement, message, profileId, author, manager, extra, vfield, vfield2, enc);
    };

    public ChatLogDbController(BriteDatabase db) {
        this.db = db;
    }

    /**
     * Removes every log of one chat and returns the number of rows deleted.
     */
    public int delete(long chatId) {
        return db.delete(TABLE, CHAT_ID + " = " + chatId);
    }

    public Single<List<ChatLog>> find(ChatLogParamsForFind params) {
        String where = QUERY_COLUMN_CHAT_ID + " = " + params.chatId;

        // A negative basis id adds no bound; otherwise the bound is inclusive, so the basis row
        // itself comes back, using >= when loading forward and <= otherwise.
        String basisId = params.basisId < 0 ?
                "" :
                " AND " + ALIAS_ID + (LoadDirection.forward == params.direction ? " >= " : " <= ") + params.basisId;

        where += basisId;

        String orderBy = ALIAS_ID + (LoadDirection.forward == params.direction ? " ASC" : " DESC");
        String limit = params.limit < 0 ? null : String.valueOf(params.limit);
        String query = SQLiteQueryBuilder.buildQueryString(false, QUERY_TABLES, QUERY_COLUMNS, where, null, null, orderBy, limit);
        StringBuilder stringBuilder = new StringBuilder(query);

        // Backward pages are read newest-first so LIMIT keeps the rows nearest the basis, then the
        // outer SELECT restores ascending order. Example: chatId 7, basisId 100, limit 20 selects
        // ids up to 100 in descending order, keeps the first 20 and returns them oldest to newest.
        if (params.direction == LoadDirection.backward) {
            stringBuilder.insert(0, "SELECT * FROM ( ");
            query = stringBuilder.append(" ) ORDER BY ").append(ALIAS_ID).append(" ASC").toString();
        }

        Logger.d(query);
        return find(query);
    }

    public long insert(ChatLog chatLog) {
        // CONFLICT_REPLACE overwrites any row with the same id, so storing an already saved log
        // updates it.
        return db.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, toContentValues(chatLog));
    }

    public ContentValues toContentValues(ChatLog chatLog) {
        ContentValues cv = new ContentValues();
        cv.put(ID, chatLog.id);
        cv.put(CHAT_ID, chatLog.chatRoomId);
        cv.put(PREV_ID, chatLog.prevId);
        cv.put(SEND_AT, chatLog.sendAt);
        cv.put(TYPE, chatLog.type);
        cv.put(ATTACHMENT, chatLog.attachment != null ? chatLog.attachment : null);
        cv.put(SUPPLEMENT, chatLog.supplement != null ? new Gson().toJson(chatLog.supplement) : null);
        cv.put(PROFILE_ID, chatLog.profileId);
        // A missing author or manager is stored as 0.
        cv.put(AUTHOR_ID, chatLog.author != null ? chatLog.author.getId() : 0);
        cv.put(MANAGER_ID, chatLog.manager != null ? chatLog.manager.id : 0);
        cv.put(ORDER_CONFIRMED, chatLog.orderConfirmed);
        // The message column holds the output of chatLog.encrypt; MAPPER passes the stored text to
        // the ChatLog constructor as read.
        cv.put(MESSAGE, chatLog.encrypt(chatLog.message));
        cv.put(VFIELD, chatLog.oldVfield);
        // vField must not be null here, since toString is called on it; oldVfield goes to vfield
        // and vField to vfield2.
        cv.put(VFIELD2, chatLog.vField.toString());
        cv.put(ENC, chatLog.enc);
        return cv;
    }

    /**
     * Runs the SQL through sqlbrite on the io scheduler and completes with the first mapped list
     * only, so callers get one result per call.
     */
    public Single<List<ChatLog>> find(String query) {
        return db.createQuery(TABLES, query)
                 .mapToList(MAPPER)
                 .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                 .firstOrError();
    }

    /**
     * Page parameters for find; a negative basisId means no bound and a negative limit means no
     * LIMIT clause.
     */
    public static class ChatLogParamsForFind {
        private long chatId;
        private long basisId;
        private LoadDirection direction;
        private int limit;

        public ChatLogParamsForFind(long chatId, long basisId, LoadDirection direction, int limit) {
            this.chatId = chatId;
            this.basisId = basisId;
            this.direction = direction;
            this.limit = limit;
        }
    }
}
