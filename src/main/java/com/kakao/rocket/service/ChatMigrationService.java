/*
 * Copies chat rooms and their chat logs from an SQLCipher database into the DbManager store,
 * driven by events. A DoMigrationEvent opens a cursor over every chat room, and MigrationAsyncTask
 * walks it in the background. For each usable room it stores the member as an Author and inserts
 * that room's logs in one transaction. Progress and completion go back out as
 * DoMigrationWorkPercentEvent and DoMigrationWorkEndEvent, so the service must be created, and
 * thus registered, before the start event is posted.
 */
package com.kakao.rocket.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.chat.Author;
import com.kakao.rocket.db.plusfriend.DbManager;
import com.kakao.rocket.db.yellowid.YiDatabaseAdapter;
import com.kakao.rocket.db.yellowid.model.YiChatLog;
import com.kakao.rocket.db.yellowid.model.YiChatLogFactory;
import com.kakao.rocket.db.yellowid.model.YiChatRoom;
import com.kakao.rocket.db.yellowid.model.YiMember;
import com.kakao.rocket.log.Logger;
import com.squareup.sqlbrite3.BriteDatabase;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ChatMigrationService extends Service {

    public static class DoMigrationEvent {
    }

    /**
     * Posted once when the task finishes. elapsedTime is milliseconds, measured from onPreExecute
     * to onPostExecute.
     */
    public static class DoMigrationWorkEndEvent {
        public final boolean isComplete;
        public final long elapsedTime;

        public DoMigrationWorkEndEvent(boolean complete, long elapsedTime) {
            isComplete = complete;
            this.elapsedTime = elapsedTime;
        }
    }

    /**
     * percent runs from 0 to 100 and only rises within one run.
     */
    public static class DoMigrationWorkPercentEvent {
        public final int percent;

        public DoMigrationWorkPercentEvent(int percent) {
            this.percent = percent;
        }
    }

    public enum DBTable {
        CHAT_LOG("chat_logs", "_id"),
        CHAT_ROOM("chat_rooms", "_id");

        private final String primaryColumnName;
        private final String tableName;

        DBTable(String tableName, String primaryColumnName) {
            this.tableName = tableName;
            this.primaryColumnName = primaryColumnName;
        }

        /**
         * Builds a WHERE fragment that selects one room's rows: id 7 gives "id=7" for CHAT_ROOM
         * and "chat_room_id=7" for CHAT_LOG.
         */
        public String getChatRoomQuery(long id) {
            if (this == CHAT_ROOM) {
                return "id=" + id;
            } else {
                return "chat_room_id=" + id;
            }
        }

        public String getPrimaryColumnName() {
            return primaryColumnName;
        }

        public String getTableName() {
            return tableName;
        }
    }

    @Inject
    DbManager db;

    /**
     * Rows come back ordered by the _id column, while the room id the migration uses is read from
     * the id column. The caller must close the cursor.
     */
    private Cursor getChatCursor() {
        String sql = "SELECT * FROM " + DBTable.CHAT_ROOM.getTableName() + " order by _id asc";
        SQLiteDatabase sqlDB = YiDatabaseAdapter.getInstance().getDB().getSqliteDatabase();
        return sqlDB.rawQuery(sql, null);
    }

    private Cursor getChatLogCursor(long chatId) {
        String sql = "SELECT * FROM " + DBTable.CHAT_LOG.getTableName() + " WHERE chat_room_id=" + chatId
                + " order by _id asc";
        SQLiteDatabase sqlDB = YiDatabaseAdapter.getInstance().getDB().getSqliteDatabase();
        return sqlDB.rawQuery(sql, null);
    }

    /**
     * The cursor must already sit on a row. A missing or unparsable member JSON is swallowed and
     * leaves member unset, and the caller then stores no Author for that room.
     */
    private YiChatRoom cursorToChatRoom(Cursor cursor) {
        YiChatRoom chatRoom = new YiChatRoom();
        chatRoom.setId(cursor.getLong(cursor.getColumnIndex("id")));
        chatRoom.setAccountId(cursor.getLong(cursor.getColumnIndex("account_id")));
        chatRoom.setProfileId(cursor.getLong(cursor.getColumnIndex("profile_id")));
        chatRoom.setName(cursor.getString(cursor.getColumnIndex("name")));
        chatRoom.setLastLogId(cursor.getLong(cursor.getColumnIndex("last_log_id")));
        chatRoom.setLastMessage(cursor.getString(cursor.getColumnIndex("last_message")));
        chatRoom.setLastSeenLogId(cursor.getLong(cursor.getColumnIndex("last_seen_log_id")));
        chatRoom.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("updated_at")));
        chatRoom.setUnreadCount(cursor.getInt(cursor.getColumnIndex("unread_count")));
        chatRoom.setBlocked(cursor.getInt(cursor.getColumnIndex("blocked")) > 0);
        try {
            YiMember member = YiMember.createFromJSON(new JSONObject(cursor.getString(cursor
                    .getColumnIndex("member"))));
            chatRoom.setMember(member);
        } catch (Exception e) {
        }
        return chatRoom;
    }

    /**
     * The type column picks which YiChatLog subclass the factory builds before the common fields
     * are copied in.
     */
    private YiChatLog cursorToChatLog(Cursor cursor) {
        YiChatLog.ChatMessageType msgTm = YiChatLog.ChatMessageType.valueOf(cursor.getInt(cursor
                .getColumnIndex("type")));
        YiChatLog chatLog = YiChatLogFactory.createChatLog(msgTm);

        chatLog.setId(cursor.getLong(cursor.getColumnIndex("id")));
        chatLog.setAccountId(cursor.getLong(cursor.getColumnIndex("account_id")));
        chatLog.setChatMessageType(cursor.getInt(cursor.getColumnIndex("type")));
        chatLog.setAuthorId(cursor.getInt(cursor.getColumnIndex("author_id")));
        chatLog.setMessage(cursor.getString(cursor.getColumnIndex("text")));
        chatLog.setChatRoomId(cursor.getLong(cursor.getColumnIndex("chat_room_id")));
        chatLog.setSendAt(cursor.getLong(cursor.getColumnIndex("send_at")));
        chatLog.setAttachment(cursor.getString(cursor.getColumnIndex("attachment")));

        return chatLog;
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, ChatMigrationService.class);
    }

    /**
     * Builds a log line for the current row, used only for debugging. It scans every column for
     * profile_id and id, and reports "success..." only when both are non-zero. For example,
     * profile 5 and chat 9 give "success...profileId : 5, chatId : 9" followed by a blank line.
     */
    public String cursorToString(Cursor cursor) {
        StringBuilder stringBuilder = new StringBuilder();
        int colCount = cursor.getColumnCount();
        int profileId = 0;
        long chatId = 0;
        for (int i = 0; i < colCount; i++) {
            String colName = cursor.getColumnName(i);
            if ("profile_id".equals(colName)) {
                profileId = cursor.getInt(i);
            } else if ("id".equals(colName)) {
                chatId = cursor.getLong(i);
            }
        }
        if (profileId != 0 && chatId != 0) {
            stringBuilder.append("success...");
            stringBuilder.append("profileId : " + profileId + ", chatId : " + chatId);
            stringBuilder.append("\n\n");
        } else {
            stringBuilder.append("fail...");
            stringBuilder.append("profileId : " + profileId + ", chatId : " + chatId);
            stringBuilder.append("\n\n");
        }

        return stringBuilder.toString();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onCreate() {
        // Injection runs before the EventBus registration, so db is set before any
        // DoMigrationEvent can reach onEvent.
        GlobalApplication.getInstance().getAppComponent().inject(this);

        super.onCreate();
        Logger.d("onCreate()");
        // Registration is paired with unregister in onDestroy. Events posted while the service is
        // not alive are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("onDestroy()");
        EventBus.getDefault().unregister(this);
    }

    /**
     * The room cursor is opened here and handed to the task, which closes it after a non-empty
     * walk.
     */
    @Subscribe
    public void onEvent(DoMigrationEvent event) {
        Cursor cursor = getChatCursor();
        new MigrationAsyncTask().execute(cursor);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }

    public class MigrationAsyncTask extends AsyncTask<Cursor, Integer, Integer> {
        long start;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground. It marks the start time used for
            // elapsedTime.
            start = System.currentTimeMillis();
        }

        @Override
        protected Integer doInBackground(Cursor... cursors) {
            Logger.d("doMigration()");
            Cursor cursor = cursors[0];
            int percentLast = 0;
            // A null cursor skips all work and yields 0. An empty cursor yields 0 as well, with no
            // progress published.
            if (cursor != null) {
                int cnt = cursor.getCount();
                Logger.d("chatRoom cnt : " + cnt);

                if (cnt > 0) {
                    publishProgress(0);

                    cursor.moveToFirst();
                    int i = 0;
                    do {
                        String logLine = cursorToString(cursor);
                        Logger.d(logLine);

                        YiChatRoom chatRoom = cursorToChatRoom(cursor);
                        if (chatRoom == null || chatRoom.getId() <= 0 || chatRoom.getProfileId() <= 0) {
                            // continue inside a do-while jumps to the moveToNext() condition. A
                            // rejected room therefore advances the cursor but not i or the
                            // progress.
                            continue;
                        }

                        Long profileId = chatRoom.getProfileId();
                        Cursor chatLogCursor = getChatLogCursor(chatRoom.getId());
                        Author author = null;
                        YiMember member = chatRoom.getMember();
                        if (member != null) {
                            author = member.toAuthor();
                            // The Author is stored once per room, before its logs, and the same
                            // object is passed into every converted log. It stays null when the
                            // room has no member.
                            db.insert(author);
                        }
                        if (chatLogCursor != null && chatLogCursor.getCount() > 0) {
                            Logger.d("start profile : " + chatRoom.getProfileId() + ", chatRoom:"
                                    + chatRoom.getName() + ", chatId : " + chatRoom.getId() + ", logCnt : "
                                    + chatLogCursor.getCount());
                        }

                        if (chatLogCursor != null && chatLogCursor.getCount() > 0) {
                            // Marking the transaction successful and then calling end commits all
                            // of a room's logs together. Code that throws outside the inner try
                            // would reach end without markSuccessful, so that room's inserts are
                            // rolled back.
                            BriteDatabase.Transaction t = db.newTransaction();
                            try {
                                chatLogCursor.moveToFirst();
                                do {
                                    // A failure on one log row is swallowed here, so the rest of
                                    // the room's logs are still inserted and the transaction still
                                    // commits.
                                    try {
                                        YiChatLog yiChatLog = cursorToChatLog(chatLogCursor);
                                        if (yiChatLog != null) {
                                            db.insert(yiChatLog.toChatLog(profileId.intValue(), author));
                                        }
                                    } catch (Exception ex) {
                                    }
                                } while (chatLogCursor.moveToNext());
                                t.markSuccessful();
                            } finally {
                                t.end();
                            }
                        }
                        if (chatLogCursor != null) {
                            chatLogCursor.close();
                        }

                        i++;
                        // Progress is the share of rooms done. With 3 rooms, i = 1, 2, 3 gives 33,
                        // 66 and 100. With 300 rooms, i = 1 and 2 both give 0, so nothing new is
                        // published until i = 3 reaches 1.
                        int percent = (int) (((double) i / cnt) * 100);
                        if (percentLast < percent) {
                            percentLast = percent;
                            publishProgress(percent);
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                }
                return cnt;
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            long end = System.currentTimeMillis();
            // isComplete is true whatever count doInBackground returned.
            EventBus.getDefault().post(new DoMigrationWorkEndEvent(true, (end - start)));
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the main thread and forwards each value published from the loop as an
            // EventBus event.
            int percent = values[0];
            EventBus.getDefault().post(new DoMigrationWorkPercentEvent(percent));
        }
    }
}
