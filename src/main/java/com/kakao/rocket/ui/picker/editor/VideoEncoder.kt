/*
 * Turns a GIF into an MP4 and re-encodes an edited video clip, sizing both outputs with the same
 * 32-aligned size calculation. The GIF path decodes the stream with GifDrawableBuilder, wraps it
 * in a GifSprite on a Layer, and drives a FrameRecorder whose renderer callbacks attach, draw and
 * detach that layer. The video path reads the source's media info, swaps dimensions for rotation,
 * then configures and starts a VideoMaker from a VideoEditInfo. VideoEditInfo carries the edit
 * settings through a Parcel or kotlinx serialization.
 */
package com.kakao.rocket.ui.picker.editor

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

import com.kakao.rocket.ui.picker.filter.VideoFilterEngine
import com.kakao.rocket.ui.picker.utils.AppStorage
import com.kakao.talk.video.EncoderInitiateException
import com.kakao.talk.video.FrameRecorder
import com.kakao.talk.video.InvalidMediaSourceException
import com.kakao.talk.video.MediaInfoRetriever
import com.kakao.talk.video.MediaUtil
import com.kakao.talk.video.VideoMaker
import com.kakao.talk.video.deco.Layer
import com.kakao.talk.video.internal.base.VideoMakerBase

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import pl.droidsonroids.gif.GifDrawableBuilder
import pl.droidsonroids.gif.GifError

object VideoEncoder {
    /**
     * Opens the path as a buffered file stream and hands it to the stream overload; an unopenable
     * path throws FileNotFoundException before any listener call.
     */
    @Throws(FileNotFoundException::class)
    fun convertToMp4(fromGifPath: String, toMp4Path: String, minDurationMs: Int, maxDurationMs: Int = -1, trimStart: Int = -1, trimEnd: Int = -1, listener: FrameRecorder.FrameRecorderListener, outResultRate: PointF? = null) {
        convertToMp4(BufferedInputStream(FileInputStream(File(fromGifPath))), toMp4Path, minDurationMs, maxDurationMs, trimStart, trimEnd, listener, outResultRate)
    }

    /**
     * Decode failures go to the listener rather than being thrown: an exception during decoding
     * reports code 0, and a decoded GIF with an error reports its GifError code. After
     * startRecording, progress and completion reach the listener set on the recorder.
     */
    fun convertToMp4(bufferedInputStream: InputStream, toMp4Path: String, minDurationMs: Int, maxDurationMs: Int = -1, trimStart: Int = -1, trimEnd: Int = -1, listener: FrameRecorder.FrameRecorderListener, outResultRate: PointF? = null) {
        val layer = Layer()

        val gif = try {
            GifDrawableBuilder()
                .from(bufferedInputStream)
                .build()
        } catch (e: Exception) {
            listener.onError(0)
            return
        }
        if (gif?.error !== GifError.NO_ERROR) {
            listener.onError(gif?.error?.errorCode ?: 0)
            gif?.recycle()
            return
        }

        val frameInfo = gif.currentFrame
        // Uses rotation 0 and the small cap of 960. Example: a 500x300 GIF has its long side
        // raised to 640 and its short side set to 640*0.6 = 384, giving 640x384.
        val outputSize = getOutputSize(frameInfo.width, frameInfo.height, 0, true)

        val gifSprite = GifSprite(outputSize.first, outputSize.second, gif)
        layer.addChild(gifSprite)

        // A negative trimStart means 0, and a trimEnd of 0 or less means the GIF's full duration.
        val trimStartValue = trimStart.takeIf { it >= 0 } ?: 0
        val trimEndValue = trimEnd.takeIf { it > 0 } ?: gif.duration

        // maxDurationMs limits the window length. Example: trimStart 1000, trimEnd 9000 and max
        // 5000 give an end of 6000.
        val newTrimEnd = if (maxDurationMs > -1)
            Math.min(trimEndValue, trimStartValue + maxDurationMs)
        else trimEndValue

        // Reports the scale from GIF pixels to output pixels. For 500x300 to 640x384, both x and y
        // are 1.28.
        outResultRate?.apply {
            x = outputSize.first.toFloat() / frameInfo.width
            y = outputSize.second.toFloat() / frameInfo.height
        }

        gifSprite.trimStart = trimStartValue
        gifSprite.trimEnd = newTrimEnd

        // minDurationMs pads short windows. An 800 ms window with a minimum of 2000 records 2000
        // ms, which is passed to FrameRecorder as 2,000,000 microseconds.
        val outputDurationMs = Math.max(newTrimEnd - trimStartValue, minDurationMs).toLong()

        val frameRecorder = FrameRecorder(outputSize.first, outputSize.second, outputDurationMs * 1000)
        frameRecorder.setVideoFrameRate(15)
        // Four bits per pixel per second at 15 fps. For 640x384 this is 983,040.
        frameRecorder.setVideoBitRate(outputSize.first * outputSize.second * 4)
        frameRecorder.setOutputFile(toMp4Path)
        frameRecorder.setFrameRenderer(object : FrameRecorder.FrameRenderer {
            override fun onInitRenderer(width: Int, height: Int) {
                layer.onAttached(width, height)
            }

            override fun onDestoryRenderer() {
                layer.onDetached()
            }

            // onPreDraw and onDraw get the same pts, so the sprite updates for the frame time
            // before it draws.
            override fun onDrawFrame(pts: Long, targetBufferId: Int) {
                layer.onPreDraw(pts)
                layer.onDraw(pts)
            }
        })
        frameRecorder.setListener(listener)

        frameRecorder.startRecording()
    }

