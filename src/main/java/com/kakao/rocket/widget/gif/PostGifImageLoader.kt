/*
 * Shows an animated GIF from a URL in an ImageView, backed by a disk cache looked up by URL under
 * "default". If a non-empty cached file exists, it is decoded at once on the calling thread;
 * otherwise the thumbnail and loading views are shown and a DownloadTask is queued on IOTaskQueue.
 * The task is stored as the gif view's tag, which links a view to its in-flight download: a later
 * call for the same URL is skipped, and a call for another URL cancels the old task. After the
 * download, onResult decodes the file, switches view visibility and notifies the listener. A
 * lazily created shared instance is available from getInstance.
 */
package com.kakao.rocket.widget.gif

import android.view.View
import android.widget.ImageView

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.ui.picker.imagekiller.ImageCache
import com.kakao.rocket.ui.picker.imagekiller.ImageHttpWorker
import com.kakao.rocket.ui.picker.resourcerepository.ResourceRepository
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.util.toast
import com.kakao.rocket.util.MetricsUtils

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Future

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import pl.droidsonroids.gif.GifDecoder
import pl.droidsonroids.gif.GifDrawableBuilder
import pl.droidsonroids.gif.GifError
import pl.droidsonroids.gif.InputSource

import org.apache.commons.io.IOUtils

class PostGifImageLoader {
    /**
     * Passed to every DownloadTask this loader starts, so all GIF downloads share one client.
     */
    private val client: OkHttpClient = OkHttpClient()
    /**
     * Configured in the init block for thumbnail caching without fade-in.
     */
    private val thumbnailWorker: ImageHttpWorker = ImageHttpWorker(GlobalApplication.getInstance())

    /**
     * Called once per load that reaches a decode attempt. Loads skipped because the same URL is
     * already downloading into the view call neither method.
     */
    interface OnLoadListener {
        fun onLoadCompleted()
        fun onLoadFailed()
    }

