/*
 * Builds MediaStore projections, cursor reads and paged queries that change with the API level and
 * with whether the file-path DATA column is used. The lazy dataColumnAvailable flag decides
 * whether DATA is in each projection, what getDataIndex returns and how getMediaPath reads a row,
 * so a cursor is read under the same setting it was queried with. Paging is split by API level.
 * Below API 30, limit and offset travel in the URI built by contentUri and query ignores its own
 * limit and offset. From API 30, contentUri returns the URI unchanged and query passes them as
 * Bundle arguments, so callers pass the same values to both.
 */
package com.kakao.rocket.ui.picker

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.ui.picker.utils.AppStorage
import com.kakao.rocket.util.PermissionUtils

@Suppress("NOTHING_TO_INLINE", "MemberVisibilityCanBePrivate", "unused")
object MediaColumnsCompat {
    @SuppressLint("InlinedApi")
    const val BUCKET_DISPLAY_NAME = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME

    @SuppressLint("InlinedApi")
    const val BUCKET_ID = MediaStore.Images.ImageColumns.BUCKET_ID

    @SuppressLint("InlinedApi")
    const val ORIENTATION = MediaStore.Images.ImageColumns.ORIENTATION

    @SuppressLint("InlinedApi")
    const val DURATION = MediaStore.Video.VideoColumns.DURATION

    /**
     * True when AppStorage.hasScopedStorage() is false, or when ACCESS_MEDIA_LOCATION is not
     * granted. It is computed once on first access, so a permission change after that does not
     * affect it for the rest of the process.
     */
    val dataColumnAvailable: Boolean by lazy {
        !AppStorage.hasScopedStorage() || !PermissionUtils.hasPermissions(GlobalApplication.instance, Manifest.permission.ACCESS_MEDIA_LOCATION)
    }

    /**
     * Below API 30, appends [limit] and [offset] to the URI as an encoded query; otherwise returns [contentUri] unchanged.
     */
    fun contentUri(contentUri: Uri, limit: Int? = null, offset: Int? = null): Uri {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && limit != null && offset != null) {
            // Offset comes first, as in SQLite's "LIMIT offset,count": limit 50 and offset 100
            // give "limit=100,50". Nothing is appended unless both are non-null.
            contentUri.buildUpon().encodedQuery("limit=$offset,$limit").build()
        } else {
            contentUri
        }
    }

    fun createImageProjection(): Array<String> {
        return ArrayList<String>().apply {
            if (dataColumnAvailable) {
                add(MediaStore.Images.Media.DATA)
            }
            add(MediaStore.Images.Media._ID)
            add(MediaStore.Images.Media.DATE_MODIFIED)
            add(MediaStore.Images.Media.SIZE)
            add(MediaStore.Images.Media.MIME_TYPE)
        }.toTypedArray()
    }

    fun createProjection(): Array<String> {
        return ArrayList<String>().apply {
            add(MediaStore.MediaColumns._ID)
            if (dataColumnAvailable) {
                add(MediaStore.MediaColumns.DATA)
            }
            add(MediaStore.Files.FileColumns.MEDIA_TYPE)
            add(MediaStore.MediaColumns.DATE_MODIFIED)
            // The Files table holds images and videos together, so this video column is only
            // meaningful on video rows.
            add(DURATION)
            add(MediaStore.MediaColumns.SIZE)
            add(MediaStore.MediaColumns.MIME_TYPE)
        }.toTypedArray()
    }

    fun createVideoProjection(): Array<String> {
        return ArrayList<String>().apply {
            if (dataColumnAvailable) {
                add(MediaStore.MediaColumns.DATA)
            }
            add(MediaStore.MediaColumns._ID)
            add(MediaStore.MediaColumns.DURATION)
            add(MediaStore.MediaColumns.DATE_MODIFIED)
            add(MediaStore.MediaColumns.SIZE)
            add(MediaStore.MediaColumns.MIME_TYPE)
        }.toTypedArray()
    }

    /**
     * Returns -1 whenever DATA was left out of the projection, so no column lookup is made.
     */
    fun getDataIndex(cursor: Cursor): Int {
        return if (dataColumnAvailable) {
            cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
        } else {
            -1
        }
    }

    /**
     * dataIndex is expected to come from getDataIndex. When DATA is not used, the fixed non-null
     * "not_required" is returned so callers do not treat the row as pathless.
     */
    fun getMediaPath(cursor: Cursor, dataIndex: Int): String? {
        return if (dataColumnAvailable) {
            if (cursor.isNull(dataIndex)) null
            else cursor.getString(dataIndex)
        } else {
            "not_required"
        }
    }

    /**
     * selection pairs the SQL clause with its argument array. limit and offset only take effect
     * from API 30.
     */
    fun query(
            contentResolver: ContentResolver,
            uri: Uri,
            projection: Array<String>,
            selection: Pair<String, Array<String>>? = null,
            sortOrder: String? = null,
            limit: Int? = null,
            offset: Int? = null
    ): Cursor? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val query = Bundle()
            selection?.let { query.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, it.first); query.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, it.second) }
            if (sortOrder != null) {
                query.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
            }

            // Both values are required, and one without the other is dropped.
            if (limit != null && offset != null) {
                query.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                query.putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            }

            contentResolver.query(uri, projection, query, null)
        } else {
            // Below API 30 the limit and offset parameters are not used here, so paging relies on
            // the URI coming from contentUri.
            contentResolver.query(uri, projection, selection?.first, selection?.second, sortOrder)
        }
    }
}
