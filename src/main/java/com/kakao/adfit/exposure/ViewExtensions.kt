/*
 * Small view helpers: listener bindings that return a Disposable undoing the registration,
 * resource lookups through ResourcesCompat, removal helpers that swallow exceptions, and a
 * translation helper that aligns a view's baseline with a target y.
 */
package com.kakao.adfit.exposure

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import kotlin.math.abs

internal inline fun View.bindAttachListener(
    listener: View.OnAttachStateChangeListener,
): Disposable {
    addOnAttachStateChangeListener(listener)
    // dispose removes the listener at most once; later calls return immediately, and isDisposed
    // reports true from the first call on.
    return object : Disposable {
        private var disposed: Boolean = false

        override fun isDisposed() = disposed

        override fun dispose() {
            if (disposed) {
                return
            }
            disposed = true
            try {
                removeOnAttachStateChangeListener(listener)
            } catch (_: Exception) {
                // ignore error
            }
        }
    }
}

internal inline val View.isDarkTheme: Boolean
    get() {
        // Only the night bits of uiMode are compared, so other mode flags do not affect the
        // result.
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
    }

internal inline fun View.getDrawable(@DrawableRes resId: Int): Drawable? {
    return ResourcesCompat.getDrawable(resources, resId, null)
}

@SuppressLint("ObsoleteSdkInt")
internal inline fun View.bindWindowFocusListener(
    listener: ViewTreeObserver.OnWindowFocusChangeListener,
): Disposable {
    // The observer is captured at bind time so removal targets the same observer the listener was
    // added to; removal is skipped once that observer is no longer alive, since calls on a dead
    // observer throw.
    val viewTreeObserver = viewTreeObserver
    viewTreeObserver.addOnWindowFocusChangeListener(listener)
    return object : Disposable {
        private var disposed: Boolean = false

        override fun isDisposed() = disposed

        override fun dispose() {
            if (disposed) {
                return
            }
            disposed = true
            try {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnWindowFocusChangeListener(listener)
                }
            } catch (_: Exception) {
                // ignore error
            }
        }
    }
}

internal inline fun View.bindPreDrawListener(
    listener: ViewTreeObserver.OnPreDrawListener,
): Disposable {
    // Uses the same capture-and-check pattern as the focus binding, applied to pre-draw listeners.
    val viewTreeObserver = viewTreeObserver
    viewTreeObserver.addOnPreDrawListener(listener)
    return object : Disposable {
        private var disposed: Boolean = false

        override fun isDisposed() = disposed

        override fun dispose() {
            if (disposed) {
                return
            }
            disposed = true
            try {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(listener)
                }
            } catch (_: Exception) {
                // ignore error
            }
        }
    }
}

internal inline fun View.getColor(@ColorRes id: Int): Int {
    // Passing a null theme resolves the color without theme attributes.
    return ResourcesCompat.getColor(resources, id, null)
}

internal inline fun TextView.setTextColorRes(@ColorRes id: Int) {
    setTextColor(getColor(id))
}

internal inline fun ViewGroup.removeAllChildViews() {
    try {
        removeAllViews()
    } catch (_: Exception) {
        // ignore error
    }
}

internal inline fun View.removeFromParent() {
    // Does nothing when the parent is null or is not a ViewGroup.
    val viewGroup = parent as? ViewGroup
    if (viewGroup != null) {
        try {
            viewGroup.removeView(this)
        } catch (_: Exception) {
            // ignore error
        }
    }
}

/**
 * Shifts translationY so the view's y plus baseline lands on targetY and returns whether it moved.
 * For example, y=100, baseline=20 and targetY=130 give currentY=120, so translationY grows by 10
 * and the result is true. Differences under half a pixel leave the view unchanged and return
 * false.
 */
internal inline fun View.moveTranslationYTo(
    targetY: Float,
    baseline: Int = this.baseline,
): Boolean {
    val view = this
    val currentY = view.y + baseline
    return if (abs(targetY - currentY) >= .5f) {
        view.translationY += (targetY - currentY)
        true
    } else {
        false
    }
}

internal inline fun View.setPaddingAll(padding: Int) {
    setPadding(padding, padding, padding, padding)
}

/**
 * Sets the left and right padding and keeps the current top and bottom values.
 */
internal inline fun View.setHorizontalPadding(padding: Int) {
    setPadding(padding, paddingTop, padding, paddingBottom)
}