    /**
     * Serves as both the queued callable and its own result listener. The views are held weakly,
     * so a queued task does not keep a discarded view alive.
     */
    private class DownloadTask(
            private val client: OkHttpClient,
            val url: String?,
            gifView: ImageView,
            loadingView: View?,
            thumbnailView: ImageView?,
            private val width: Int,
            private val height: Int,
            listener: OnLoadListener?
    ) : IOTaskQueue.NamedCallable<Boolean>(), IOTaskQueue.OnResultListener<Boolean> {

        /**
         * Null until execute runs, and cancel does nothing while it is null.
         */
        private var future: Future<Boolean>? = null
        private val gifViewReference: WeakReference<ImageView> = WeakReference(gifView)
        private var thumbnailImageViewReference: WeakReference<ImageView>? = if (thumbnailView != null) { WeakReference(thumbnailView) } else { null }
        private val loadingViewReference: WeakReference<View> = WeakReference(loadingView)
        private val loadListener: OnLoadListener? = listener

        /**
         * Any exception from the download becomes false, so onResult takes the failure path.
         */
        @Throws(Exception::class)
        override fun call(): Boolean {
            return try {
                downLoad()
            } catch (e: Exception) {
                false
            }
        }

        /**
         * On success, decodes the cached file into the view. On a false result or a decode error,
         * it falls through to hide the GIF and loading views, show the thumbnail and report
         * failure.
         */
        override fun onResult(result: Boolean?) {
            if (result == true) {
                val imageView = gifViewReference.get() ?: return
                val file = ResourceRepository.getFileInCache(url, "default")

                try {
                    val sampleSize = getSampleSizeForGif(imageView, file)
                    val drawable = GifDrawableBuilder().from(file)
                    drawable.sampleSize(sampleSize)
                    val gifDrawable = drawable.build()
                    // Decode problems are reported through getError rather than thrown. They are
                    // turned into an IOException so they reach the shared catch, after recycle
                    // frees the drawable.
                    if (gifDrawable.getError() !== GifError.NO_ERROR) {
                        gifDrawable.recycle()
                        throw IOException()
                    }
                    gifDrawable.setLoopCount(65535)

                    imageView.setImageDrawable(gifDrawable)
                    show(gifViewReference)
                    hide(loadingViewReference)
                    if (thumbnailImageViewReference != null) {
                        hide(thumbnailImageViewReference!!)
                    }

                    loadListener?.onLoadCompleted()
                    // Clearing the tag marks the view as having no download in progress.
                    imageView.setTag(null)
                    return

                } catch (e: Exception) {
                    // After the toast, control continues to the failure handling below.
                    toast(R.string.text_for_not_exist_file)
                }
            }
            // The tag is cleared only if it still points at this task, because a newer load may
            // have replaced it.
            gifViewReference.get()?.takeIf { it.getTag() === this }?.setTag(null)
            hide(gifViewReference)
            hide(loadingViewReference)
            if (thumbnailImageViewReference != null) {
                show(thumbnailImageViewReference!!)
            }
            loadListener?.onLoadFailed()
        }

        @Throws(Exception::class)
        private fun downLoad(): Boolean {
            val file = ResourceRepository.getFileInCache(this.url, "default")
            // The network is skipped when a non-empty cached file already exists.
            if (!file.exists() || file.length() < 1) {
                val request = Request.Builder()
                    .url(url ?: "")
                    .get()
                    .build()

                var response: Response? = null
                try {
                    response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                    // A non-2xx status counts as failure.
                    if (!response!!.isSuccessful) {
                        return false
                    }
                    val responseBody = response.body ?: return true

                    // The response stream is written into the cache, and the existence of the
                    // stored file decides success.
                    val storeFile = ResourceRepository.setToCacheDir(this.url ?: "", "default", responseBody.byteStream(), true)

                    if (storeFile.exists()) {
                        return true
                    }
                } finally {
                    // Runs on every exit, including the early returns above.
                    IOUtils.closeQuietly(response)
                }
                return false
            }
            return true
        }

        private fun hide(viewReference: WeakReference<out View>) {
            val view: View? = viewReference.get()
            view?.visibility = View.GONE
        }

        private fun show(viewReference: WeakReference<out View>) {
            val view: View? = viewReference.get()
            view?.visibility = View.VISIBLE
        }

        /**
         * Interrupts the running download. This has no effect if the task has not been queued or
         * is already done or cancelled.
         */
        fun cancel() {
            if (future != null && !future!!.isCancelled && future != null && !future!!.isDone && future != null) {
                future!!.cancel(true)
            }
        }

        fun execute() {
            // The Future returned by the queue is kept so cancel can stop this task later.
            future = IOTaskQueue.getInstance().addDownloadBitmapTaskForResult(this, this)
        }
    }

    @JvmOverloads
    fun loadGif(
            url: String?,
            gifView: ImageView,
            loadingView: View?,
            thumbnailUrl: String?,
            thumbnailImageView: ImageView?,
            width: Int,
            height: Int,
            listener: OnLoadListener? = null
    ) {
        val file = ResourceRepository.getFileInCache(url, "default")
        // Cached path: decodes synchronously, with no task or tag involved.
        if (file.exists() && file.length() != 0L) {
            // A task for this same URL is already attached and will set the drawable itself, so
            // nothing is done here.
            if (isDownloading(url, gifView)) { return }
            // A task for another URL has just been cancelled, and its tag is cleared so later
            // checks do not see it.
            if (cancelPotentialDownload(url, gifView)) {
                gifView.setTag(null)
            }
            loadingView?.visibility = View.VISIBLE

            try {
                val sampleSize = getSampleSizeForGif(gifView, file)
                val drawable = GifDrawableBuilder().from(file)
                drawable.sampleSize(sampleSize)
                val gifDrawable = drawable.build()
                if (gifDrawable.getError() !== GifError.NO_ERROR) {
                    gifDrawable.recycle()
                    throw IOException()
                }
                gifDrawable.setLoopCount(65535)

                gifView.setImageDrawable(gifDrawable)
                thumbnailImageView?.setImageDrawable(null)
                thumbnailImageView?.visibility = View.GONE
                loadingView?.visibility = View.GONE
                gifView.visibility = View.VISIBLE

                listener?.onLoadCompleted()
                return
            } catch (e: Exception) {
                toast(R.string.text_for_not_exist_file)
                // If decoding fails, the thumbnail is loaded instead as a fallback.
                this.thumbnailWorker.loadImage(ImageHttpWorker.HttpParam(thumbnailUrl), thumbnailImageView)
                loadingView?.visibility = View.GONE
                gifView.visibility = View.GONE
                listener?.onLoadFailed()
            }
        } else if (cancelPotentialDownload(url, gifView)) {
            thumbnailImageView?.visibility = View.VISIBLE
            loadingView?.visibility = View.VISIBLE

            if (thumbnailImageView != null && thumbnailUrl != null) {
                this.thumbnailWorker.loadImage(ImageHttpWorker.HttpParam(thumbnailUrl), thumbnailImageView)
            }

            val task = DownloadTask(this.client, url, gifView, loadingView, thumbnailImageView, width, height, listener)
            task.execute()
            // The tag is set so later calls and the task's own onResult can recognise this task.
            gifView.setTag(task)
        }
    }

