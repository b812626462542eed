package com.kakao.rocket.designsystem.compose.theme

import android.content.Context

import androidx.compose.ui.graphics.Color

import com.kakao.rocket.core.designsystem.R

/**
 * Process-wide caches, filled on first request and never reset here, so every later Context reuses
 * the palette resolved from the first one.
 */
private var cachedTalkDarkColorPalette: TalkColorPalette? = null
private var cachedTalkLightColorPalette: TalkColorPalette? = null

/**
 * Each field reads the nightonly_ resource with the same suffix. A new palette field must be added
 * here and in the light builder.
 */
private fun Context.createTalkDarkColorPalette(): TalkColorPalette {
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
 * Mirrors the dark builder field for field, using the dayonly_ resources.
 */
private fun Context.createTalkLightColorPalette(): TalkColorPalette {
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
 * Returns the cached palette when present. Otherwise it builds one from this Context and stores
 * it, so later receivers' Contexts are ignored.
 */
internal fun Context.talkDarkColorPalette() =
  cachedTalkDarkColorPalette ?: createTalkDarkColorPalette().apply {
    // apply returns the new palette itself, so the first caller gets the same instance that was
    // cached.
    cachedTalkDarkColorPalette = this
  }

internal fun Context.talkLightColorPalette() =
  cachedTalkLightColorPalette ?: createTalkLightColorPalette().apply {
    cachedTalkLightColorPalette = this
  }
