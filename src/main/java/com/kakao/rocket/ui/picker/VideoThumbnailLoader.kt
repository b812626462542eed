/*
 * Wraps a MediaMetadataRetriever opened on a content URI so a picker can read a video's duration,
 * width and height and grab a frame as a thumbnail bitmap. The constructor opens the source once.
 * Every getter and frame request then goes through the same retriever and falls back to 0 or null
 * when it is absent or a call throws. After release the retriever is dropped, so later calls
 * return those fallbacks.
 */
package com.kakao.rocket.ui.picker

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri

import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.ui.picker.utils.toIntOrDefault

import com.kakao.rocket.extension.toLongOrDefault

class VideoThumbnailLoader(uriString: String) : ThumbnailLoaderBase() {
    /**
     * Null before setup, after release, or after a failed setDataSource; every getter checks it
     * first.
     */
    var retriever: MediaMetadataRetriever? = null

    init {
        setVideo(uriString)
    }

    private fun setVideo(uriString: String) {
        val retriever = retriever
        if (retriever != null) {
            retriever.release()
            return
        }

        this.retriever = MediaMetadataRetriever()
        // The application context resolves the parsed URI; any failure releases the half-set
        // retriever and nulls it so the getters return 0.
        try {
            this.retriever?.setDataSource(GlobalApplication.getInstance(), Uri.parse(uriString))
        } catch (e: Exception) {
            e.printStackTrace()
            this.retriever?.release()
            this.retriever = null
        }
    }

    override val duration: Long
        get() {
            val retriever = retriever ?: return 0
            try {
                // A missing duration makes the not-null assertion throw, which the catch turns
                // into 0.
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                return duration.toLongOrDefault(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

    override val height: Int
        get() {
            val retriever = retriever ?: return 0
            try {
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toIntOrDefault(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

    override val width: Int
        get() {
            val retriever = retriever ?: return 0
            try {
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toIntOrDefault(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

    override fun loadThumbnailAtPosition(position: Long): Bitmap? {
        val retriever = retriever
        if (retriever != null) {
            // Position is in milliseconds while getFrameAtTime takes microseconds, so 1500 ms
            // becomes 1,500,000 µs.
            val timeUs = position * 1000
            try {
                return retriever.getFrameAtTime(timeUs)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    override fun release() {
        super.release()
        val retriever = retriever
        if (retriever != null) {
            retriever.release()
            this.retriever = null
        }
    }
}