    /**
     * Returns false only when the view's task targets the same non-null URL. For example, if the
     * tag holds a task for "a" and the call is for "b", the task is cancelled and true is
     * returned. A task whose URL is null is always cancelled.
     */
    private fun cancelPotentialDownload(url: String?, view: View): Boolean {
        val downloadTask = view.getTag() as DownloadTask?
        if (downloadTask != null) {
            val downloadUrl = downloadTask.url
            if (downloadUrl != null && downloadUrl == url) {
                return false
            }
            downloadTask.cancel()
        }
        return true
    }

    /**
     * True only when the tag holds a task whose non-null URL equals the requested one.
     */
    private fun isDownloading(url: String?, view: View): Boolean {
        val downloadTask = view.getTag() as DownloadTask?
        if (downloadTask != null) {
            val downloadUrl = downloadTask.url
            if (downloadUrl != null && downloadUrl == url) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Volatile so the double-checked read in getInstance sees a fully built instance.
         */
        @kotlin.jvm.Volatile private var instance: PostGifImageLoader? = null

        @Throws(IOException::class)
        private fun getSampleSizeForGif(gifView: ImageView, file: File): Int {
            val checkImageDrawable = GifDecoder(InputSource.FileSource(file))
            val bitmapWidth = checkImageDrawable.getWidth()
            val bitmapHeight = checkImageDrawable.getHeight()
            checkImageDrawable.recycle()
            var gifViewWidth = gifView.getWidth()
            var gifViewHeight = gifView.getHeight()
            // A view not yet measured falls back to the display size. This happens only when both
            // width and height are 0.
            if (gifViewWidth == 0 && gifViewHeight == 0) {
                gifViewWidth = MetricsUtils.getDisplayWidth(gifView.getContext())
                gifViewHeight = MetricsUtils.getDisplayHeight(gifView.getContext())
            }
            var sampleSize = 1
            if (bitmapHeight > gifViewHeight || bitmapWidth > gifViewWidth) {
                val halfHeight = bitmapHeight / 2
                val halfWidth = bitmapWidth / 2
                while (halfHeight / sampleSize >= gifViewHeight || halfWidth / sampleSize >= gifViewWidth) {
                    // give up on overflow
                    if (sampleSize * 4 <= 0) {
                        return 1
                    }
                    sampleSize *= 2
                }
            }
            return sampleSize
        }

        fun getInstance(): PostGifImageLoader {
            // The lock is taken only while no instance exists yet, and the inner check stops two
            // threads from both creating one.
            return instance ?: synchronized(this) { instance ?: PostGifImageLoader().also { instance = it} }
        }
    }

    init {
        // Runs after the property initializers, so thumbnailWorker already exists here.
        this.thumbnailWorker.setImageCache(ImageCache.getImageCache(ImageCache.CacheKind.Thumbnail))
        this.thumbnailWorker.setImageFadeIn(false)
    }
}
