/*
 * Holds the mutable set of edits applied to one picked image or video: crop, mute, rotation,
 * filter, trim, stickers and finger drawing. isEdited is true as soon as any single edit is
 * present, and toVideoEditInfo copies the video-relevant subset into the encoder's input. The
 * secondary constructors either take identity fields from a MediaItem or take a path and uri for
 * non-video items. Trim bounds are in microseconds, and -1 marks them as unset.
 */
package com.kakao.rocket.ui.picker.model

import android.graphics.Matrix

import com.kakao.rocket.ui.picker.EditedMediaCompat
import com.kakao.rocket.ui.picker.MediaType
import com.kakao.rocket.ui.picker.createCompat
import com.kakao.rocket.ui.picker.editor.VideoEncoder
import com.kakao.rocket.ui.picker.filter.FilterHelper

import kotlin.math.roundToLong

class EditedMediaData() {
    companion object {
        /**
         * hasFilter compares against this id, so "ORIGINAL" means no filter is applied.
         */
        const val ORIGINAL_FILTER_ID = "ORIGINAL"
        const val DEFAULT_FILTER_INTENSITY = 1.00f
    }

    var isCropped = false
    var isMute = false
    var degree = 0
    var filterId = ORIGINAL_FILTER_ID
    var filterIntensity = DEFAULT_FILTER_INTENSITY
    var rotatedImageMatrix: Matrix? = null
    var mediaDuration: Long = 0L

    /**
     * The start bound can only change through setTrim, while the end bound is also writable on its
     * own.
     */
    var trimStartUS = -1L; private set
    var trimEndUS = -1L
    var trimStartOffset = -1f
    var trimEndOffset = -1f

    /**
     * Created on first access and reused for the rest of this object's lifetime.
     */
    val compat: EditedMediaCompat by lazy { this.createCompat() }

    /**
     * Gives Java callers hasFingerDraw() instead of the default getter name.
     */
    @get:JvmName("hasFingerDraw")
    var hasFingerDraw = false

    /**
     * Stays 0 unless the MediaItem constructor set it; it is passed on as the encoder id.
     */
    private var mediaId: Long = 0L

    var mediaPath: String = ""

    @MediaType
    var mediaType: Int = 0

    var uri: String = ""

    val imageStickerList = ArrayList<StickerImage>()
    val textStickerList = ArrayList<StickerImage>()

    fun hasFilter(): Boolean {
        return !filterId.equals(ORIGINAL_FILTER_ID)
    }

    // 트림 구간이 설정되어 있고, 전체 길이(ms 단위 비교)와 다를 때만 트림 정보가 있다고 본다.
    fun hasVideoTrimInfo(): Boolean {
        // If both bounds are -1 the result is false. For example, with trimStartUS 0, trimEndUS
        // 5000400 and mediaDuration 5000000, both sides round to 5000, so a full-length trim does
        // not count.
        return (trimStartUS >= 0 || trimEndUS >= 0) && (trimStartUS != 0L || (trimEndUS / 1000f).roundToLong() != (mediaDuration / 1000f).roundToLong())
    }

    val isEdited: Boolean
        get() = isMute || hasVideoTrimInfo() || imageStickerList.size > 0 || textStickerList.size > 0 || hasFilter() || isCropped || degree != 0 || hasFingerDraw

    val isVideo: Boolean
        get() = mediaType == 1

    constructor(mediaItem: MediaItem) : this() {
        mediaId = mediaItem.id
        mediaPath = mediaItem.mediaPath
        uri = mediaItem.uri
        mediaType = mediaItem.mediaType
    }

    constructor(mediaPath: String?, uri: String) : this() {
        this.mediaPath = mediaPath ?: ""
        this.uri = uri

        require(mediaType != 1)
    }

    /**
     * Sets both bounds together; the offset fields are left unchanged.
     */
    fun setTrim(startUS: Long, endUS: Long) {
        trimStartUS = startUS
        trimEndUS = endUS
    }

    fun toVideoEditInfo(): VideoEncoder.VideoEditInfo {
        // Only id, uri, mute, rotation, trim and filter settings are copied; stickers, crop,
        // finger drawing and trim offsets are not. The filter key is resolved from filterId
        // through FilterHelper.
        return VideoEncoder.VideoEditInfo().apply {
            id = mediaId
            uri = this@EditedMediaData.uri
            isMute = this@EditedMediaData.isMute
            rotation = degree
            trimStartUS = this@EditedMediaData.trimStartUS
            trimEndUS = this@EditedMediaData.trimEndUS
            filterKey = FilterHelper.findVideoFilterIdByFilterId(this@EditedMediaData.filterId)
            filterId = this@EditedMediaData.filterId
            filterIntensity = this@EditedMediaData.filterIntensity
        }
    }
}
