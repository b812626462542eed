/*
 * Keeps a set of theme colors as Compose snapshot state, so any composable that reads a color is
 * redrawn when that color changes. Two Context extensions build a dark palette from the nightonly
 * color resources and a light palette from the dayonly ones. Each palette is cached in a
 * file-level variable the first time it is asked for. A palette can be changed only in place, by
 * update() copying every color from another palette through the private setters. copy() gives a
 * separate instance holding the current values, which later update() calls on the original do not
 * change.
 */
package com.kakao.rocket.designsystem.compose.theme

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.kakao.rocket.core.designsystem.R

/**
 * 각 색상을 Compose state로 보관하여, 값이 바뀌면 이를 읽는 UI가 다시 그려지도록 하는 색상 팔레트.
 */
class TalkColorPalette(
    gray990s: Color,
    gray900s: Color,
    gray800s: Color,
    gray700s: Color,
    gray600s: Color,
    gray570s: Color,
    gray550s: Color,
    gray520s: Color,
    gray500s: Color,
    gray400s: Color,
    gray300s: Color,
    gray300a: Color,
    gray200a: Color,
    gray150a: Color,
    gray120a: Color,
    gray100a: Color,
    gray070s: Color,
    gray070a: Color,
    gray050s: Color,
    gray050a: Color,
    gray002s: Color,
    gray001s: Color,
    gray000s: Color,
    gray000a: Color,
    white000s: Color,
    white001s: Color,
    white002s: Color,
    white003s: Color,
    yellow500s: Color,
    red500s: Color,
    red300a: Color,
    red120a: Color,
    green500s: Color,
    green600s: Color,
    blue300s: Color,
    blue500s: Color,
) {
    /**
     * 회색 계열
     */
    var gray990s: Color by mutableStateOf(gray990s)
        /**
         * The setter is private, so outside code can only read the color. Each write made by
         * update() is a state change that triggers recomposition of the readers of this one
         * property.
         */
        private set

    var gray900s: Color by mutableStateOf(gray900s)
        private set

    var gray800s: Color by mutableStateOf(gray800s)
        private set

    var gray700s: Color by mutableStateOf(gray700s)
        private set

    var gray600s: Color by mutableStateOf(gray600s)
        private set

    var gray570s: Color by mutableStateOf(gray570s)
        private set

    var gray550s: Color by mutableStateOf(gray550s)
        private set

    var gray520s: Color by mutableStateOf(gray520s)
        private set

    var gray500s: Color by mutableStateOf(gray500s)
        private set

    var gray400s: Color by mutableStateOf(gray400s)
        private set

    var gray300s: Color by mutableStateOf(gray300s)
        private set

    var gray300a: Color by mutableStateOf(gray300a)
        private set

    var gray200a: Color by mutableStateOf(gray200a)
        private set

    var gray150a: Color by mutableStateOf(gray150a)
        private set

    var gray120a: Color by mutableStateOf(gray120a)
        private set

    var gray100a: Color by mutableStateOf(gray100a)
        private set

    var gray070s: Color by mutableStateOf(gray070s)
        private set

    var gray070a: Color by mutableStateOf(gray070a)
        private set

    var gray050s: Color by mutableStateOf(gray050s)
        private set

    var gray050a: Color by mutableStateOf(gray050a)
        private set

    var gray002s: Color by mutableStateOf(gray002s)
        private set

    var gray001s: Color by mutableStateOf(gray001s)
        private set

    var gray000s: Color by mutableStateOf(gray000s)
        private set

    var gray000a: Color by mutableStateOf(gray000a)
        private set

    /**
     * 화이트 계열
     */
    var white000s: Color by mutableStateOf(white000s)
        private set

    var white001s: Color by mutableStateOf(white001s)
        private set

    var white002s: Color by mutableStateOf(white002s)
        private set

    var white003s: Color by mutableStateOf(white003s)
        private set

    /**
     * 노랑 계열
     */
    var yellow500s: Color by mutableStateOf(yellow500s)
        private set

    /**
     * 붉은 계열
     */
    var red500s: Color by mutableStateOf(red500s)
        private set

    var red300a: Color by mutableStateOf(red300a)
        private set

    var red120a: Color by mutableStateOf(red120a)
        private set

    /**
     * 초록 계열
     */
    var green500s: Color by mutableStateOf(green500s)
        private set

    var green600s: Color by mutableStateOf(green600s)
        private set

    /**
     * 푸른 계열
     */
    var blue300s: Color by mutableStateOf(blue300s)
        private set

    var blue500s: Color by mutableStateOf(blue500s)
        private set

    /**
     * 현재 색상 값을 가진 새 [TalkColorPalette] instance를 만든다.
     */
    fun copy(): TalkColorPalette = TalkColorPalette(
        gray990s = gray990s,
        gray900s = gray900s,
        gray800s = gray800s,
        gray700s = gray700s,
        gray600s = gray600s,
        gray570s = gray570s,
        gray550s = gray550s,
        gray520s = gray520s,
        gray500s = gray500s,
        gray400s = gray400s,
        gray300s = gray300s,
        gray300a = gray300a,
        gray200a = gray200a,
        gray150a = gray150a,
        gray120a = gray120a,
        gray100a = gray100a,
        gray070s = gray070s,
        gray070a = gray070a,
        gray050s = gray050s,
        gray050a = gray050a,
        gray002s = gray002s,
        gray001s = gray001s,
        gray000s = gray000s,
        gray000a = gray000a,
        white000s = white000s,
        white001s = white001s,
        white002s = white002s,
        white003s = white003s,
        yellow500s = yellow500s,
        red500s = red500s,
        red300a = red300a,
        red120a = red120a,
        green500s = green500s,
        green600s = green600s,
        blue300s = blue300s,
        blue500s = blue500s,
    )

    /**
     * [TalkColorPalette] instance를 update한다.
     */
    fun update(other: TalkColorPalette) {
        // Every color is assigned one by one, so a new color added to the constructor also needs a
        // line here. The compiler forces the change in copy(), where the constructor has no
        // defaults, but not here. If a color is left out, it keeps its old value after update().
        // Example: a palette built from the dark resources, updated with a light palette, takes
        // the light gray990s here, and only readers whose value actually changed are redrawn.
        gray990s = other.gray990s
        gray900s = other.gray900s
        gray800s = other.gray800s
        gray700s = other.gray700s
        gray600s = other.gray600s
        gray570s = other.gray570s
        gray550s = other.gray550s
        gray520s = other.gray520s
        gray500s = other.gray500s
        gray400s = other.gray400s
        gray300s = other.gray300s
        gray300a = other.gray300a
        gray200a = other.gray200a
        gray150a = other.gray150a
        gray120a = other.gray120a
        gray100a = other.gray100a
        gray070s = other.gray070s
        gray070a = other.gray070a
        gray050s = other.gray050s
        gray050a = other.gray050a
        gray002s = other.gray002s
        gray001s = other.gray001s
        gray000s = other.gray000s
        gray000a = other.gray000a
        white000s = other.white000s
        white001s = other.white001s
        white002s = other.white002s
        white003s = other.white003s
        yellow500s = other.yellow500s
        red500s = other.red500s
        red300a = other.red300a
        red120a = other.red120a
        green500s = other.green500s
        green600s = other.green600s
        blue300s = other.blue300s
        // Only the values of other are read. other itself is not kept, so later changes to other
        // do not reach this palette unless update() is called again.
        blue500s = other.blue500s
    }
}

