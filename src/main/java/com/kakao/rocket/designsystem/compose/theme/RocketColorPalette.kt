/*
 * Builds day and night colour palettes and Material 3 colour schemes for Compose from the app's
 * colour resources. RocketColorPalette keeps every colour in Compose snapshot state, so a
 * composable that reads a colour recomposes when update() writes a new value into it. The setters
 * are private, so after construction only update() can change a palette. darkColorPalette and
 * lightColorPalette each create their palette on the first call and then return that same shared
 * instance. The Material schemes are not cached: each call reads the resources again and returns a
 * new ColorScheme.
 */
package com.kakao.rocket.designsystem.compose.theme

import android.content.Context
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import com.kakao.rocket.core.designsystem.R

/**
 * Every constructor parameter is a Color, and copy() and both create functions pass their
 * arguments by position. If two arguments are swapped, or a parameter is added in one place but
 * not the others, the code still compiles and the wrong colour lands silently in a field. Any
 * change to this list must therefore be repeated, in the same order, in copy() and both create
 * functions.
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
     * Each field wraps its constructor value in its own mutableStateOf holder. Reading a field
     * during composition subscribes that composable to it, and the private setter leaves update()
     * as the only writer.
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
     * Solid colours by their short token names, as the newer screens call them; each reads the
     * matching solid (s) colour above.
     */
    val gray900: Color get() = gray900s
    /**
     * These aliases are getters with no backing field, so every read goes back to the state field
     * and always reflects the latest update(). The same holds for gray750s, which calls lerp again
     * on every read. With fraction 0.5f it sits midway between the two colours; 0f would return
     * gray800s unchanged and 1f would return gray700s.
     */
    val gray800: Color get() = gray800s
    val gray700: Color get() = gray700s
    val gray600: Color get() = gray600s
    val gray550: Color get() = gray550s

    /** Halfway between the 800 and 700 solids, for the one screen that asks for this step. */
    val gray750s: Color get() = lerp(gray800s, gray700s, 0.5f)
    val gray500: Color get() = gray500s
    val gray400: Color get() = gray400s
    val gray050: Color get() = gray050s
    val white000: Color get() = white000s
    val white001: Color get() = white001s
    val yellow500: Color get() = yellow500s
    val green600: Color get() = green600s

    /**
     * Returns a new palette with fresh state holders, filled with the values current at the time
     * of the call. Calling update() on the copy or on the original afterwards does not affect the
     * other. This gives a caller a private palette instead of the shared cached one.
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
     * Copies all of other's colours into this palette's state fields, one field at a time. Under
     * mutableStateOf's default structural equality, writing a value equal to the current one does
     * not invalidate any readers, so only composables that read a changed colour recompose. other
     * is only read and is left unchanged.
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

/**
 * Only darkColorPalette in this file assigns this field, and only while it is null. Once set, it
 * holds the same instance for the life of the process. Because that instance is shared, an
 * update() on it changes the colours for every caller that got it.
 */
private var cachedDarkColorPalette: RocketColorPalette? = null

/**
 * Works like the dark cache, but only lightColorPalette assigns it.
 */
private var cachedLightColorPalette: RocketColorPalette? = null

/**
 * Always reads the nightonly_ resources, whatever the context's current night mode. The arguments
 * follow the constructor order, and the ripple colour comes from nightonly_talk_theme_ripple.
 * Context.getColor throws Resources.NotFoundException if an id cannot be resolved.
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
 * The day counterpart of createDarkColorPalette. It reads the dayonly_ resources in the same
 * constructor order and takes the ripple colour from dayonly_talk_theme_ripple.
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
 * Maps the nightonly_ resources onto Material roles. Yellow is primary, blue is secondary, green
 * is tertiary and red is error, with gray990s as their on-colours. It reads the resources directly
 * rather than going through the cached palette, so calling update() on that palette does not
 * change this scheme. Any role not named here keeps darkColorScheme's default.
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
 * Uses the same role mapping as the dark scheme, with a few different tokens. onPrimary and
 * onPrimaryContainer use gray900s, not gray990s. onSecondary, onTertiary, onError and
 * inverseOnSurface use white000s. secondaryContainer uses blue300s instead of gray300s.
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
    // The cache is copied into a local first because a top-level var cannot be smart-cast; the
    // local lets the null check return a non-null palette.
    val cached = cachedDarkColorPalette
    return if (cached == null) {
        // Runs only on the first call, and this context's resources decide the colours. Later
        // calls from other contexts, or after a configuration change, return the same instance and
        // do not read resources again.
        val colorPalette = createDarkColorPalette()
        cachedDarkColorPalette = colorPalette
        colorPalette
    } else {
        cached
    }
}

/**
 * Mirrors darkColorPalette: the first call builds the day palette from its receiver context, and
 * every later call returns that same shared instance.
 */
fun Context.lightColorPalette(): RocketColorPalette {
    // The cache is read into a local so the null check can smart-cast it, just as in
    // darkColorPalette.
    val cached = cachedLightColorPalette
    return if (cached == null) {
        // Runs only while the light cache is empty. It is then stored so that later calls skip
        // creating the palette again.
        val colorPalette = createLightColorPalette()
        cachedLightColorPalette = colorPalette
        colorPalette
    } else {
        cached
    }
}
