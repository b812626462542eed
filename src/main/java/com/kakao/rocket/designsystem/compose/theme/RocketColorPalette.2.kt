package com.kakao.rocket.designsystem.compose.theme

import android.content.Context
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import com.kakao.rocket.core.designsystem.R

/**
 * Process-wide cache filled on first use and never cleared. Once set, later calls return it
 * without reading resources again, whatever context they are made on.
 */
private var cachedDarkColorPalette: RocketColorPalette? = null

private var cachedLightColorPalette: RocketColorPalette? = null

/**
 * Arguments are positional, so their order must match the RocketColorPalette constructor exactly.
 * Swapping two lines still compiles but gives the wrong colors to those slots. Context.getColor
 * throws Resources.NotFoundException if an id has no value.
 */
private fun Context.createDarkColorPalette(): RocketColorPalette = RocketColorPalette(
    Color(getColor(R.color.nightonly_gray990s)),
    Color(getColor(R.color.nightonly_gray900s)),
    Color(getColor(R.color.nightonly_gray800s)),
    Color(getColor(R.color.nightonly_gray700s)),
    Color(getColor(R.color.nightonly_gray600s)),
    Color(getColor(R.color.nightonly_gray570s)),
    Color(getColor(R.color.nightonly_gray550s)),
    Color(getColor(R.color.nightonly_gray520s)),
    Color(getColor(R.color.nightonly_gray500s)),
    Color(getColor(R.color.nightonly_gray400s)),
    Color(getColor(R.color.nightonly_gray300s)),
    Color(getColor(R.color.nightonly_gray300a)),
    Color(getColor(R.color.nightonly_gray200a)),
    Color(getColor(R.color.nightonly_gray150a)),
    Color(getColor(R.color.nightonly_gray120a)),
    Color(getColor(R.color.nightonly_gray100a)),
    Color(getColor(R.color.nightonly_gray070s)),
    Color(getColor(R.color.nightonly_gray070a)),
    Color(getColor(R.color.nightonly_gray050s)),
    Color(getColor(R.color.nightonly_gray050a)),
    Color(getColor(R.color.nightonly_gray002s)),
    Color(getColor(R.color.nightonly_gray001s)),
    Color(getColor(R.color.nightonly_gray000s)),
    Color(getColor(R.color.nightonly_gray000a)),
    Color(getColor(R.color.nightonly_white000s)),
    Color(getColor(R.color.nightonly_white001s)),
    Color(getColor(R.color.nightonly_white002s)),
    Color(getColor(R.color.nightonly_yellow500s)),
    Color(getColor(R.color.nightonly_red500s)),
    Color(getColor(R.color.nightonly_red300a)),
    Color(getColor(R.color.nightonly_red120a)),
    Color(getColor(R.color.nightonly_green500s)),
    Color(getColor(R.color.nightonly_green600s)),
    Color(getColor(R.color.nightonly_blue300s)),
    Color(getColor(R.color.nightonly_blue500s)),
    Color(getColor(R.color.nightonly_talk_theme_ripple)),
)

/**
 * Must list the same slots in the same order as the dark builder, so both palettes fill each slot
 * with the matching token.
 */
private fun Context.createLightColorPalette(): RocketColorPalette = RocketColorPalette(
    Color(getColor(R.color.dayonly_gray990s)),
    Color(getColor(R.color.dayonly_gray900s)),
    Color(getColor(R.color.dayonly_gray800s)),
    Color(getColor(R.color.dayonly_gray700s)),
    Color(getColor(R.color.dayonly_gray600s)),
    Color(getColor(R.color.dayonly_gray570s)),
    Color(getColor(R.color.dayonly_gray550s)),
    Color(getColor(R.color.dayonly_gray520s)),
    Color(getColor(R.color.dayonly_gray500s)),
    Color(getColor(R.color.dayonly_gray400s)),
    Color(getColor(R.color.dayonly_gray300s)),
    Color(getColor(R.color.dayonly_gray300a)),
    Color(getColor(R.color.dayonly_gray200a)),
    Color(getColor(R.color.dayonly_gray150a)),
    Color(getColor(R.color.dayonly_gray120a)),
    Color(getColor(R.color.dayonly_gray100a)),
    Color(getColor(R.color.dayonly_gray070s)),
    Color(getColor(R.color.dayonly_gray070a)),
    Color(getColor(R.color.dayonly_gray050s)),
    Color(getColor(R.color.dayonly_gray050a)),
    Color(getColor(R.color.dayonly_gray002s)),
    Color(getColor(R.color.dayonly_gray001s)),
    Color(getColor(R.color.dayonly_gray000s)),
    Color(getColor(R.color.dayonly_gray000a)),
    Color(getColor(R.color.dayonly_white000s)),
    Color(getColor(R.color.dayonly_white001s)),
    Color(getColor(R.color.dayonly_white002s)),
    Color(getColor(R.color.dayonly_yellow500s)),
    Color(getColor(R.color.dayonly_red500s)),
    Color(getColor(R.color.dayonly_red300a)),
    Color(getColor(R.color.dayonly_red120a)),
    Color(getColor(R.color.dayonly_green500s)),
    Color(getColor(R.color.dayonly_green600s)),
    Color(getColor(R.color.dayonly_blue300s)),
    Color(getColor(R.color.dayonly_blue500s)),
    Color(getColor(R.color.dayonly_talk_theme_ripple)),
)

/**
 * Built fresh on every call; unlike the palettes, it is not cached. Several roles share one token,
 * such as primary and primaryContainer, so changing one color resource moves all of those roles
 * together.
 */
