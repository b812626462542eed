/*
 * Reads photos and videos from the device media store through a ContentResolver and turns cursor
 * rows into MediaItem objects and folder buckets for a picker. A repository instance builds Rx
 * paged lists whose factory creates a MediaItemDataSource on each call and keeps the newest one,
 * so the next builder call can invalidate it. Bucket loading runs on the IO task queue: it groups
 * rows by bucket_id and then inserts the virtual buckets in a fixed order before handing the list
 * to the listener. The companion holds the query helpers. createSelection builds the shared WHERE
 * clause around three reserved ids (Long.MIN_VALUE, +1 and +2). loadMedias and computeCount use
 * that clause against the Files table, while loadPhotos and loadVideos query the Images and Video
 * tables directly.
 */
package com.kakao.rocket.ui.picker

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.MultiImagePickerContract.MediaBucket
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.ui.picker.thread.IOTaskQueue.NamedCallable
import com.kakao.rocket.ui.picker.thread.IOTaskQueue.OnResultListener
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.ui.picker.utils.getPagedListConfig
import com.kakao.rocket.ui.picker.utils.isOverThanR
import com.kakao.rocket.ui.picker.utils.equalsIgnoreCase
import com.kakao.rocket.ui.picker.utils.isBlankOrNull
import org.apache.commons.io.FilenameUtils
import java.util.Collections

/**
 * supportGif is handed to every data source this repository creates; when it is false, GIF rows
 * are dropped while the cursor is read.
 */
class MediaItemRepository(private val contentResolver: ContentResolver, private val supportGif: Boolean) {

    /**
     * Set on every factory create call, so it always refers to the most recently created source.
     * It stays null until a built PagedList first asks the factory for a source.
     */
    private var mediaItemDataSource: MediaItemDataSource? = null

    /**
     * The defaults are the all-items id and mime type 1 (images). The same PagedList.Config goes
     * to the builder and to each source, so the source's placeholder handling matches the list it
     * feeds.
     */
    fun createPagedBuilder(bucketId: Long = Long.MIN_VALUE, @ImagePickerConfig.PickerMimeType mimeType: Int = 1, config: PagedList.Config? = null): RxPagedListBuilder<Int, MediaItem> {
        val pagedListConfig = config ?: getPagedListConfig()
        // Runs before the new factory exists, so the field still points at the source from the
        // previous builder call and that old source is marked stale.
        mediaItemDataSource?.invalidate()
        return RxPagedListBuilder(object : DataSource.Factory<Int, MediaItem>() {
            override fun create(): DataSource<Int, MediaItem> {
                val source = MediaItemDataSource.create(contentResolver, bucketId, mimeType, pagedListConfig.enablePlaceholders, supportGif)
                mediaItemDataSource = source
                return source
            }
        }, pagedListConfig)
    }

