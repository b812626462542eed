/*
 * Holds the design system's text styles as observable Compose state and builds the default set of
 * them. rocketTypography() makes each TextStyle through a local helper and passes it to the
 * RocketTypography constructor, which wraps each style in its own mutableStateOf holder. Callers
 * can only read the styles, because every setter is private. After construction, update() is the
 * only way to change them, and it copies every style from another instance. copy() makes a new
 * instance that starts from the current values but has its own state holders.
 */
package com.kakao.rocket.designsystem.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * The constructor parameters are not declared as val, so they are not properties; each one only
 * seeds the state-backed property of the same name declared in the class body.
 */
class RocketTypography(
    headline1: TextStyle,
    headline2: TextStyle,
    title1: TextStyle,
    title2: TextStyle,
    title3: TextStyle,
    title4: TextStyle,
    title5: TextStyle,
    title6: TextStyle,
    title7: TextStyle,
    body1: TextStyle,
    body2: TextStyle,
    body3: TextStyle,
    caption1: TextStyle,
    caption2: TextStyle,
    caption3: TextStyle,
    caption4: TextStyle,
    font5: TextStyle,
    font10: TextStyle,
    font11: TextStyle,
    font12: TextStyle,
    font13: TextStyle,
    font14: TextStyle,
    font15: TextStyle,
    font16: TextStyle,
    font17: TextStyle,
    font18: TextStyle,
    font19: TextStyle,
    font20: TextStyle,
    font23: TextStyle,
) {
    // Each style is held in Compose state so that update() triggers recomposition.
    var headline1 by mutableStateOf(headline1)
        /**
         * Every property keeps this private setter, so code outside the class cannot change a
         * single style; a change has to come through update().
         */
        private set
    var headline2 by mutableStateOf(headline2)
        private set
    var title1 by mutableStateOf(title1)
        private set
    var title2 by mutableStateOf(title2)
        private set
    var title3 by mutableStateOf(title3)
        private set
    var title4 by mutableStateOf(title4)
        private set
    var title5 by mutableStateOf(title5)
        private set
    var title6 by mutableStateOf(title6)
        private set
    var title7 by mutableStateOf(title7)
        private set
    var body1 by mutableStateOf(body1)
        private set
    var body2 by mutableStateOf(body2)
        private set
    var body3 by mutableStateOf(body3)
        private set
    var caption1 by mutableStateOf(caption1)
        private set
    var caption2 by mutableStateOf(caption2)
        private set
    var caption3 by mutableStateOf(caption3)
        private set
    var caption4 by mutableStateOf(caption4)
        private set
    var font5 by mutableStateOf(font5)
        private set
    var font10 by mutableStateOf(font10)
        private set
    var font11 by mutableStateOf(font11)
        private set
    var font12 by mutableStateOf(font12)
        private set
    var font13 by mutableStateOf(font13)
        private set
    var font14 by mutableStateOf(font14)
        private set
    var font15 by mutableStateOf(font15)
        private set
    var font16 by mutableStateOf(font16)
        private set
    var font17 by mutableStateOf(font17)
        private set
    var font18 by mutableStateOf(font18)
        private set
    var font19 by mutableStateOf(font19)
        private set
    var font20 by mutableStateOf(font20)
        private set
    var font23 by mutableStateOf(font23)
        private set

    /**
     * Builds a fresh instance from the values held right now, so later update() calls on either
     * instance do not affect the other. The TextStyle values themselves are shared between the
     * two, not rebuilt.
     */
    fun copy(): RocketTypography = RocketTypography(
        headline1,
        headline2,
        title1,
        title2,
        title3,
        title4,
        title5,
        title6,
        title7,
        body1,
        body2,
        body3,
        caption1,
        caption2,
        caption3,
        caption4,
        font5,
        font10,
        font11,
        font12,
        font13,
        font14,
        font15,
        font16,
        font17,
        font18,
        font19,
        font20,
        font23,
    )

    fun toMaterialTypography() = Typography()

    /**
     * Overwrites all 29 styles with the values from other, one state write per style. Readers of a
     * style whose value is equal to the current one are not invalidated, because mutableStateOf
     * uses structural equality by default and TextStyle compares by content. A property added to
     * the class must also be added here, or update() will leave it unchanged.
     */
    fun update(other: RocketTypography) {
        this.headline1 = other.headline1
        this.headline2 = other.headline2
        this.title1 = other.title1
        this.title2 = other.title2
        this.title3 = other.title3
        this.title4 = other.title4
        this.title5 = other.title5
        this.title6 = other.title6
        this.title7 = other.title7
        this.body1 = other.body1
        this.body2 = other.body2
        this.body3 = other.body3
        this.caption1 = other.caption1
        this.caption2 = other.caption2
        this.caption3 = other.caption3
        this.caption4 = other.caption4
        this.font5 = other.font5
        this.font10 = other.font10
        this.font11 = other.font11
        this.font12 = other.font12
        this.font13 = other.font13
        this.font14 = other.font14
        this.font15 = other.font15
        this.font16 = other.font16
        this.font17 = other.font17
        this.font18 = other.font18
        this.font19 = other.font19
        this.font20 = other.font20
        this.font23 = other.font23
    }
}

/**
 * The design system's text styles, normal weight with a 1.3em line height at its size: headlines 24/22sp bold,
 * titles 20sp down to 13sp (title1 to title3 bold), body 16/15/14sp, captions 13sp down to 10sp,
 * and fontN at N sp.
 */
fun rocketTypography(): RocketTypography {
    // Line height is given in em, so it scales with the font size: style(24) gets a line height of
    // 24 × 1.3 = 31.2sp, and style(10) gets 13sp.
    fun style(size: Int, bold: Boolean = false) = TextStyle(
        fontSize = size.sp,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        lineHeight = 1.3.em,
    )
    // Passing each argument by name keeps every size tied to its slot, since all 29 parameters
    // have the same type and a swapped position would still compile.
    return RocketTypography(
        headline1 = style(24, bold = true),
        headline2 = style(22, bold = true),
        title1 = style(20, bold = true),
        title2 = style(18, bold = true),
        title3 = style(17, bold = true),
        title4 = style(16),
        title5 = style(15),
        title6 = style(14),
        title7 = style(13),
        body1 = style(16),
        body2 = style(15),
        body3 = style(14),
        caption1 = style(13),
        caption2 = style(12),
        caption3 = style(11),
        caption4 = style(10),
        font5 = style(5),
        font10 = style(10),
        font11 = style(11),
        font12 = style(12),
        font13 = style(13),
        font14 = style(14),
        font15 = style(15),
        font16 = style(16),
        font17 = style(17),
        font18 = style(18),
        font19 = style(19),
        font20 = style(20),
        font23 = style(23),
    )
}