internal fun Context.createRocketDarkMaterialColorScheme(): ColorScheme = darkColorScheme(
    primary = Color(getColor(R.color.nightonly_yellow500s)),
    onPrimary = Color(getColor(R.color.nightonly_gray990s)),
    primaryContainer = Color(getColor(R.color.nightonly_yellow500s)),
    onPrimaryContainer = Color(getColor(R.color.nightonly_gray990s)),
    inversePrimary = Color(getColor(R.color.nightonly_yellow500s)),
    secondary = Color(getColor(R.color.nightonly_blue500s)),
    onSecondary = Color(getColor(R.color.nightonly_gray990s)),
    secondaryContainer = Color(getColor(R.color.nightonly_gray300s)),
    onSecondaryContainer = Color(getColor(R.color.nightonly_gray900s)),
    tertiary = Color(getColor(R.color.nightonly_green500s)),
    onTertiary = Color(getColor(R.color.nightonly_gray990s)),
    tertiaryContainer = Color(getColor(R.color.nightonly_gray050s)),
    onTertiaryContainer = Color(getColor(R.color.nightonly_gray900s)),
    error = Color(getColor(R.color.nightonly_red500s)),
    onError = Color(getColor(R.color.nightonly_gray990s)),
    errorContainer = Color(getColor(R.color.nightonly_red120a)),
    onErrorContainer = Color(getColor(R.color.nightonly_red500s)),
    background = Color(getColor(R.color.nightonly_gray000s)),
    onBackground = Color(getColor(R.color.nightonly_gray900s)),
    surface = Color(getColor(R.color.nightonly_white000s)),
    onSurface = Color(getColor(R.color.nightonly_gray900s)),
    surfaceVariant = Color(getColor(R.color.nightonly_gray050s)),
    onSurfaceVariant = Color(getColor(R.color.nightonly_gray700s)),
    surfaceTint = Color(getColor(R.color.nightonly_blue500s)),
    inverseSurface = Color(getColor(R.color.nightonly_gray900s)),
    inverseOnSurface = Color(getColor(R.color.nightonly_gray000s)),
    outline = Color(getColor(R.color.nightonly_gray150a)),
    outlineVariant = Color(getColor(R.color.nightonly_gray050a)),
    scrim = Color(getColor(R.color.nightonly_gray300a)),
)

/**
 * Some "on" colors differ from the dark scheme; for example, onPrimary uses gray900s here but
 * gray990s there. Keep each pair readable against its own background.
 */
internal fun Context.createRocketLightMaterialColorScheme(): ColorScheme = lightColorScheme(
    primary = Color(getColor(R.color.dayonly_yellow500s)),
    onPrimary = Color(getColor(R.color.dayonly_gray900s)),
    primaryContainer = Color(getColor(R.color.dayonly_yellow500s)),
    onPrimaryContainer = Color(getColor(R.color.dayonly_gray900s)),
    inversePrimary = Color(getColor(R.color.dayonly_yellow500s)),
    secondary = Color(getColor(R.color.dayonly_blue500s)),
    onSecondary = Color(getColor(R.color.dayonly_white000s)),
    secondaryContainer = Color(getColor(R.color.dayonly_blue300s)),
    onSecondaryContainer = Color(getColor(R.color.dayonly_gray900s)),
    tertiary = Color(getColor(R.color.dayonly_green500s)),
    onTertiary = Color(getColor(R.color.dayonly_white000s)),
    tertiaryContainer = Color(getColor(R.color.dayonly_gray050s)),
    onTertiaryContainer = Color(getColor(R.color.dayonly_gray900s)),
    error = Color(getColor(R.color.dayonly_red500s)),
    onError = Color(getColor(R.color.dayonly_white000s)),
    errorContainer = Color(getColor(R.color.dayonly_red120a)),
    onErrorContainer = Color(getColor(R.color.dayonly_red500s)),
    background = Color(getColor(R.color.dayonly_gray000s)),
    onBackground = Color(getColor(R.color.dayonly_gray900s)),
    surface = Color(getColor(R.color.dayonly_white000s)),
    onSurface = Color(getColor(R.color.dayonly_gray900s)),
    surfaceVariant = Color(getColor(R.color.dayonly_gray050s)),
    onSurfaceVariant = Color(getColor(R.color.dayonly_gray700s)),
    surfaceTint = Color(getColor(R.color.dayonly_blue500s)),
    inverseSurface = Color(getColor(R.color.dayonly_gray900s)),
    inverseOnSurface = Color(getColor(R.color.dayonly_white000s)),
    outline = Color(getColor(R.color.dayonly_gray150a)),
    outlineVariant = Color(getColor(R.color.dayonly_gray050a)),
    scrim = Color(getColor(R.color.dayonly_gray300a)),
)

// The palette is built once from the first context and reused afterwards.
fun Context.darkColorPalette(): RocketColorPalette {
    // There is no locking. Two threads calling this for the first time can each build a palette.
    // Whichever assignment runs last is what stays cached.
    val cached = cachedDarkColorPalette
    // Only null means "not built". Nothing resets the field, so a later configuration change is
    // not picked up.
    return if (cached == null) {
        val colorPalette = createDarkColorPalette()
        cachedDarkColorPalette = colorPalette
        colorPalette
    } else {
        cached
    }
}

/**
 * Same first-context-wins caching as the dark palette, kept in a separate field so the two
 * palettes never overwrite each other.
 */
fun Context.lightColorPalette(): RocketColorPalette {
    val cached = cachedLightColorPalette
    return if (cached == null) {
        val colorPalette = createLightColorPalette()
        cachedLightColorPalette = colorPalette
        colorPalette
    } else {
        cached
    }
}