    /**
     * The resulting order is traced below. With folders Screenshots, Camera and Download, sorting
     * and inserting at index 0 puts all-items first. Favorites then go to index 1, Camera moves to
     * index 1 ahead of favorites, and all-videos moves to index 1 ahead of Camera. The final list
     * is all, all videos, Camera, favorites, then the rest. The listener receives the list once
     * the queued task finishes.
     */
    fun loadMediaBuckets(allItemBucket: MediaBucket, favoriteBucket: MediaBucket? = null, allVideoBucket: MediaBucket, config: ImagePickerConfig, onResultListener: OnResultListener<List<MediaBucket>>) {
        IOTaskQueue.getInstance().addDBTaskForResult(object : NamedCallable<List<MediaBucket>>() {
            override fun call(): List<MediaBucket> {
                try {
                    val bucketMap = HashMap<Long, MediaBucket>()

                    loadBuckets(contentResolver, config, bucketMap)

                    val buckets = ArrayList(bucketMap.values)
                    // Sorted by MediaBucket's natural ordering, before any virtual bucket is
                    // inserted, so the virtual buckets keep their fixed positions.
                    buckets.sort()

                    // The all-items bucket is prepended as given; its count is not computed here.
                    buckets.add(0, allItemBucket)

                    // Favorites are queried only on R and later, where the is_favorite column
                    // exists, and are shown only when at least one item is marked.
                    if (isOverThanR() && favoriteBucket != null) {
                        favoriteBucket.count = loadFavoriteCount(contentResolver).toLong()
                        if (favoriteBucket.count > 0) {
                            buckets.add(1, favoriteBucket)
                        }
                    }

                    val cameraBuckets = ArrayList<MediaBucket>()
                    // Every bucket whose display name equals camera in any letter case is matched,
                    // so several bucket ids can qualify. Each one is reinserted at index 1, which
                    // reverses their relative order.
                    buckets
                        .filter { it.name.equals("camera", ignoreCase = true) }
                        .forEach { cameraBuckets.add(it) }
                    if (cameraBuckets.isNotEmpty()) {
                        buckets.removeAll(cameraBuckets.toSet())
                        for (i in cameraBuckets) {
                            buckets.add(1, i)
                        }
                    }

                    // 2: video
                    if (config.accept(2) && config.mimeType != 2) {
                        // This is skipped in video-only mode, where the all-items bucket already
                        // lists only videos. The count covers the whole Video table, not a sum of
                        // folder counts.
                        allVideoBucket.count = loadAllVideoCount(contentResolver).toLong()
                        buckets.add(1, allVideoBucket)
                    }
                    return buckets
                } catch (e: Exception) {
                    Logger.e(e)
                }

                // Any exception in the steps above leaves the listener with just the all-items
                // bucket.
                return Collections.singletonList(allItemBucket)
            }
        }, onResultListener)
    }

