/*
 * Picks a set of drawable and color resources for a profile from how bright a background color
 * string is. getBgColorType parses the string with Color.parseColor, compares the approximate
 * brightness from ImageUtils against 0.65 and returns LIGHT when above it, DARK otherwise; a null
 * color gives NONE. Each BgColorType entry carries the badge, arrow, text and round background
 * resources for its case.
 */
package com.kakao.rocket.util

import android.graphics.Color

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.utils.ImageUtils

object ProfileThemeHelper {

    private const val BRIGHTNESS_THRESHOLD = 0.65

    const val PROFILE_DEFAULT_BG_COLOR = "#FFFFFF"

    /**
     * parseColor throws IllegalArgumentException for a string it cannot parse; isBright does not
     * catch it, so getBgColorType passes the exception on to its caller.
     */
    private fun isBright(color: String): Boolean {
        val bgColor = Color.parseColor(color)
        return ImageUtils.getApproximateBrightnessOfColor(bgColor) > BRIGHTNESS_THRESHOLD
    }

    fun getBgColorType(color: String?): BgColorType {
        return color?.let { if (isBright(it)) BgColorType.LIGHT else BgColorType.DARK } ?: BgColorType.NONE
    }


    enum class BgColorType constructor(
        @param:DrawableRes @get:DrawableRes val badgeRes: Int,
        @param:DrawableRes @get:DrawableRes val arrowRes: Int,
        @param:ColorRes @get:ColorRes val titleTextColor: Int,
        @param:ColorRes @get:ColorRes val errorTextColor: Int,
        @param:ColorRes @get:ColorRes val introTextColor: Int,
        @param:ColorRes @get:ColorRes val roundBgColor: Int
    ) {
        //아바타에 bg_color가 없는 경우
        NONE(R.drawable.badge_default, R.drawable.ico_my_landingb, R.color.dayonly_gray900s, R.color.dayonly_red500s, R.color.dayonly_gray550s, R.color.dayonly_gray000a),
        //아바타에 bg_color가 밝을 경우
        LIGHT(R.drawable.badge_black, R.drawable.ico_my_landingb, R.color.dayonly_gray900s, R.color.dayonly_gray900s, R.color.dayonly_gray900s, R.color.dayonly_gray000a),
        //아바타에 bg_color 어두울 경우
        DARK(R.drawable.badge_white, R.drawable.ico_my_landingw, R.color.dayonly_white000s, R.color.dayonly_white000s, R.color.dayonly_white000s, R.color.dayonly_white_5_per)
    }
}
