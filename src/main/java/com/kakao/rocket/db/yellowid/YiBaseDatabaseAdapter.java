/*
 * Provides a base SQLCipher open helper that builds a database from a SQL script resource and
 * migrates it according to a version stored in a schema_migrations table. The constructor loads
 * the script into sql. Before any database is opened, it also moves a backup copy from external
 * storage over the database file if a backup exists. onCreate runs each statement of the script
 * and records databaseVersion. onUpgrade reads the stored version inside a transaction and hands
 * off to the subclass's doUpgrade only when that version is below databaseVersion. The remaining
 * methods are thin table helpers over the wrapper held in dbWrapper, plus file helpers for backup,
 * restore and deletion.
 */
package com.kakao.rocket.db.yellowid;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;

import com.kakao.rocket.log.Logger;
import com.kakao.rocket.util.FileUtils;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.sqlcipher.Cursor;
import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

public abstract class YiBaseDatabaseAdapter extends SQLiteOpenHelper {
    private static final String SCHEMA_MIGRATIONS = "schema_migrations";
    /**
     * Holds the whole creation script, loaded once in the constructor and split into statements by
     * onCreate.
     */
    private String sql;
    private YiDataBaseWrapper dbWrapper;
    private int databaseVersion;
    private String databaseName;
    private Context context;

    public YiBaseDatabaseAdapter(Context context, String databaseName, int databaseVersion, int databaseHelperResId) throws Resources.NotFoundException, IOException {
        super(context, databaseName, null, databaseVersion);
        this.context = context;
        this.databaseVersion = databaseVersion;
        this.databaseName = databaseName;
        // Below KitKat the resource is read through FileUtils.toStringForJellybean. From KitKat
        // on, it is read with commons-io IOUtils.toString using the platform default charset.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            sql = FileUtils.toStringForJellybean(context, databaseHelperResId);
        } else {
            InputStream is = context.getResources().openRawResource(databaseHelperResId);
            sql = IOUtils.toString(is);
        }

