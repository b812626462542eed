/*
 * Opens one shared, encrypted SQLCipher database for the app and moves its schema forward.
 * getInstance lazily builds the adapter through the base constructor, opens a writable database
 * with a key, reads the SQLite version, and stores both in a YiDataBaseWrapper that getDB returns.
 * doUpgrade, given the stored version, runs every step from that version through version 11 by
 * falling through its cases. The last step drops several tables and sets isNeedPfMigration.
 * getMigrationVersion and updateMigrationVersionToCurrent read and write a separately stored
 * migration version through the same wrapper.
 */
package com.kakao.rocket.db.yellowid;

import android.content.Context;
import android.content.res.Resources;

import com.kakao.rocket.R;
import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.constant.RocketConstant;
import com.kakao.rocket.constant.StringKeySet;
import com.kakao.rocket.log.Logger;

import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public class YiDatabaseAdapter extends YiBaseDatabaseAdapter {
    /**
     * Current schema version: doUpgrade has cases for 0 through 11, so a stored version of 11 runs
     * only the last step. A new version needs this bumped and a new case placed before the break.
     */
    private static final int DATABASE_VERSION = 12;
    private static final int databaseSchemeResourceId = R.raw.database_plusfriend;
    private YiDataBaseWrapper dbWrapper;

    /**
     * 기존 PlusFriend의 db를 사용하고 있기 때문에, migration 필요 여부 판단에 사용됨.
     */
    public boolean isNeedPfMigration = false;

    /**
     * Volatile so the unlocked first check in getInstance sees an instance fully published by
     * another thread.
     */
    private static volatile YiDatabaseAdapter instance;

    public YiDatabaseAdapter(final Context context, final String dbName, final int databaseVersion, final int resourceId) throws Resources.NotFoundException, IOException {
        super(context, dbName, databaseVersion, resourceId);
    }

    /**
     * getInstance()
     *
     * @return YiDatabaseAdapter 열려 있는 DB adapter, 열지 못한 경우 null
     */
    public static final YiDatabaseAdapter getInstance() {
        // The fast path rebuilds not only when there is no instance but also when its wrapper is
        // missing or closed. Because instance is assigned before dbWrapper, a half-built instance
        // fails this check and is never returned unlocked.
        if(instance == null || instance.dbWrapper == null || !instance.dbWrapper.isOpen()) {
            synchronized (YiDatabaseAdapter.class) {
                // Checked again under the lock, since another thread may have opened the database
                // while this one waited.
                if(instance == null || instance.dbWrapper == null || !instance.dbWrapper.isOpen()) {
                    // RocketConstant.DB_NAME_YI 의 데이터베이스가 없는 경우 새로 생성 시키기 위함.

                    String yellowIdDbName = RocketConstant.DB_NAME_YI;

                    try {
                        instance = new YiDatabaseAdapter(GlobalApplication.getInstance(), yellowIdDbName, DATABASE_VERSION, databaseSchemeResourceId);
                        // The database is opened before getSqliteVersion runs its own query. The
                        // version string is null if that query failed.
                        instance.dbWrapper = new YiDataBaseWrapper(instance.getWritableDatabase(StringKeySet.cipher_pw), getSqliteVersion(instance));

                        Logger.d("DB Version : " + instance.getDatabaseVersion());

                    } catch (SQLiteException e) {
                        Logger.e("Could not create and/or open the database_yellowid [ " + yellowIdDbName + " ] that will be used for reading and writing.", e);
                        // A wrapper exists only if the failure came after it was built; it is
                        // closed so a broken handle is not kept.
                        if ((instance != null) && (instance.dbWrapper != null)) {
                            try {
                                instance.dbWrapper.close();
                            } catch (Exception e1) {
                                // close 실패는 무시한다.
                            }
                        }
                        // Clearing instance makes the next getInstance call try again from
                        // scratch.
                        instance = null;
                    } catch (Exception e) {
                        Logger.e(e);
                        instance = null;
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Returns the text from SELECT sqlite_version(), or null on any error or an empty result.
     * Errors are only logged as warnings, so a failed query does not stop the database from
     * opening.
     */
    private static String getSqliteVersion(YiDatabaseAdapter instance) {
        net.sqlcipher.Cursor c = null;
        String result = null;
        try {
            c = instance.getWritableDatabase(StringKeySet.cipher_pw).rawQuery("SELECT sqlite_version() AS sqlite_version", null);
            if (c != null) {
                // The query yields one row; the loop keeps the last value read.
                while (c.moveToNext()) {
                    result = c.getString(0);
                }
            }
        } catch (Exception e) {
            Logger.w(e);
        } finally {
            // Closed in finally so the cursor is released even when the query throws.
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * 이전 버전부터 현재 버전까지 순서대로 upgrade 한다.
     *
     * <p>
     * [주의] 꼭 break없이 모든 버전대응이 가능하게 작성할것!
     * </p>
     */
    @Override
    protected void doUpgrade(final SQLiteDatabase db, final int oldVersion) {
        // Created anew on each call, so case 6 appends to an empty buffer.
        StringBuffer query = new StringBuffer();

        // Cases fall through on purpose: for example, oldVersion 7 runs steps 7, 8, 9, 10 and 11.
        // Any value outside 0 to 11 matches nothing, so no change is made and the flag stays
        // false.
        switch (oldVersion) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            // Versions 0 to 5 lose all profile rows, because the table is dropped and recreated
            // empty.
            case 5:
                // profile 테이블을 파괴 후 다시 만든다.
                execSQL(db, String.format("DROP INDEX IF EXISTS profile_index1"));
                execSQL(db, String.format("DROP TABLE IF EXISTS profile"));
                execSQL(db, "CREATE TABLE profile (" +
                        "id INTEGER, " +
                        "profile_id INTEGER PRIMARY KEY, " +
                        "partner_id INTEGER, " +
                        "virtual_phone_number INTEGER, " +
                        "uuid TEXT, " +
                        "name TEXT, " +
                        "intro_message TEXT, " +
                        "welcome_message TEXT, " +
                        "recommend_message TEXT," +
                        "display_flag INTEGER, " +
                        "search_flag INTEGER, " +
                        "story_flag INTEGER, " +
                        "block_flag INTEGER, " +
                        "image_file TEXT, " +
                        "bg_image_file TEXT, " +
                        "consult TEXT, " +
                        "contact TEXT, " +
                        "balance TEXT, " +
                        "friend_count INTEGER DEFAULT 0, " +
                        "created_at INTEGER, " +
                        "modified_at INTEGER, " +
                        "phase_code TEXT, " +
                        "reject_comment TEXT)");

            case 6:
                // chat_rooms is rebuilt by rename, create, copy and drop, so its columns can be
                // renamed and changed.
                execSQL(db, "ALTER TABLE chat_rooms RENAME TO temp_chat_rooms");

                // 플러스친구 채팅방 수정
                execSQL(db, query.append("CREATE TABLE chat_rooms (")
                        .append("_id        \t\tINTEGER PRIMARY KEY AUTOINCREMENT,")
                        .append("id          \t\tINTEGER NOT NULL,")
                        .append("account_id       INTEGER,")
                        .append("profile_id\t\tINTEGER,")
                        .append("name             TEXT,")
                        .append("member       \tTEXT,")
                        .append("last_log_id \t    INTEGER,")
                        .append("last_message    \tTEXT,")
                        .append("last_seen_log_id INTEGER,")
                        .append("unread_count\t    INTEGER,")
                        .append("blocked\t\t\tINTEGER NOT NULL DEFAULT 0,")
                        .append("updated_at      \tINTEGER,")
                        .append("created_at       INTEGER")
                        .append(");")
                        .toString());
                // Columns are mapped by position: owner_id becomes account_id, and last_message_id
                // fills both last_log_id and last_seen_log_id. SUBSTR strips the first and last
                // character of members, so "[1,2]" becomes "1,2". last_updated_at is scaled by
                // 1000, so 1500 becomes 1500000. name and created_at are left null.
                execSQL(db, "INSERT INTO chat_rooms(_id, id, account_id, profile_id, member, last_log_id, last_message, last_seen_log_id, unread_count, blocked, updated_at) " +
                        "SELECT _id, id, owner_id, profile_id, SUBSTR(members, 2, LENGTH(members)-2), last_message_id, last_message, last_message_id, new_message_count, blocked, last_updated_at*1000 " +
                        "FROM temp_chat_rooms");
                // temp table 삭제
                execSQL(db, "DROP TABLE temp_chat_rooms");
                // Indexes on the old table are removed with it by DROP TABLE, so these are built
                // fresh on the new table.
                execSQL(db, "CREATE UNIQUE INDEX chat_rooms_index1 ON chat_rooms(id);");
                execSQL(db, "CREATE INDEX chat_rooms_index3 ON chat_rooms(profile_id);");
                execSQL(db, "CREATE INDEX chat_rooms_index4 ON chat_rooms(blocked);");
                execSQL(db, "CREATE INDEX chat_rooms_index5 ON chat_rooms(updated_at);");
                execSQL(db, "ALTER TABLE chat_logs ADD account_id INTEGER");

            case 7:
                // 플러스친구 채팅 메모
                execSQL(db, new StringBuffer()
                        .append("CREATE TABLE chat_memos (")
                        .append("chat_id INTEGER NOT NULL PRIMARY KEY,")
                        .append("message TEXT")
                        .append(");")
                        .toString());

            case 8:
                // SQLite only allows adding a NOT NULL column when it has a non-null default,
                // which also gives existing rows prev_id 0.
                execSQL(db, "ALTER TABLE chat_logs ADD prev_id INTEGER NOT NULL DEFAULT 0;");

            case 9:
                // Guarded so the step does not fail on a profile table that already has this
                // column.
                if (!havingColumn(db, "profile", "country")) {
                    execSQL(db, "ALTER TABLE profile ADD country TEXT;");
                }

            case 10:
                if (!havingColumn(db, "profile", "can_send_message")) {
                    execSQL(db, "ALTER TABLE profile ADD can_send_message INTEGER;");
                }

            // Runs after every earlier step when falling through, so even a profile table just
            // rebuilt above ends up dropped.
            case 11:
                // PF 의 스키마 전면 개편

                execSQL(db, String.format("DROP TABLE IF EXISTS chat_sending_logs"));
                execSQL(db, String.format("DROP INDEX IF EXISTS chat_sending_logs_index1"));

                execSQL(db, String.format("DROP TABLE IF EXISTS profile"));
                execSQL(db, String.format("DROP TABLE IF EXISTS partner"));
                execSQL(db, String.format("DROP INDEX IF EXISTS partner_index1"));
                execSQL(db, String.format("DROP TABLE IF EXISTS item_resource"));
                execSQL(db, String.format("DROP TABLE IF EXISTS recently_emoticons"));
                execSQL(db, String.format("DROP TABLE IF EXISTS item"));
                execSQL(db, String.format("DROP TABLE IF EXISTS chat_memos"));
                // Set only here, so it is true only after an upgrade starting at version 11 or
                // lower.
                isNeedPfMigration = true;
                break;
        }
    }

    @Override
    public YiDataBaseWrapper getDB() {
        return this.dbWrapper;
    }

    public int getMigrationVersion() {
        // Needs dbWrapper to be set, so use it only on an adapter obtained from getInstance.
        return getMigrationVersion(this.dbWrapper.getSqliteDatabase());
    }

    public void updateMigrationVersionToCurrent() {
        // Stores the adapter's current database version as the migration version, using the same
        // wrapper.
        updateMigrationVersion(this.dbWrapper.getSqliteDatabase(), getDatabaseVersion());
    }
}