/**
 * Starts as null and is set by the first talkDarkColorPalette() call. Nothing in this file clears
 * it, so the colors come from the resources of whichever Context made that first call.
 */
private var cachedTalkDarkColorPalette: TalkColorPalette? = null
/**
 * This light cache is set by the first talkLightColorPalette() call. It is filled and read apart
 * from the dark cache, so asking for one palette never builds or replaces the other.
 */
private var cachedTalkLightColorPalette: TalkColorPalette? = null

/**
 * Context.getColor resolves each nightonly resource to an ARGB Int for this Context. Color(Int)
 * then wraps that value in a Compose Color. Each call reads all the resources again, which is why
 * it runs only when the dark cache is still empty.
 */
private fun Context.createTalkDarkColorPalette(): TalkColorPalette {
  // The arguments are named, so each resource is tied to its property by name and not by position.
  // A resource swapped between two names would still compile and give the wrong color.
  return TalkColorPalette(
    gray990s = Color(getColor(R.color.nightonly_gray990s)),
    gray900s = Color(getColor(R.color.nightonly_gray900s)),
    gray800s = Color(getColor(R.color.nightonly_gray800s)),
    gray700s = Color(getColor(R.color.nightonly_gray700s)),
    gray600s = Color(getColor(R.color.nightonly_gray600s)),
    gray570s = Color(getColor(R.color.nightonly_gray570s)),
    gray550s = Color(getColor(R.color.nightonly_gray550s)),
    gray520s = Color(getColor(R.color.nightonly_gray520s)),
    gray500s = Color(getColor(R.color.nightonly_gray500s)),
    gray400s = Color(getColor(R.color.nightonly_gray400s)),
    gray300s = Color(getColor(R.color.nightonly_gray300s)),
    gray300a = Color(getColor(R.color.nightonly_gray300a)),
    gray200a = Color(getColor(R.color.nightonly_gray200a)),
    gray150a = Color(getColor(R.color.nightonly_gray150a)),
    gray120a = Color(getColor(R.color.nightonly_gray120a)),
    gray100a = Color(getColor(R.color.nightonly_gray100a)),
    gray070s = Color(getColor(R.color.nightonly_gray070s)),
    gray070a = Color(getColor(R.color.nightonly_gray070a)),
    gray050s = Color(getColor(R.color.nightonly_gray050s)),
    gray050a = Color(getColor(R.color.nightonly_gray050a)),
    gray002s = Color(getColor(R.color.nightonly_gray002s)),
    gray001s = Color(getColor(R.color.nightonly_gray001s)),
    gray000s = Color(getColor(R.color.nightonly_gray000s)),
    gray000a = Color(getColor(R.color.nightonly_gray000a)),
    white000s = Color(getColor(R.color.nightonly_white000s)),
    white001s = Color(getColor(R.color.nightonly_white001s)),
    white002s = Color(getColor(R.color.nightonly_white002s)),
    white003s = Color(getColor(R.color.nightonly_white003s)),
    yellow500s = Color(getColor(R.color.nightonly_yellow500s)),
    red500s = Color(getColor(R.color.nightonly_red500s)),
    red300a = Color(getColor(R.color.nightonly_red300a)),
    red120a = Color(getColor(R.color.nightonly_red120a)),
    green500s = Color(getColor(R.color.nightonly_green500s)),
    green600s = Color(getColor(R.color.nightonly_green600s)),
    blue300s = Color(getColor(R.color.nightonly_blue300s)),
    blue500s = Color(getColor(R.color.nightonly_blue500s)),
  )
}

