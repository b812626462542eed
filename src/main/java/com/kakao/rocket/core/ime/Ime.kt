package com.kakao.rocket.core.ime

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the soft keyboard is shown, and how far it reaches up from the bottom of the window (px).
 */
data class KeyboardState(
    val isVisible: Boolean,
    val height: Int,
)

/**
 * The keyboard's state as the view's window insets report it: one value per change, starting
 * with the current one once insets are dispatched. Collecting takes over the view's insets
 * listener (insets are passed on unconsumed) and removes it when collection ends.
 */
fun View.keyboardFlow(): Flow<KeyboardState> = callbackFlow {
    ViewCompat.setOnApplyWindowInsetsListener(this@keyboardFlow) { _, insets ->
        trySend(
            KeyboardState(
                isVisible = insets.isVisible(WindowInsetsCompat.Type.ime()),
                height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom,
            )
        )
        insets
    }
    ViewCompat.requestApplyInsets(this@keyboardFlow)
    awaitClose { ViewCompat.setOnApplyWindowInsetsListener(this@keyboardFlow, null) }
}.distinctUntilChanged()

/**
 * The part of the window content can safely draw in: clear of the system bars, the display
 * cutout and the keyboard.
 */
fun getSafeDrawing(insets: WindowInsetsCompat): Insets = insets.getInsets(
    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime()
)
