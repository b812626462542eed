/*
 * Maps video quality profiles to codes, labels and approximate pixel counts, and picks a profile
 * either from a code string or from a stream id and frame size.
 */
package com.kakao.tv.player.model.enums

import android.text.TextUtils
import kotlin.math.abs

/**
 * width * height 환산해서 가장 비슷한 resolution
 */
enum class VideoProfile(val code: String, val standardResolution: Int, val label:String, val flag:String ="", val tag: String ="") {
    LOW("LOW", 110880,"240"),
    /**
     * The lambda is called at once, giving 640 * 480 * 3 / 4 = 230400 pixels.
     */
    BASE("BASE", {640 * 480 * 3 / 4}(),"360"),
    MAIN("MAIN", 854 * 480, "480"),
    HIGH("HIGH", 1280 * 720, "720", "HD", "p"),
    HIGH4("HIGH4", 1920 * 1080, "1080", "HD", "p"),
    SUPER("SUPER", {2560 * 1440}(),"1440", "HD", "p"),
    ULTRA("ULTRA", {3840 * 2160}(),"2160", "4K", "p"),
    AUTO("AUTO", 0, "Auto"),
    AUDIO("AUDIO", 0, "AUDIO"), // VOD AUDIO Type
    SEEKING("SEEKING", 0, "SEEKING"),
  ;

    companion object {
        @JvmStatic
        val DEFAULT = MAIN

        @JvmStatic
        fun convert(value: String): VideoProfile {
            // The match ignores case, so "high" gives HIGH; any unknown code gives MAIN.
            return entries.firstOrNull { it.code.uppercase() == value.uppercase() } ?: DEFAULT
        }

        /**
         * profile 에서 찾고, 없는 경우 width*height 넓이로 추정한다.
         *
         */
        fun get(id: String?, width: Int, height: Int): VideoProfile {
            // Takes the text after the last underscore, so "x_HIGH4" gives HIGH4 by a
            // case-sensitive valueOf; a failed lookup falls through to the size search below.
            return id?.split('_')?.lastOrNull()?.let {
                try {
                    VideoProfile.valueOf(it)
                } catch (e: Throwable) {
                    null
                }
            } ?: entries.minByOrNull {
                // Square frames compare numeric labels with height, so 720x720 picks HIGH; for
                // 0x0, AUTO wins with distance 0 because it comes first.
                if(width == height && TextUtils.isDigitsOnly(it.label)) {
                    abs(it.label.toInt() - height)
                } else {
                    abs(it.standardResolution - (width * height))
                }
            } ?: MAIN
        }
    }
}
