package com.kakao.rocket.designsystem.compose.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Every constructor parameter seeds one observable property below, and copy and update list the
 * same colors again.
 */
class RocketColorPalette(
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
    yellow500s: Color,
    red500s: Color,
    red300a: Color,
    red120a: Color,
    green500s: Color,
    green600s: Color,
    blue300s: Color,
    blue500s: Color,
    ripple: Color
) {
    /**
     * Each color is a Compose snapshot state, so reading it during composition subscribes the
     * reader to changes. The private setter leaves update as the only way to change a color after
     * construction.
     */
    var gray990s by mutableStateOf(gray990s)
        private set
    var gray900s by mutableStateOf(gray900s)
        private set
    var gray800s by mutableStateOf(gray800s)
        private set
    var gray700s by mutableStateOf(gray700s)
        private set
    var gray600s by mutableStateOf(gray600s)
        private set
    var gray570s by mutableStateOf(gray570s)
        private set
    var gray550s by mutableStateOf(gray550s)
        private set
    var gray520s by mutableStateOf(gray520s)
        private set
    var gray500s by mutableStateOf(gray500s)
        private set
    var gray400s by mutableStateOf(gray400s)
        private set
    var gray300s by mutableStateOf(gray300s)
        private set
    var gray300a by mutableStateOf(gray300a)
        private set
    var gray200a by mutableStateOf(gray200a)
        private set
    var gray150a by mutableStateOf(gray150a)
        private set
    var gray120a by mutableStateOf(gray120a)
        private set
    var gray100a by mutableStateOf(gray100a)
        private set
    var gray070s by mutableStateOf(gray070s)
        private set
    var gray070a by mutableStateOf(gray070a)
        private set
    var gray050s by mutableStateOf(gray050s)
        private set
    var gray050a by mutableStateOf(gray050a)
        private set
    var gray002s by mutableStateOf(gray002s)
        private set
    var gray001s by mutableStateOf(gray001s)
        private set
    var gray000s by mutableStateOf(gray000s)
        private set
    var gray000a by mutableStateOf(gray000a)
        private set
    var white000s by mutableStateOf(white000s)
        private set
    var white001s by mutableStateOf(white001s)
        private set
    var white002s by mutableStateOf(white002s)
        private set
    var yellow500s by mutableStateOf(yellow500s)
        private set
    var red500s by mutableStateOf(red500s)
        private set
    var red300a by mutableStateOf(red300a)
        private set
    var red120a by mutableStateOf(red120a)
        private set
    var green500s by mutableStateOf(green500s)
        private set
    var green600s by mutableStateOf(green600s)
        private set
    var blue300s by mutableStateOf(blue300s)
        private set
    var blue500s by mutableStateOf(blue500s)
        private set
    var ripple by mutableStateOf(ripple)
        private set

    /**
     * Arguments are positional and all of type Color, so a swapped pair still compiles; keep this
     * list in the exact order of the constructor parameters. The result holds its own state
     * objects, so a later update on either palette leaves the other unchanged.
     */
    fun copy(): RocketColorPalette = RocketColorPalette(
        gray990s,
        gray900s,
        gray800s,
        gray700s,
        gray600s,
        gray570s,
        gray550s,
        gray520s,
        gray500s,
        gray400s,
        gray300s,
        gray300a,
        gray200a,
        gray150a,
        gray120a,
        gray100a,
        gray070s,
        gray070a,
        gray050s,
        gray050a,
        gray002s,
        gray001s,
        gray000s,
        gray000a,
        white000s,
        white001s,
        white002s,
        yellow500s,
        red500s,
        red300a,
        red120a,
        green500s,
        green600s,
        blue300s,
        blue500s,
        ripple
    )

    /**
     * Assigns each color in place instead of replacing the palette object, so holders of this
     * instance keep it and only composables that read a changed color recompose. A color added to
     * the class must also be assigned here, or it keeps its old value after an update.
     */
    fun update(other: RocketColorPalette) {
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
        yellow500s = other.yellow500s
        red500s = other.red500s
        red300a = other.red300a
        red120a = other.red120a
        green500s = other.green500s
        green600s = other.green600s
        blue300s = other.blue300s
        blue500s = other.blue500s
        ripple = other.ripple
    }
}