/**
 * This mirrors createTalkDarkColorPalette but reads the dayonly resources. The two functions must
 * list the same colors, because the constructor requires every one of them.
 */
private fun Context.createTalkLightColorPalette(): TalkColorPalette {
  // Each property must get the dayonly resource of the same name. Only the prefix should differ
  // from the dark builder.
  return TalkColorPalette(
    gray990s = Color(getColor(R.color.dayonly_gray990s)),
    gray900s = Color(getColor(R.color.dayonly_gray900s)),
    gray800s = Color(getColor(R.color.dayonly_gray800s)),
    gray700s = Color(getColor(R.color.dayonly_gray700s)),
    gray600s = Color(getColor(R.color.dayonly_gray600s)),
    gray570s = Color(getColor(R.color.dayonly_gray570s)),
    gray550s = Color(getColor(R.color.dayonly_gray550s)),
    gray520s = Color(getColor(R.color.dayonly_gray520s)),
    gray500s = Color(getColor(R.color.dayonly_gray500s)),
    gray400s = Color(getColor(R.color.dayonly_gray400s)),
    gray300s = Color(getColor(R.color.dayonly_gray300s)),
    gray300a = Color(getColor(R.color.dayonly_gray300a)),
    gray200a = Color(getColor(R.color.dayonly_gray200a)),
    gray150a = Color(getColor(R.color.dayonly_gray150a)),
    gray120a = Color(getColor(R.color.dayonly_gray120a)),
    gray100a = Color(getColor(R.color.dayonly_gray100a)),
    gray070s = Color(getColor(R.color.dayonly_gray070s)),
    gray070a = Color(getColor(R.color.dayonly_gray070a)),
    gray050s = Color(getColor(R.color.dayonly_gray050s)),
    gray050a = Color(getColor(R.color.dayonly_gray050a)),
    gray002s = Color(getColor(R.color.dayonly_gray002s)),
    gray001s = Color(getColor(R.color.dayonly_gray001s)),
    gray000s = Color(getColor(R.color.dayonly_gray000s)),
    gray000a = Color(getColor(R.color.dayonly_gray000a)),
    white000s = Color(getColor(R.color.dayonly_white000s)),
    white001s = Color(getColor(R.color.dayonly_white001s)),
    white002s = Color(getColor(R.color.dayonly_white002s)),
    white003s = Color(getColor(R.color.dayonly_white003s)),
    yellow500s = Color(getColor(R.color.dayonly_yellow500s)),
    red500s = Color(getColor(R.color.dayonly_red500s)),
    red300a = Color(getColor(R.color.dayonly_red300a)),
    red120a = Color(getColor(R.color.dayonly_red120a)),
    green500s = Color(getColor(R.color.dayonly_green500s)),
    green600s = Color(getColor(R.color.dayonly_green600s)),
    blue300s = Color(getColor(R.color.dayonly_blue300s)),
    blue500s = Color(getColor(R.color.dayonly_blue500s)),
  )
}

/**
 * The cached instance is returned when there is one. Otherwise a new palette is built, stored and
 * returned, because apply returns its receiver. The first call builds the palette, and a second
 * call gets the very same object, even with a different Context. That object is shared, not
 * copied, so update() on it changes what every later caller receives. Callers that need their own
 * palette can call copy() on the result.
 */
internal fun Context.talkDarkColorPalette() =
  cachedTalkDarkColorPalette ?: createTalkDarkColorPalette().apply {
    // Inside apply, this is the newly built palette and not the Context. The Context receiver is
    // shadowed there, so this line stores the palette itself.
    cachedTalkDarkColorPalette = this
  }

/**
 * This works the same way as talkDarkColorPalette, but with the light builder and the light cache.
 */
internal fun Context.talkLightColorPalette() =
  cachedTalkLightColorPalette ?: createTalkLightColorPalette().apply {
    // As in the dark case, this stores the new palette, since apply makes it the receiver.
    cachedTalkLightColorPalette = this
  }