    companion object {
        private const val AND = "AND"

        private const val COUNT_ALL = "COUNT(_id)"
        /**
         * All three orderings are identical and put the newest modification first.
         */
        private const val IMAGE_ORDER_BY = "date_modified DESC"
        private const val VIDEO_ORDER_BY = "date_modified DESC"
        private const val FILE_ORDER_BY = "date_modified DESC"

        /**
         * The ? placeholders are filled, in order, by the argument array that createSelection
         * returns.
         */
        private const val IMAGE_OR_VIDEO_SELECTION = "(media_type=? OR media_type=?)"
        private const val MEDIA_TYPE_SELECTION = "media_type=?"
        private const val MIME_TYPE_LIMITED_SELECTION = "mime_type!=?"
        private const val BUCKET_SELECTION = "bucket_id=?"
        private const val FAVORITE_SELECTION = "is_favorite=?"


        /**
         * The Files table holds images and videos together, so a single query can return mixed
         * media that is told apart by media_type.
         */
        val CONTENT_URI: Uri = MediaStore.Files.getContentUri("external")

        /**
         * limit and offset shape the URI through MediaColumnsCompat.contentUri and are also passed
         * to the query. A row that throws while being read becomes MediaItem.empty(), so it still
         * takes a slot in the list. Skipped GIFs take no slot.
         */
        fun loadMedias(contentResolver: ContentResolver, bucketId: Long = Long.MIN_VALUE, @ImagePickerConfig.PickerMimeType mimeType: Int, limit: Int? = null, offset: Int? = null, supportGif: Boolean = true): ArrayList<MediaItem> {
            val list = arrayListOf<MediaItem>()
            val uri = MediaColumnsCompat.contentUri(CONTENT_URI, limit, offset)
            val projection = MediaColumnsCompat.createProjection()
            val selection = createSelection(bucketId, mimeType)

            // Long.MIN_VALUE + 2: favorites bucket
            if(bucketId == Long.MIN_VALUE + 2) {
                Logger.i("rowan, media, selection : $selection")
            }

            // A null cursor returns an empty list.
            val cursor = MediaColumnsCompat.query(contentResolver, uri, projection, selection, IMAGE_ORDER_BY, limit, offset) ?: return list

            cursor.use {
                // Column indexes are looked up once, before the loop, instead of once per row.
                val idColumn = it.getColumnIndex("_id")
                val dataColumn = MediaColumnsCompat.getDataIndex(it)
                val mediaTypeColumn = it.getColumnIndex("media_type")
                val dateModifiedColumn = it.getColumnIndex("date_modified")
                val durationColumn = it.getColumnIndex("duration")
                val sizeColumn = it.getColumnIndex("_size")
                val mimeColumn = it.getColumnIndex("mime_type")
                if(isOverThanR()) {
                    it.getColumnIndex("is_favorite")
                }

                while (it.moveToNext()) {
                    val item = try {
                        // Any media_type other than image takes the video branch; the selection
                        // admits only images and videos. When GIFs are unsupported, takeUnless
                        // yields null for a GIF and the elvis continue skips the row before
                        // list.add.
                        MediaItem(MediaColumnsCompat.getMediaPath(it, dataColumn), it.getLong(idColumn)).also { mediaItem ->
                            val contentUri: Uri
                            if (it.getInt(mediaTypeColumn) == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                                // 0: photo
                                mediaItem.mediaType = 0
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            } else {
                                // 1: video
                                mediaItem.mediaType = 1
                                // The duration column may be NULL
                                (if (!it.isNull(durationColumn)) it.getInt(durationColumn) else null)?.let { duration ->
                                    mediaItem.duration = duration / 1000
                                }
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            }

                            // The item id is appended to the table URI that matches its type; id
                            // 42 becomes that URI plus /42.
                            mediaItem.uri = Uri.withAppendedPath(contentUri, mediaItem.id.toString()).toString()
                            mediaItem.isCheckedState = false
                            mediaItem.dateModified = it.getLong(dateModifiedColumn)
                            mediaItem.size = it.getLong(sizeColumn)
                            mediaItem.sizeChecked = false
                            mediaItem.mimeType = it.getString(mimeColumn)
                        }.takeUnless { mediaItem -> !supportGif && isGif(mediaItem) } ?: continue
                    } catch (e: Exception) {
                        Logger.e(e)
                        // The empty item keeps the row's position instead of dropping it.
                        MediaItem.empty()
                    }

                    list.add(item)
                }
            }

            return list
        }

        /**
         * It uses the same selection as loadMedias, so for a given bucket and mime type the count
         * agrees with the rows loadMedias can return. It returns 0 on a null cursor or on any
         * exception.
         */
        fun computeCount(contentResolver: ContentResolver, bucketId: Long = Long.MIN_VALUE, @ImagePickerConfig.PickerMimeType mimeType: Int): Int {
            val projection = arrayOf(COUNT_ALL)
            val selection = createSelection(bucketId, mimeType)

            try {
                val cursor = contentResolver.query(CONTENT_URI, projection, selection.first, selection.second, IMAGE_ORDER_BY) ?: return 0

                cursor.use {
                    // A COUNT aggregate yields exactly one row, so moving to the first row is
                    // enough.
                    it.moveToFirst()
                    return it.getInt(0)
                }
            } catch (e: Exception) {
                Logger.e(e)
            }

            return 0
        }

        /**
         * This counts the whole Images table, with no bucket filter and no size filter from
         * createSelection.
         */
        private fun loadAllImageCount(contentResolver: ContentResolver): Int {
            try {
                val projection = arrayOf(COUNT_ALL)

                val cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, IMAGE_ORDER_BY) ?: return 0

                cursor.use {
                    it.moveToFirst()
                    return it.getInt(0)
                }
            } catch (e: Exception) {
                Logger.e(e)
            }

            return 0
        }

        /**
         * Supplies the all-videos bucket count. It applies no bucket filter and none of the _size
         * filter from createSelection, so it can differ from computeCount for the same bucket.
         */
        private fun loadAllVideoCount(contentResolver: ContentResolver): Int {
            try {
                val projection = arrayOf(COUNT_ALL)

                val cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, VIDEO_ORDER_BY) ?: return 0

                cursor.use {
                    it.moveToFirst()
                    return it.getInt(0)
                }
            } catch (e: Exception) {
                Logger.e(e)
            }

