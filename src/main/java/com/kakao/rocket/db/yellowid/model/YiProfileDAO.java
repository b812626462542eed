/*
 * Reads and writes rows of the profile table and maps each row to a YiProfile. Callers get the
 * shared instance through instance(), and every row read goes through populateObject. The three
 * lookups are wrapped in RxJava Single values, and the list upsert runs many single upserts inside
 * one transaction. getPrimaryColumnName names profile_id as the key column.
 */
package com.kakao.rocket.db.yellowid.model;

import com.kakao.rocket.db.yellowid.YiDataBaseWrapper;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

public class YiProfileDAO extends YiBaseDAO<YiProfile> {

    public static final String TABLE_NAME = "profile";

    /**
     * Volatile so that a thread reading the field outside the lock in instance() sees a fully
     * built object.
     */
    private static volatile YiProfileDAO instance;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check inside it stops two threads from each creating one.
     */
    public static YiProfileDAO instance() {
        if (instance == null) {
            synchronized (YiProfileDAO.class) {
                if (instance == null) {
                    instance = new YiProfileDAO();
                }
            }
        }
        return instance;
    }

    public YiProfileDAO() {
        super(TABLE_NAME);
    }

    /**
     * The query runs only when the Single is subscribed. It reads the first row whose profile_id
     * matches. Any exception thrown while reading goes to onError, and the cursor is closed in
     * every case.
     */
    public Single<YiProfile> getProfile(long profileId) {
        return Single.create(emitter -> {
            YiProfile profile = new YiProfile();

            Cursor mCursor = getDB().query(tableName, null, "profile_id=" + profileId, null, null, null, null);

            try {
                mCursor.moveToFirst();
                profile = populateObject(mCursor);
                emitter.onSuccess(profile);
            } catch (Exception e) {
                emitter.onError(e);
            } finally {
                mCursor.close();
            }
        });
    }

    /**
     * Emits every row in table order, or an empty list if the table has no rows. A row whose
     * populateObject throws is left out, and the loop moves on to the next row.
     */
    public Single<List<YiProfile>> getProfileAll() {
        return Single.create(emitter -> {
            final List<YiProfile> data = new ArrayList<>();
            Cursor mCursor = getDB().query(tableName, null, null, null, null, null, null);

            mCursor.moveToFirst();
            while (!mCursor.isAfterLast()) {
                try {
                    YiProfile profile = populateObject(mCursor);
                    data.add(profile);
                } catch (Exception ignore) {
                }
                mCursor.moveToNext();
            }
            mCursor.close();
            emitter.onSuccess(data);
        });
    }

    /**
     * Matches on the id column rather than on profile_id, which is the column getProfile uses.
     */
    public Single<YiProfile> getProfileByInspectId(long id) {
        return Single.create(emitter -> {
            YiProfile profile = new YiProfile();

            Cursor mCursor = getDB().query(tableName, null, "id=" + id, null, null, null, null);

            try {
                mCursor.moveToFirst();
                profile = populateObject(mCursor);
                emitter.onSuccess(profile);
            } catch (Exception e) {
                emitter.onError(e);
            } finally {
                mCursor.close();
            }
        });
    }

    /**
     * All rows share one transaction. If any single upsert throws, setTransactionSuccessful is
     * skipped, but endTransaction still runs.
     */
    public void insertOrUpdate(List<YiProfile> profileList) {
        YiDataBaseWrapper db = getDB();
        db.beginTransaction();
        try {
            for (YiProfile p : profileList) {
                insertOrUpdate(p);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Columns are looked up by name, so the order of columns in the query does not matter.
     */
    @Override
    public YiProfile populateObject(Cursor cursor) throws Exception {
        YiProfile profile = new YiProfile();
        profile.id = cursor.getLong(cursor.getColumnIndex("id"));
        profile.profileId = cursor.getLong(cursor.getColumnIndex("profile_id"));
        profile.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
        profile.name = cursor.getString(cursor.getColumnIndex("name"));
        profile.profileImageUrl = cursor.getString(cursor.getColumnIndex("profile_image_url"));
        profile.fullProfileImageUrl = cursor.getString(cursor.getColumnIndex("full_profile_image_url"));
        profile.originalProfileImageUrl = cursor.getString(cursor.getColumnIndex("original_profile_image_url"));
        return profile;
    }

    @Override
    public String getPrimaryColumnName() {
        return "profile_id";
    }
}