    @Throws(EncoderInitiateException::class, InvalidMediaSourceException::class)
    fun startEncoding(outputPath: String, maxBitrate: Int, editInfo: VideoEditInfo, listener: VideoMakerBase.ClipMovieMakerListener?): com.kakao.talk.video.VideoMaker {
        val mediaInfo = MediaInfoRetriever.getMediaInfo(editInfo.uri)
        // Checks capability at the source size. If it is missing, smallSize is true and the long
        // side is capped at 960 instead of 1280.
        val hasHwEncoder = MediaUtil.isTranscodingCapabilityAvaliable(editInfo.uri, mediaInfo.width, mediaInfo.height)

        val videoMaker = VideoMaker(outputPath)
        videoMaker.addVideoClip(editInfo.uri)

        // Rotation 90 or 270 swaps the sides twice, first for the source metadata and then for the
        // edit. Example: a 1920x1080 source with metadata rotation 90 gives 1080x1920, and an edit
        // rotation of 90 turns that back to 1920x1080.
        val srcW = if (mediaInfo.rotation % 180 > 0) mediaInfo.height else mediaInfo.width
        val srcH = if (mediaInfo.rotation % 180 > 0) mediaInfo.width else mediaInfo.height
        val dstW = if (editInfo.rotation % 180 > 0) srcH else srcW
        val dstH = if (editInfo.rotation % 180 > 0) srcW else srcH
        val outputSize = VideoEncoder.getOutputSize(dstW, dstH, editInfo.rotation, !hasHwEncoder)

        videoMaker.setOutputSize(outputSize.first, outputSize.second)
        // -1 means unset: the start becomes 0 and the end becomes the full duration. A set end is
        // raised to at least 1,000,000 microseconds.
        videoMaker.setTrim(
                if (editInfo.trimStartUS == -1L) 0L else editInfo.trimStartUS,
                if (editInfo.trimEndUS == -1L) mediaInfo.durationUS else Math.max(editInfo.trimEndUS, 1_000000L))

        videoMaker.setRotation(editInfo.rotation)
        // Eight bits per pixel, but never above maxBitrate.
        videoMaker.setVideoBitRate(Math.min(outputSize.first * outputSize.second * 8, maxBitrate))
        videoMaker.setTmpDir(AppStorage.getExternalStorageTempDir().absolutePath)
        videoMaker.setMute(editInfo.isMute)

        // Checks capability a second time at the output size. The software H.264 decoder is used
        // only when that check fails and the device supports it.
        if (!MediaUtil.isTranscodingCapabilityAvaliable(editInfo.uri, outputSize.first, outputSize.second) && MediaUtil.isSupportH264SoftwareDecoder()) {
            videoMaker.useSwH264Decoder(true)
        }

        // The default filterKey of -1 skips filtering. The intensity goes to the engine as a
        // string under the key "intensity".
        if (editInfo.filterKey >= 0) {
            videoMaker.setFilterEngine(VideoFilterEngine())
            val params = HashMap<String, String>()
            params["intensity"] = editInfo.filterIntensity.toString()
            videoMaker.setVideoFilter(editInfo.filterKey, params)
        }

        videoMaker.setEncoderListener(listener)
        videoMaker.startEncoding()

        return videoMaker
    }

