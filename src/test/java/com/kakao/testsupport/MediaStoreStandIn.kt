package com.kakao.testsupport

import android.app.ActivityManager
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.pm.ConfigurationInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.io.RandomAccessFile

/**
 * What every phone has and Robolectric's device lacks, for the media screens: mounted external storage and
 * OpenGL ES 2.0 (the photo editor's filters ask for it).
 */
internal fun phoneStorageAndGraphics() {
    val app = RuntimeEnvironment.getApplication()
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    shadowOf(app.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
}

/**
 * Stands in for the device's media store (authority "media"), which Robolectric lacks: one in-memory files table that
 * answers the Files, Images and Video tables with the SQL the pickers send, and takes the app's saved photos. Photos
 * are real JPEG files on disk.
 */
class MediaStoreStandIn : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, media_type INTEGER, mime_type TEXT," +
                " _size INTEGER, date_added INTEGER, date_modified INTEGER, duration INTEGER, bucket_id INTEGER," +
                " bucket_display_name TEXT, is_favorite INTEGER DEFAULT 0, title TEXT, datetaken INTEGER, relative_path TEXT," +
                " is_pending INTEGER DEFAULT 0)"
        )
        return true
    }

    private fun typeOf(uri: Uri) = when (uri.pathSegments.getOrNull(1)) {
        "images" -> if (uri.pathSegments.getOrNull(2) == "media") "media_type=1" else "0"
        "video" -> "media_type=3"
        else -> null
    }

    private fun idOf(uri: Uri) = uri.pathSegments.getOrNull(3)?.let { "_id=${it.toLong()}" }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = db.query("files", arrayOf("_data"), idOf(uri), null, null, null, null).use { it.moveToFirst(); it.getString(0) }
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        query(uri, projection, Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args)
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sort)
        }, null)

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor {
        val a = queryArgs ?: Bundle.EMPTY
        val where = listOfNotNull(typeOf(uri), idOf(uri), a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION)).joinToString(" AND ") { "($it)" }
        val limit = if (a.containsKey(ContentResolver.QUERY_ARG_LIMIT))
            "${a.getInt(ContentResolver.QUERY_ARG_OFFSET)},${a.getInt(ContentResolver.QUERY_ARG_LIMIT)}" else null
        return db.query("files", projection, where.ifEmpty { null }, a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            null, null, a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit)
    }

    /** A row given no file (an app saving into the store) gets one in its relative path, as the store makes. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        if (!row.containsKey("_data")) {
            val dir = File(context!!.getExternalFilesDir(null), row.getAsString("relative_path") ?: "Pictures").apply { mkdirs() }
            row.put("_data", File(dir, "${row.getAsString("title") ?: System.nanoTime()}").path)
            row.put("media_type", if (typeOf(uri) == "media_type=3") 3 else 1)
        }
        val id = db.insertOrThrow("files", null, row)
        return Uri.withAppendedPath(uri, id.toString())
    }

    override fun getType(uri: Uri): String? = idOf(uri)?.let { id ->
        db.query("files", arrayOf("mime_type"), id, null, null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        db.update("files", values, idOf(uri), null)

    companion object {
        fun install(): MediaStoreStandIn = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)

        private fun fileIn(folder: String, name: String) =
            File(File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/$folder").apply { mkdirs() }, name)

        /** Writes a blue [width] x [height] JPEG (padded to [size] bytes if given) and lists it as a photo: its content uri. */
        fun addPhoto(name: String, width: Int = 40, height: Int = 30, size: Long? = null, modified: Long = 1000, folder: String = "Camera"): Uri {
            val file = fileIn(folder, name)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            size?.let { RandomAccessFile(file, "rw").use { f -> f.setLength(it) } }
            val values = ContentValues().apply {
                put("_data", file.path); put("media_type", 1); put("mime_type", "image/jpeg"); put("_size", file.length())
                put("date_added", modified); put("date_modified", modified); put("bucket_id", folder.hashCode()); put("bucket_display_name", folder)
            }
            return RuntimeEnvironment.getApplication().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        }

        /** Lists a [seconds]-long video of [size] bytes; Robolectric's metadata reader is told its frame and size. */
        fun addVideo(name: String, size: Long, seconds: Int = 10, modified: Long = 1000): Uri {
            val file = fileIn("Camera", name)
            RandomAccessFile(file, "rw").use { it.setLength(size) }
            ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64")
            ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48")
            ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
            ShadowMediaMetadataRetriever.addFrame(file.path, -1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))
            val values = ContentValues().apply {
                put("_data", file.path); put("media_type", 3); put("mime_type", "video/mp4"); put("_size", size); put("duration", seconds * 1000)
                put("date_added", modified); put("date_modified", modified); put("bucket_id", "Camera".hashCode()); put("bucket_display_name", "Camera")
            }
            return RuntimeEnvironment.getApplication().contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)!!
        }
    }
}
