package com.kakao.rocket.video.data

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.activity.GalleryFolder
import com.kakao.rocket.ui.activity.GalleryMediaItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The device's videos, read from the media store: the gallery list (newest first, optionally one
 * folder), the folders that hold videos, and videos picked by uri.
 */
class GalleryVideoRepository @Inject constructor(
    private val contentResolver: ContentResolver
) {
    private val collection: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    private val projection = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.SIZE,
    )

    /** All videos, or only those of the folder [bucketId] when it is given. */
    suspend fun loadGalleryVideos(bucketId: Long? = null): List<GalleryMediaItem> = withContext(Dispatchers.IO) {
        val selection = bucketId?.let { "${MediaStore.Video.Media.BUCKET_ID} = ?" }
        val selectionArgs = bucketId?.let { arrayOf(it.toString()) }
        val items = ArrayList<GalleryMediaItem>()
        try {
            contentResolver.query(
                collection,
                projection,
                selection,
                selectionArgs,
                "${MediaStore.Video.Media.DATE_ADDED} DESC"
            )?.use { cursor ->
                val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                val sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idIndex)
                    items.add(
                        toGalleryItem(
                            id = id,
                            uri = ContentUris.withAppendedId(collection, id),
                            durationMs = cursor.getLong(durationIndex),
                            sizeBytes = cursor.getLong(sizeIndex)
                        )
                    )
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
        items
    }

    /** The folders that hold videos, each with its video count, in the order first met. */
    suspend fun loadFolders(): List<GalleryFolder> = withContext(Dispatchers.IO) {
        val folders = LinkedHashMap<Long, Pair<String, Int>>()
        try {
            contentResolver.query(
                collection,
                arrayOf(MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME),
                null,
                null,
                "${MediaStore.Video.Media.DATE_ADDED} DESC"
            )?.use { cursor ->
                val bucketIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)
                val nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    val bucketId = cursor.getLong(bucketIdIndex)
                    val name = cursor.getString(nameIndex).orEmpty()
                    val current = folders[bucketId]
                    folders[bucketId] = (current?.first ?: name) to ((current?.second ?: 0) + 1)
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
        folders.map { (bucketId, folder) -> GalleryFolder(bucketId, folder.first, folder.second) }
    }

    /** Picked uris as gallery items; a uri the media store cannot describe is left out. */
    suspend fun resolveVideosFromUris(uris: List<Uri>): List<GalleryMediaItem> = withContext(Dispatchers.IO) {
        uris.mapNotNull { uri ->
            try {
                contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                    if (!cursor.moveToFirst()) return@use null
                    val durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                    val sizeIndex = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)
                    val idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID)
                    toGalleryItem(
                        id = if (idIndex >= 0) cursor.getLong(idIndex) else uri.hashCode().toLong(),
                        uri = uri,
                        durationMs = if (durationIndex >= 0) cursor.getLong(durationIndex) else 0L,
                        sizeBytes = if (sizeIndex >= 0) cursor.getLong(sizeIndex) else 0L
                    )
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        }
    }

    /** True when the uri can be opened and its type is a video. */
    suspend fun isValidVideoUri(uri: Uri): Boolean = withContext(Dispatchers.IO) {
        try {
            val type = contentResolver.getType(uri)
            if (type != null && !type.startsWith("video/")) return@withContext false
            contentResolver.openFileDescriptor(uri, "r")?.use { true } ?: false
        } catch (e: Exception) {
            Logger.e(e)
            false
        }
    }

    private fun toGalleryItem(id: Long, uri: Uri, durationMs: Long, sizeBytes: Long): GalleryMediaItem {
        return GalleryMediaItem(
            id = id,
            uri = uri.toString(),
            duration = formatDuration(durationMs / 1000),
            isVideo = true,
            sizeBytes = sizeBytes,
            durationMs = durationMs
        )
    }

    /** 3725 seconds gives "1:02:05" and 125 gives "2:05". */
    private fun formatDuration(durationSec: Long): String {
        val hours = durationSec / 3600
        val minutes = (durationSec % 3600) / 60
        val seconds = durationSec % 60
        return if (hours > 0) {
            "$hours:${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
        } else {
            "$minutes:${seconds.toString().padStart(2, '0')}"
        }
    }
}
