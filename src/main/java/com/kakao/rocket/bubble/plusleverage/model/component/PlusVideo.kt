/*
 * Models a serializable video item whose JSON keys are short codes, and derives values for layout
 * and playback from them. Blank thumbnail and video URLs read as null. The video URL depends on
 * the type: KAMP uses the mobile URL and every other type uses the common one. An item is valid
 * only when the thumbnail, the resolved video URL and the type are all present.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * 영상 아이템
 */
@Serializable
class PlusVideo(

    @Transient val thumbnailUrlParam: String? = null,
    @SerialName("W") var width: Int = 0,
    @SerialName("H") var height: Int = 0,
    @SerialName("VU") var commonVideoUrl: String? = null,

    // KAMP 타입에서 사용하는 영상 URL
    @SerialName("MOVU") var mobileVideoUrl: String? = null,
    @SerialName("PCVU") var pcVideoUrl: String? = null,

    @SerialName("VTP") val videoType: VideoType? = null,
    @SerialName("LI") var live: Boolean? = null,
    @SerialName("PT") var playtime: Int? = null,
    @SerialName("SC2") var imageCrop: Int? = null): PlusItemValidatable {

    /**
     * Declared in the body and seeded from the transient constructor parameter, so it is
     * serialized under "THU" while the parameter is not.
     */
    @SerialName("THU")
    var thumbnailUrl: String? = thumbnailUrlParam
        get() = when {
            field.isNullOrBlank() -> null
            else -> field
        }

    fun playtimeOrZero(): Int {
        // A null or non-positive playtime yields 0; for example, -5 returns 0.
        return when(playtime != null && playtime!! > 0) {
            true -> playtime as Int
            else -> 0
        }
    }
    
    /**
     * 가로 비율
     */
    val ratio: Float
        get() = if (width != 0 && height != 0) width.toFloat() / height else 1f

    /**
     * 비율을 알 수 없는 지 여부
     */
    val isFixedRatio: Boolean get() = width <= 0 || height <= 0

    /**
     * 영상 URL
     */
    val videoUrl: String?
        get() {
            val value = if (videoType == VideoType.KAMP) mobileVideoUrl else commonVideoUrl
            return if (value.isNullOrBlank()) null else value
        }

    private fun isValidVideoType(videoType: VideoType?): Boolean {
        return videoType != null
    }

    override val isValid: Boolean
        get() {
        return ((thumbnailUrl != null) && (videoUrl != null) && isValidVideoType(videoType))
    }

    /**
     * 영상 타입
     */
    enum class VideoType {
        /**
         * These names are the lowercase strings used for the type in JSON.
         */
        @SerialName("kakaotv")
        KAKAO_TV,
        @SerialName("youtube")
        YOUTUBE,
        @SerialName("custom")
        CUSTOM,
        @SerialName("kamp")
        KAMP;
    }

    /**
     * CENTER_CROP 사용 여부 (기본 CENTER_CROP, imageCrop 이 1 이면 사용하지 않음)
     */
    fun useCenterCrop(): Boolean {
        return when {
            imageCrop == null -> true
            // Only the value 1 turns center crop off; 0, negatives and 2 all keep it on.
            imageCrop!! > 0 && imageCrop!! <= 1 -> false
            else -> true
        }
    }
}