        // This runs inside the constructor, before the open helper opens the database on first
        // use. A restored file is therefore the one that onCreate or onUpgrade later sees.
        restoreBackupDataBase();
        Logger.d("dbTest:YiBaseDatabaseAdapter()");
        Logger.d("dbTest:databaseVersion: " + databaseVersion);
        Logger.d("dbTest:databaseName: " + databaseName);
    }

    /**
     * The decision uses the version stored in schema_migrations, not the helper's oldVersion. For
     * example, with databaseVersion 5, a stored 3 leads to doUpgrade(db, 3) and an empty table
     * leads to doUpgrade(db, -1). A stored 5 or higher skips the subclass.
     */
    private void doUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.i("Upgrading database_yellowid from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        // This ensures the table exists, so getMigrationVersion can query it.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SCHEMA_MIGRATIONS + " ('version' TEXT NOT NULL)");

        int oldMigrationVersion = getMigrationVersion(db);

        Logger.i("oldMigrationVersion %d    oldVersion %d   newVersion %d", oldMigrationVersion, oldVersion, newVersion);

        if (oldMigrationVersion >= getDatabaseVersion()) {
            Logger.i("no database_yellowid migration needed");
        } else {
            doUpgrade(db, oldMigrationVersion);
            Logger.i("Upgraded from %s to %s", oldVersion, newVersion);
        }
    }

    private void restoreBackupDataBase() {
        // 백업 파일이 있으면 데이터베이스 파일로 복구하여 마이그레이션 타겟 데이터베이스 파일을 만듭니다.

        getDatabaseFile();
        final File backupDbFile = getBackupDatabase();

        if (backupDbFile.exists()) {
            Logger.w("Restore backup database_yelloid file(%s)", backupDbFile.getAbsolutePath());

            try {
                // The steps run in order, and an exception in any of them skips the rest. The
                // exception is only logged, so construction continues with whatever database file
                // is left.
                restoreDataBaseFile();
                removeBackupDatabaseFile();
                postRestoreBackupDataBase();

            } catch (Exception e) {
                Logger.e(e);
            }

        }
    }

    /**
     * The database is copied only when its file exists and is non-empty. An older backup is
     * deleted first so the copy starts fresh.
     */
    public void backupDatabaseFile() throws IOException {
        final File databaseFile = getDatabaseFile();
        if (databaseFile != null && databaseFile.exists() && databaseFile.length() > 0) {
            File backupDbFile = getBackupDatabase();
            if (backupDbFile.exists()) {
                FileUtils.deleteRecursively(backupDbFile);
            }
            Logger.i("backup form %s, to %s, %s bytes", databaseFile.getAbsolutePath(), backupDbFile.getAbsolutePath(), databaseFile.length());
            org.apache.commons.io.FileUtils.copyFile(databaseFile, backupDbFile);
        } else {
            Logger.w("skipped backup database_yellowid because database_yellowid is empty");
        }
    }

    /**
     * The where clause "1" is true for every row, so this empties table trable and returns the
     * count from the wrapper's delete.
     */
    public int delete(String trable) {
        YiDataBaseWrapper wrapper = getDB();
        return wrapper.delete(trable, "1", null);
    }

    protected void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
        Logger.d("execSQL %s", sql);
    }

    /**
     * Queries every row of table with no selection, grouping or ordering. The caller must close
     * the returned cursor.
     */
    public Cursor get(String table, String[] columns) {
        YiDataBaseWrapper wrapper = getDB();
        return
                wrapper.query(table, columns, null, null, null, null, null);
    }

    /**
     * Creates the for_pf_backup folder on external storage when it is absent. It returns the
     * backup file path whether or not that file exists.
     */
    public File getBackupDatabase() {
        File backupDbFolder = new File(Environment.getExternalStorageDirectory(), "for_pf_backup");
        if (!backupDbFolder.exists()) {
            backupDbFolder.mkdir();
        }
        return new File(backupDbFolder, "yellow_db_data.db");
    }

    public YiDataBaseWrapper getDB() {
        return dbWrapper;
    }

    public File getDatabaseFile() {
        return context.getDatabasePath(databaseName);
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    /**
     * Reads the version column of at most one row with getInt, although the column is declared
     * TEXT. The result is -1 when the table has no rows.
     */
    protected int getMigrationVersion(SQLiteDatabase db) {
        android.database.Cursor c = db.query(SCHEMA_MIGRATIONS, null, null, null, null, null, null, "1");

        int result = -1;
        if (c.moveToFirst()) {
            result = c.getInt(c.getColumnIndex("version"));
        }

        c.close();
        return result;
    }

    /**
     * Queries at most one row and scans the cursor's column names, so the check also works on an
     * empty table. The name comparison is case-sensitive.
     */
    protected boolean havingColumn(SQLiteDatabase db, String tableName, String columnName) {
        Logger.d("havingColumn with tablename(%s) , columnName(%s)", tableName, columnName);

        android.database.Cursor cursor = db.query(tableName, null, null, null, null, null, null, "1");
        try {
            for (String name : cursor.getColumnNames()) {
                Logger.d("cheking has column -> %s", name);

                if (name.equals(columnName)) {
                    Logger.d("hasColumn");
                    return true;
                }
            }

            Logger.d("doesn't have column -> %s", columnName);
            return false;
        } finally {
            cursor.close();
        }
    }

    public long insert(String table, ContentValues values) {
        return getDB().insert(table, null, values);
    }

    /**
     * YiBaseRecord.createOrUpdate calls this through createOrThrow. It treats a
     * SQLiteConstraintException as meaning the row already exists.
     */
    public long insertOrThrow(String table, ContentValues values) {
        return getDB().insertOrThrow(table, null, values);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.i("Trying to create database_yellowid table because it isn't existed [ " + databaseName + " ].");

        try {
            // The script is split on every semicolon, so it must not contain semicolons inside
            // string literals or trigger bodies. Blank pieces, such as the text after the final
            // semicolon, are skipped.
            final String[] statements = sql.split(";");
            for (int i = 0; i < statements.length; i++) {

                final String statement = statements[i].trim();
                if (!statement.equals("")) {
                    db.execSQL(statement);
                    Logger.d("execSQL : " + statement);
                }
            }
            // updateMigrationVersion deletes from schema_migrations, so the script has to create
            // that table. The recorded version is what a later onUpgrade compares against.
            updateMigrationVersion(db, databaseVersion);
        } catch (SQLException e) {
            Logger.e("Cound not create the database_yellowid table according to the SQL statement [ " + databaseName + " ].", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The migration and the version write share one transaction. A SQLiteException rolls both
        // back and is then rethrown.
        db.beginTransaction();

        try {
            doUpgrade(db, oldVersion, newVersion);
            // Writes databaseVersion even when doUpgrade found no migration was needed.
            updateMigrationVersion(db, databaseVersion);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            throw e;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A failure while deleting the backup is logged so that the primary database files are still
     * removed.
     */
    public void removeAllDatabaseFiles() throws IOException {
        try {
            removeBackupDatabaseFile();
        } catch (Exception e) {
            Logger.e(e);
        }

        removePrimaryDatabaseFiles();
    }

    protected void removeBackupDatabaseFile() {
        FileUtils.deleteRecursively(getBackupDatabase());
    }

    public void removePrimaryDatabaseFiles() throws IOException {
        context.deleteDatabase(databaseName);

    }

    public long replace(String table, ContentValues values) {
        return this.getDB().replace(table, null, values);
    }

    /**
     * Does nothing when no backup exists. Otherwise the current database file is deleted first,
     * because commons-io moveFile refuses an existing destination. The backup is then moved into
     * its place.
     */
    public void restoreDataBaseFile() throws IOException {

        File srcPathName = getBackupDatabase();

        if (!srcPathName.exists()) {
            return;
        }

        File traget = getDatabaseFile();
        Logger.d("restore form %s, to %s, %s bytes", srcPathName.getAbsolutePath(), traget.getAbsolutePath(), srcPathName.length());
        if (traget.exists()) {
            traget.delete();
        }

        org.apache.commons.io.FileUtils.moveFile(srcPathName, traget);
    }

    /**
     * Keeps schema_migrations at a single row by deleting every row before inserting the new
     * version.
     */
    protected void updateMigrationVersion(SQLiteDatabase db, int version) {
        db.delete(SCHEMA_MIGRATIONS, null, null);
        ContentValues newVersion = new ContentValues(1);
        newVersion.put("version", version);
        db.insert(SCHEMA_MIGRATIONS, null, newVersion);
        Logger.i("SCHEMA_MIGRATIONS %s", version);
    }

    /**
     * Subclasses migrate the schema from oldVersion up to getDatabaseVersion(). oldVersion is the
     * stored migration version and can be -1. This runs inside onUpgrade's transaction.
     */
    protected abstract void doUpgrade(SQLiteDatabase db, int oldVersion);

    /**
     * Called after a backup has been restored during construction, and empty by default. Because
     * it runs from the superclass constructor, subclass fields are not yet initialized when it
     * runs.
     */
    protected void postRestoreBackupDataBase() {

    }

}