    // Clamps the longer side to [640, max] and rounds both sides up to a multiple of 32.
    private fun calcOutputVideoSize(w: Int, h: Int, smallSize: Boolean): Pair<Int, Int> {
        val maxWidth = if (smallSize) 960 else 1280
        var isLandscape: Boolean = false
        val ratio: Float
        var longSide: Int
        if (w > h) {
            isLandscape = true
            // A side above the cap becomes the cap, a side below 640 becomes 640, and any other
            // side is kept.
            longSide = w.takeIf { it > maxWidth }?.run { maxWidth } ?: run { w.takeIf { it > 640 } ?: 640 }
            ratio = h / w.toFloat()

        } else {
            longSide = h.takeIf { it > maxWidth }?.run { maxWidth } ?: run { h.takeIf { it > 640 } ?: 640 }
            ratio = w / h.toFloat()
        }

        val remainder = longSide % 32
        if (remainder != 0) {
            longSide += 32 - remainder
        }

        // The short side follows from the clamped long side times the original ratio, truncated,
        // then rounded up. So the aspect can drift slightly.
        var shortSide = (longSide * ratio).toInt()
        val remainder2 = shortSide % 32
        if (remainder2 != 0) {
            shortSide += 32 - remainder2
        }

        // Square input takes the portrait branch. Since both sides are equal, the result is the
        // same.
        if (isLandscape) {
            return Pair<Int, Int>(longSide, shortSide)
        } else {
            return Pair<Int, Int>(shortSide, longSide)
        }
    }

    /**
     * For 90 or 270 the sides are swapped before sizing. Example: 1080x1920 at rotation 0 without
     * smallSize gives a long side of 1280 and a short side of 720, rounded up to 736, so the
     * result is 736x1280.
     */
    fun getOutputSize(width: Int, height: Int, rotation: Int, smallSize: Boolean = false): Pair<Int, Int> {
        val outSize: Pair<Int, Int>
        if (rotation == 90 || rotation == 270) {
            outSize = calcOutputVideoSize(height, width, smallSize)
        } else {
            outSize = calcOutputVideoSize(width, height, smallSize)
        }
        return Pair<Int, Int>(outSize.first, outSize.second)
    }

    /**
     * Holds one clip's edit settings. Every field has a default, so the no-arg constructor yields
     * an untrimmed, unrotated, unmuted, unfiltered clip.
     */
    @Serializable
    class VideoEditInfo() : Parcelable {
        var id: Long = 0
        /**
         * Serialized under the key "uriString", not "uri".
         */
        @SerialName("uriString")
        var uri: String = ""
        /**
         * -1 marks an unset trim bound. startEncoding passes these values to setTrim next to
         * durationUS.
         */
        var trimStartUS: Long = -1
        var trimEndUS: Long = -1
        var rotation: Int = 0
        var isMute: Boolean = false
        var filterKey: Int = -1
        var filterId: String = ""
        var filterIntensity: Float = 1f

        /**
         * Fields must be read in exactly the order writeToParcel writes them. Any change to one
         * method must be mirrored in the other.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readLong()
            uri = parcel.readString() ?: ""
            trimStartUS = parcel.readLong()
            trimEndUS = parcel.readLong()
            rotation = parcel.readInt()
            // The Boolean travels as a byte, 1 or 0.
            isMute = parcel.readByte() != 0.toByte()
            filterKey = parcel.readInt()
            filterId = parcel.readString() ?: ""
            filterIntensity = parcel.readFloat()
        }

        /**
         * True only when both bounds are set. A bound of 0 counts as set.
         */
        fun hasTrimInfo(): Boolean {
            return trimStartUS > -1 && trimEndUS > -1
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(uri)
            parcel.writeLong(trimStartUS)
            parcel.writeLong(trimEndUS)
            parcel.writeInt(rotation)
            parcel.writeByte(if (isMute) 1 else 0)
            parcel.writeInt(filterKey)
            parcel.writeString(filterId)
            parcel.writeFloat(filterIntensity)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable needs a static creator named CREATOR, which this named companion object
         * provides.
         */
        companion object CREATOR : Parcelable.Creator<VideoEditInfo> {
            override fun createFromParcel(parcel: Parcel): VideoEditInfo {
                return VideoEditInfo(parcel)
            }

            override fun newArray(size: Int): Array<VideoEditInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