            return 0
        }

        /**
         * Queries the Images table directly. A bucket filter is added only when the id is not
         * Long.MIN_VALUE. Because a single try wraps the whole loop, an exception returns whatever
         * rows were read before it.
         */
        private fun loadPhotos(contentResolver: ContentResolver, bucketId: Long = Long.MIN_VALUE, limit: Int? = null, offset: Int? = null, supportGif: Boolean = true): ArrayList<MediaItem> {
            val list = arrayListOf<MediaItem>()
            val uri = MediaColumnsCompat.contentUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, limit, offset)
            val projection = MediaColumnsCompat.createImageProjection()
            // A null selection means no WHERE clause, so every image is returned.
            val selection = if (bucketId == Long.MIN_VALUE) {
                null
            } else {
                Pair("bucket_id = ?", arrayOf(bucketId.toString()))
            }

            try {
                val cursor = MediaColumnsCompat.query(contentResolver, uri, projection, selection, IMAGE_ORDER_BY) ?: return list

                cursor.use {
                    val idColumn = it.getColumnIndex("_id")
                    val dataColumn = MediaColumnsCompat.getDataIndex(it)
                    val dateModifiedColumn = it.getColumnIndex("date_modified")
                    val sizeColumn = it.getColumnIndex("_size")
                    val mimeColumn = it.getColumnIndex("mime_type")

                    while (it.moveToNext()) {
                        val item = MediaItem(MediaColumnsCompat.getMediaPath(it, dataColumn), it.getLong(idColumn)).also { mediaItem ->
                            // 0: photo
                            mediaItem.mediaType = 0

                            mediaItem.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaItem.id.toString()).toString()
                            mediaItem.isCheckedState = false
                            mediaItem.dateModified = it.getLong(dateModifiedColumn)
                            mediaItem.size = it.getLong(sizeColumn)
                            mediaItem.sizeChecked = false
                            mediaItem.mimeType = it.getString(mimeColumn)
                        }

                        if(!supportGif && isGif(item))
                            continue

                        list.add(item)
                    }
                }
            } catch (e: Exception) {
                Logger.e(e)
            }

            return list
        }

        /**
         * Both the all-items id and the all-videos id mean no bucket filter, because the Video
         * table already holds only videos. As in loadPhotos, an exception ends the read and keeps
         * the rows gathered so far.
         */
        private fun loadVideos(contentResolver: ContentResolver, bucketId: Long = Long.MIN_VALUE, limit: Int? = null, offset: Int? = null): ArrayList<MediaItem> {
            val list = arrayListOf<MediaItem>()
            val uri = MediaColumnsCompat.contentUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, limit, offset)
            val projection = MediaColumnsCompat.createVideoProjection()
            // Long.MIN_VALUE + 1: all-videos bucket
            val selection = if (bucketId == Long.MIN_VALUE || bucketId == Long.MIN_VALUE + 1) {
                null
            } else {
                Pair("bucket_id = ?", arrayOf(bucketId.toString()))
            }

            try {
                val cursor = MediaColumnsCompat.query(contentResolver, uri, projection, selection, VIDEO_ORDER_BY) ?: return list

                cursor.use {
                    val idColumn = it.getColumnIndex("_id")
                    val dataColumn = MediaColumnsCompat.getDataIndex(it)
                    val durationColumn = it.getColumnIndex("duration")
                    val dateModifiedColumn = it.getColumnIndex("date_modified")
                    val sizeColumn = it.getColumnIndex("_size")
                    val mimeColumn = it.getColumnIndex("mime_type")

                    while (it.moveToNext()) {
                        val item = MediaItem(MediaColumnsCompat.getMediaPath(it, dataColumn), it.getLong(idColumn)).also { mediaItem ->
                            // 1: video
                            mediaItem.mediaType = 1

                            mediaItem.uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaItem.id.toString()).toString()
                            // Milliseconds become whole seconds, so 59999 becomes 59.
                            mediaItem.duration = it.getInt(durationColumn) / 1000
                            mediaItem.isCheckedState = false
                            mediaItem.dateModified = it.getLong(dateModifiedColumn)
                            mediaItem.size = it.getLong(sizeColumn)
                            mediaItem.sizeChecked = false
                            mediaItem.mimeType = it.getString(mimeColumn)
                        }

                        list.add(item)
                    }
                }
            } catch (e: Exception) {
                Logger.e(e)
            }

            return list
        }

        /**
         * It first tries one Files-table query filtered by the picker's mime type. If that throws,
         * it falls back to separate Images and Video queries for the accepted types. Both
         * fallbacks write into the same map, so an image folder and a video folder with the same
         * bucket_id merge into one bucket whose counts are added together.
         */
        private fun loadBuckets(contentResolver: ContentResolver, config: ImagePickerConfig, output: MutableMap<Long, MediaBucket>) {
            try {
                queryBuckets(contentResolver, CONTENT_URI, createSelection(Long.MIN_VALUE, config.mimeType), output)
            } catch (e: Exception) {
                Logger.e(e)
                // Drops buckets counted before the failure so the fallback queries do not count
                // them twice.
                output.clear()

                // 1: image, 2: video
                if (config.accept(1)) {
                    loadImageBuckets(contentResolver, output)
                }
                if (config.accept(2)) {
                    loadVideoBuckets(contentResolver, output)
                }
            }

        }

        /**
         * Counts one row per file under its bucket_id. Three rows with bucket 7 create
         * MediaBucket(name, 7, 1) and then raise its count to 2 and 3. The name is taken from the
         * first row seen. A row with a null display name is skipped and not counted. Exceptions
         * propagate to the caller.
         */
        private fun queryBuckets(contentResolver: ContentResolver, contentUri: Uri, selections: Pair<String?, Array<String>?> = Pair(null, null), output: MutableMap<Long, MediaBucket>) {
            contentResolver.query(contentUri, arrayOf("bucket_id", "bucket_display_name"), selections.first, selections.second, null)?.use {
                val bucketIdColumn = it.getColumnIndex("bucket_id")
                val bucketNameColumn = it.getColumnIndex("bucket_display_name")

                while (it.moveToNext()) {
                    val bucketId = it.getLong(bucketIdColumn)
                    val bucketName = (if (!it.isNull(bucketNameColumn)) it.getString(bucketNameColumn) else null) ?: continue

                    output[bucketId]
                        ?.apply {
                            count++
                        }
                        ?: MediaBucket(bucketName, bucketId, 1).also { output.put(bucketId, it) }
                }
            }
        }

        /**
         * Errors are swallowed here, so a failing Images query still leaves the Video buckets
         * loaded by the next call.
         */
        private fun loadImageBuckets(contentResolver: ContentResolver, output: MutableMap<Long, MediaBucket>) {
            try {
                queryBuckets(contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, output = output)
            } catch (e: Exception) {
                Logger.e(e)
            }

        }

        /**
         * Errors are swallowed here, the same way as for images.
         */
        private fun loadVideoBuckets(contentResolver: ContentResolver, output: MutableMap<Long, MediaBucket>) {
            try {
                queryBuckets(contentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, output = output)
            } catch (e: Exception) {
                Logger.e(e)
            }

        }

        /**
         * Counts every Files row with is_favorite set to 1, of any media type and with no _size
         * filter. It is called only on R and later.
         */
        private fun loadFavoriteCount(contentResolver: ContentResolver): Int {
            try {
                val projection = arrayOf(COUNT_ALL)

                val cursor = contentResolver.query(CONTENT_URI, projection,
                        FAVORITE_SELECTION, arrayOf("1"), null) ?: return 0

                cursor.use {
                    it.moveToFirst()
                    return it.getInt(0)
                }
            } catch (e: Exception) {
                Logger.e(e)
            }

            return 0
        }

        /**
         * Loads through the per-type tables rather than the Files table. Mime type 1 reads photos,
         * 2 reads videos, and any other value reads both unless the all-videos id is given.
         */
        fun loadAllMediasSeparately(contentResolver: ContentResolver, bucketId: Long, @ImagePickerConfig.PickerMimeType mimeType: Int, supportGif: Boolean): ArrayList<MediaItem> {
            val list = arrayListOf<MediaItem>()

            when (mimeType) {
                // image
                1 -> list.addAll(loadPhotos(contentResolver, bucketId, supportGif = supportGif))
                // video
                2 -> list.addAll(loadVideos(contentResolver, bucketId))
                else ->
                    // Long.MIN_VALUE + 1: all-videos bucket
                    if (bucketId == Long.MIN_VALUE + 1) {
                        list.addAll(loadVideos(contentResolver, bucketId))
                    } else {
                        list.addAll(loadPhotos(contentResolver, bucketId, supportGif = supportGif))
                        list.addAll(loadVideos(contentResolver, bucketId))
                    }
            }
            // Required because photos and videos come from two queries, each ordered only within
            // itself. MediaItem's natural ordering merges them.
            list.sort()
            return list
        }

        /**
         * Every optional clause ends with AND, and a media-type clause and the size clause always
         * follow, so the string never ends with a dangling AND. For example, bucket 123 with mime
         * type 1 gives bucket_id=? AND media_type=? AND _size > 0, with arguments 123 and the
         * image type.
         */
        private fun createSelection(bucketId: Long, @ImagePickerConfig.PickerMimeType mimeType: Int): Pair<String, Array<String>> {
            val selectionBuilder = StringBuilder()
            val selectionArgs = mutableListOf<String>()

            // Long.MIN_VALUE, Long.MIN_VALUE + 1 and Long.MIN_VALUE + 2 are virtual buckets (all, all videos, favorites)
            if(bucketId != Long.MIN_VALUE && bucketId != Long.MIN_VALUE + 1 && bucketId != Long.MIN_VALUE + 2) {
                selectionBuilder.append(BUCKET_SELECTION)
                selectionBuilder.append(" $AND ")
                selectionArgs.add("$bucketId")
            }

            // Before R the favorites id adds no favorite filter and behaves like all items, since
            // the earlier bucket check already skipped it.
            if (isOverThanR() && bucketId == Long.MIN_VALUE + 2) {
                selectionBuilder.append(FAVORITE_SELECTION)
                selectionBuilder.append(" $AND ")
                selectionArgs.add("1")
            }

            when (mimeType) {
                // image
                1 -> {
                    selectionBuilder.append(MEDIA_TYPE_SELECTION)
                    selectionArgs.add(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
                }
                // video
                2 -> {
                    selectionBuilder.append(MEDIA_TYPE_SELECTION)
                    selectionArgs.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
                }
                else -> {
                    // In mixed mode the all-videos id narrows the query to videos; every other id
                    // admits both types.
                    if(bucketId == Long.MIN_VALUE + 1) {
                        selectionBuilder.append(MEDIA_TYPE_SELECTION)
                        selectionArgs.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
                    }
                    else {
                        selectionBuilder.append(IMAGE_OR_VIDEO_SELECTION)
                        selectionArgs.add(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
                        selectionArgs.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
                    }
                }
            }

            // Rows whose _size is zero, negative or NULL fail this comparison in SQL, so they are
            // excluded from every query that uses this selection.
            selectionBuilder
                    .append(" $AND ")
                    .append("_size")
                    .append(" > 0")

            return Pair(selectionBuilder.toString(), selectionArgs.toTypedArray())
        }

        /**
         * The stored mime type is checked first, as a case-insensitive substring match against the
         * GIF format's extension string from ImageUtils. Only when the mime type is blank or null
         * does it fall back to comparing the file extension taken from mediaPath.
         */
        private fun isGif(item: MediaItem): Boolean {
            val mimeType = item.mimeType
            return if (mimeType.isBlankOrNull()) {
                ImageUtils.ImageFormat.GIF.extension.equalsIgnoreCase(FilenameUtils.getExtension(item.mediaPath))
            } else {
                mimeType.contains(ImageUtils.ImageFormat.GIF.extension, true)
            }
        }
    }
}
