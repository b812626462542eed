/*
 * Pages MediaItems from MediaItemRepository, filtered by bucket id, mime type and GIF support.
 * loadInitial counts the matching rows and aligns the start to a page boundary. It then loads one
 * page, and if that query throws or returns fewer rows than expected, it loads everything instead.
 * In that case the total becomes the loaded size and the start becomes 0. loadRange then fetches
 * further pages by offset. The constructor defaults enablePlaceholders to false, but create()
 * defaults it to true.
 */
package com.kakao.rocket.ui.picker

import android.content.ContentResolver
import androidx.paging.PositionalDataSource
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.model.MediaItem

class MediaItemDataSource(
        private val contentResolver: ContentResolver,
        private val bucketId: Long = Long.MIN_VALUE,
        @ImagePickerConfig.PickerMimeType private val mimeType: Int = 1,
        private val enablePlaceholders: Boolean = false,
        private val supportGif: Boolean = true
) : PositionalDataSource<MediaItem>() {

    /**
     * Written only in loadInitial, including by the fallbacks. loadRange only logs it.
     */
    private var totalCount = 0

    companion object {
        /**
         * The result is the request rounded down to a page, capped at the last page start that
         * still fits one initial load. Example: pageSize 20, start 45, load 60, total 100 gives
         * min((100-60+19)/20*20=40, 40)=40. With a total of 30 the cap becomes (−11/20)*20=0, so 0
         * is used.
         */
        fun computeInitialLoadPosition(params: PositionalDataSource.LoadInitialParams, totalCount: Int): Int {
            val pageSize = params.pageSize
            val initialLoadPosition = params.requestedStartPosition / pageSize * pageSize
            val initialLoadSize = params.requestedLoadSize
            return Math.max(0, Math.min((totalCount - initialLoadSize + pageSize - 1) / pageSize * pageSize, initialLoadPosition))
        }

        /**
         * Keeps the load within the end of the data: position 40 of 100 with a requested 60 gives
         * 60, and position 80 gives 20.
         */
        fun computeInitialLoadSize(params: PositionalDataSource.LoadInitialParams, initialLoadPosition: Int, totalCount: Int): Int {
            return Math.min(totalCount - initialLoadPosition, params.requestedLoadSize)
        }

        fun create(
                contentResolver: ContentResolver,
                bucketId: Long = Long.MIN_VALUE,
                @ImagePickerConfig.PickerMimeType mimeType: Int = 1,
                enablePlaceholders: Boolean = true,
                supportGif: Boolean = true
        ): MediaItemDataSource = MediaItemDataSource(contentResolver, bucketId, mimeType, enablePlaceholders, supportGif)
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<MediaItem>) {
        val repository = MediaItemRepository
        // Also stored in the field, so the fallbacks below can replace it and the final onResult
        // reports the replaced value.
        val totalCount = repository.computeCount(contentResolver, bucketId, mimeType).also { this.totalCount = it }
        var firstLoadPosition = computeInitialLoadPosition(params, totalCount)
        val firstLoadSize = computeInitialLoadSize(params, firstLoadPosition, this.totalCount)

        Logger.d("firstLoadPosition %s, firstLoadSize %s, totalCount %s", firstLoadPosition, firstLoadSize, this.totalCount)

        val result = ArrayList<MediaItem>()

        // If the paged query throws, everything is loaded at once and the total becomes the loaded
        // count, placed from position 0.
        val loadedList = try {
            repository.loadMedias(contentResolver, bucketId, mimeType, firstLoadSize, firstLoadPosition, supportGif)
        } catch (e: Exception) {
            Logger.e(e)
            repository.loadAllMediasSeparately(contentResolver, bucketId, mimeType, supportGif).also {
                this.totalCount = it.size
                firstLoadPosition = 0
            }
        }

        // fewer items than expected were loaded: reload all media instead
        if (firstLoadSize > loadedList.size && this.totalCount > 0) {
            // The totalCount > 0 guard accepts an empty result for an empty bucket without
            // reloading.
            Logger.e("LoadSize is different. TotalCount=${this.totalCount}, FirstLoadSize=$firstLoadSize, LoadedSize=${loadedList.size}")
            loadedList.clear()
            loadedList.addAll(repository.loadAllMediasSeparately(contentResolver, bucketId, mimeType, supportGif))
            this.totalCount = loadedList.size
            firstLoadPosition = 0
        }

        result.addAll(loadedList)

        Logger.d("onResult size %s, firstLoadPosition %s, totalCount %s", result.size, firstLoadPosition, this.totalCount)

        // With placeholders, the total lets the paged list reserve empty slots up to totalCount.
        // Without them, the list grows as later ranges load.
        if (enablePlaceholders) {
            callback.onResult(result, firstLoadPosition, this.totalCount)
        } else {
            callback.onResult(result, firstLoadPosition)
        }
    }

    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<MediaItem>) {

        Logger.d("loadRange startPosition %s, loadSize %s, total %s", params.startPosition, params.loadSize, totalCount)

        // Has no fallback, so an exception from the repository goes to the caller, unlike in
        // loadInitial.
        val result = MediaItemRepository.loadMedias(contentResolver, bucketId, mimeType, params.loadSize, params.startPosition, supportGif)
        callback.onResult(result)
        Logger.d("onResult size %s", result.size)
    }
}
