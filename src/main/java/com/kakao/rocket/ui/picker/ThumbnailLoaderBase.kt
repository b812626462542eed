/*
 * Loads thumbnails into ImageViews one request at a time. Requests wait in items, and fetchNext
 * takes the head as currentItem and serves it from an LRU bitmap cache when it can. Otherwise it
 * runs the subclass's loadThumbnailAtPosition on IOTaskQueue and posts the result to a main-looper
 * handler. fetchNext does nothing while currentItem is set, so only one load is in flight. Each
 * completion clears currentItem and calls fetchNext again, so the queue drains in order. A new
 * request for a view replaces that view's queued request and flags its in-flight one as canceled,
 * so the stale result is dropped.
 */
package com.kakao.rocket.ui.picker

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.ImageView

import androidx.collection.LruCache

import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.thread.IOTaskQueue

abstract class ThumbnailLoaderBase : MediaThumbnailLoader {
    /**
     * position is the key passed to loadThumbnailAtPosition and used in the cache; canceled is set
     * when a newer request targets the same view.
     */
    class ThumbnailItem(internal var position: Long, internal var targetView: ImageView?) {
        internal var canceled: Boolean = false
    }

    /**
     * Keyed by position and sized in bytes through sizeOf, so eviction starts once the bitmaps
     * total 10 MB.
     */
    private val cache: LruCache<Long, Bitmap>
    private val items = ArrayList<ThumbnailItem>()
    private val handler: Handler
    private var currentItem: ThumbnailItem? = null
    private var fitToViewSize = true
    fun useCache(use: Boolean) {
        useCache = use
    }

    private var useCache = true
    private val defaultViews = ArrayList<ImageView>()
    /**
     * Retries fetchNext later when the target view has not been laid out yet.
     */
    private val delayFetcher = Runnable { fetchNext() }

    fun addDefaultView(v: ImageView) {
        defaultViews.add(v)
    }

    override fun cancel(v: ImageView) {
        // A running load cannot be stopped, so it is only flagged, and its result is discarded
        // when it arrives.
        if (currentItem != null && currentItem!!.targetView === v) {
            currentItem!!.canceled = true
        }
        // Removes at most one queued item for the view and breaks straight after the removal, so
        // the loop never continues over the modified list.
        for (item in items) {
            if (item.targetView === v) {
                items.remove(item)
                break
            }
        }
    }

    fun fitToViewSize(fit: Boolean) {
        fitToViewSize = fit
    }

    override fun loadThumbnail(v: ImageView, position: Long) {
        cancel(v)
        items.add(ThumbnailItem(position, v))
        // Any pending delayed retry is dropped because fetchNext now runs immediately.
        handler.removeCallbacks(delayFetcher)
        fetchNext()
    }

    override fun release() {
        items.clear()
        // Drops every pending post on the handler, including the delayed retry.
        handler.removeCallbacksAndMessages(null)
    }

    private fun fetchNext() {
        if (currentItem == null && items.isNotEmpty()) {
            val item = items.removeAt(0)
            currentItem = item
            if (item != null) {
                if (useCache) {
                    val b = cache.get(item.position)
                    // On a hit the bitmap is applied at once and the next item is tried without
                    // any IO.
                    if (b != null) {
                        setBitmap(b)
                        currentItem = null
                        fetchNext()
                        return
                    }
                }

                // A width of 0 means the view is not measured yet, so the item goes back to the
                // head and is retried in 50 ms.
                if (fitToViewSize && item.targetView != null && item.targetView?.width == 0) {
                    items.add(0, item)
                    currentItem = null
                    handler.removeCallbacks(delayFetcher)
                    handler.postDelayed(delayFetcher, 50)
                    return
                }
                IOTaskQueue.getInstance().addIoTask(object : IOTaskQueue.NamedRunnable() {
                    override fun run() {
                        var bitmap: Bitmap?
                        try {
                            bitmap = loadThumbnailAtPosition(item.position)
                        } catch (e: Exception) {
                            Logger.e(e)
                            handler.post {
                                currentItem = null
                                fetchNext()
                            }
                            return
                        }
                        handler.post {
                            // A canceled or null result is neither shown nor cached, but the queue
                            // still advances.
                            if (!item.canceled && bitmap != null) {
                                val target = item.targetView
                                if (target != null && fitToViewSize) {
                                    // Bounds the bitmap to two thirds of the view size; for
                                    // example, a 300x300 view gives a 200x200 box.
                                    bitmap = resize(bitmap!!, (target.width / 1.5f).toInt(), (target.height / 1.5f).toInt())
                                }
                                setBitmap(bitmap!!)
                                if (useCache) cache.put(currentItem!!.position, bitmap!!)
                            }

                            currentItem = null
                            fetchNext()
                        }
                    }
                })
            }
        }
    }

    /**
     * Downscales while keeping the aspect ratio so that the box is covered: one side matches the
     * box and the other may exceed it. For example, 800x400 into 200x200 gives a ratio of 2
     * against 1, so toWidth = 200 * 2 = 400 and the result is 400x200. The original is returned
     * when a target side is 0, when both sides are already smaller, or when the side to be matched
     * is already smaller.
     */
    private fun resize(b: Bitmap, w: Int, h: Int): Bitmap {
        var toWidth = w
        var toHeight = h
        if (toWidth == 0 || toHeight == 0) return b
        if (b.width < toWidth && b.height < toHeight) return b
        val ratio = b.width.toFloat() / b.height
        val targetRatio = toWidth.toFloat() / toHeight
        if (ratio < targetRatio) {
            if (b.width < toWidth) return b
            val r = b.height.toFloat() / b.width
            toHeight = (toWidth * r).toInt()
        } else {
            if (b.height < toHeight) return b
            val r = b.width.toFloat() / b.height
            toWidth = (toHeight * r).toInt()
        }
        return Bitmap.createScaledBitmap(b, toWidth, toHeight, true)
    }

    /**
     * Reads currentItem, so it must run while the item being delivered is still current; every
     * default view receives each bitmap too.
     */
    private fun setBitmap(b: Bitmap) {
        val item = currentItem
        item!!.targetView?.setImageBitmap(b)
        for (view in defaultViews) {
            view.setImageBitmap(b)
        }
    }

    /**
     * Runs on an IOTaskQueue thread; returning null or throwing both skip the item.
     */
    protected abstract fun loadThumbnailAtPosition(position: Long): Bitmap?

    companion object {
        private const val MAX_CACHE_SIZE = 10 shl 20 /*10MB*/
    }

    init {
        cache = object : LruCache<Long, Bitmap>(MAX_CACHE_SIZE) {
            override fun sizeOf(key: Long, value: Bitmap): Int {
                return value.byteCount
            }
        }
        // Uses the main looper, so results and delayed retries are applied on the UI thread.
        handler = Handler(Looper.getMainLooper())
    }
}
