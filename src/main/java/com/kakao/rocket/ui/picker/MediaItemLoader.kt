package com.kakao.rocket.ui.picker

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.loader.content.AsyncTaskLoader
import com.google.common.net.MediaType
import com.kakao.rocket.R
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Bucket
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.LocalMedia
import com.kakao.rocket.model.LocalVideoMedia
import java.io.File

/**
 * Loads the device's photos and videos whose MIME type matches one of mimeTypes (e.g. "image/",
 * "video/" or a full type), newest first, with their buckets. The first bucket is the "all" bucket
 * (Bucket.ALL_BUCKET_ID); each bucket carries its media count and its newest file. A failure is
 * returned in the result's exception.
 */
class MediaItemLoader(context: Context, private val mimeTypes: Array<String>?) : AsyncTaskLoader<MediaItemLoader.MediaItemResult>(context) {

    class MediaItemResult(
        val bucketList: List<Bucket>,
        val mediaItemList: List<LocalMedia>,
        @JvmField val exception: Exception? = null,
    ) {
        fun isEmptyBucketList(): Boolean = bucketList.isEmpty()

        companion object {
            @JvmStatic
            fun nullObject(): MediaItemResult = MediaItemResult(emptyList(), emptyList())
        }
    }

    private var result: MediaItemResult? = null

    override fun onStartLoading() {
        val loaded = result
        if (loaded != null) {
            deliverResult(loaded)
        }
        if (takeContentChanged() || loaded == null) {
            forceLoad()
        }
    }

    override fun deliverResult(data: MediaItemResult?) {
        result = data
        if (isStarted) {
            super.deliverResult(data)
        }
    }

    override fun onReset() {
        super.onReset()
        cancelLoad()
        result = null
    }

    override fun loadInBackground(): MediaItemResult {
        return try {
            query()
        } catch (e: Exception) {
            Logger.e(e)
            MediaItemResult(emptyList(), emptyList(), e)
        }
    }

    private fun matches(mimeType: String): Boolean {
        val types = mimeTypes
        if (types.isNullOrEmpty()) return true
        return types.any { it.isEmpty() || it == "*/*" || mimeType.startsWith(it.removeSuffix("*")) }
    }

    private fun query(): MediaItemResult {
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        )
        val selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (?, ?)"
        val selectionArgs = arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(),
        )
        val mediaItems = ArrayList<LocalMedia>()
        val buckets = LinkedHashMap<Int, Bucket>()
        val allBucket = Bucket(Bucket.ALL_BUCKET_ID, context.getString(R.string.chatroom_filter_all))

        context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            projection,
            selection,
            selectionArgs,
            "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            val mimeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
            val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
            val bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)
            val bucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
            while (cursor.moveToNext()) {
                if (isLoadInBackgroundCanceled) break
                val mimeType = cursor.getString(mimeColumn) ?: continue
                if (!matches(mimeType)) continue
                val path = cursor.getString(dataColumn) ?: continue
                val id = cursor.getLong(idColumn)
                val file = File(path)
                val isVideo = mimeType.startsWith("video/")
                val contentUri: Uri = ContentUris.withAppendedId(
                    if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                )
                val mediaType = MediaType.parse(mimeType)
                val media: LocalMedia = if (isVideo) {
                    LocalVideoMedia(file, mediaType, contentUri, cursor.getLong(sizeColumn))
                } else {
                    LocalImageMedia(file, mediaType, contentUri, cursor.getLong(sizeColumn))
                }
                media.id = id
                media.dateTaken = cursor.getLong(dateColumn) * 1000

                val bucketId = cursor.getInt(bucketIdColumn)
                val bucket = buckets.getOrPut(bucketId) {
                    Bucket(bucketId, cursor.getString(bucketNameColumn) ?: "").also { it.latestMediaFile = file }
                }
                bucket.mediaCount++
                media.bucket = bucket
                mediaItems.add(media)
            }
        }

        if (mediaItems.isEmpty()) {
            return MediaItemResult(emptyList(), emptyList())
        }
        allBucket.mediaCount = mediaItems.size
        allBucket.latestMediaFile = mediaItems.first().file
        return MediaItemResult(listOf(allBucket) + buckets.values, mediaItems)
    }

    companion object {
        /**
         * The path of the store's thumbnail for the image at filePath, or null when the store has
         * none.
         */
        @JvmStatic
        fun getThumbnailPathFromFilePath(context: Context, filePath: String?): String? {
            if (filePath.isNullOrEmpty()) return null
            return try {
                val imageId = context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Media._ID),
                    "${MediaStore.Images.Media.DATA} = ?",
                    arrayOf(filePath),
                    null
                )?.use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else null } ?: return null
                @Suppress("DEPRECATION")
                context.contentResolver.query(
                    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Thumbnails.DATA),
                    "${MediaStore.Images.Thumbnails.IMAGE_ID} = ?",
                    arrayOf(imageId.toString()),
                    null
                )?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        }
    }
}
