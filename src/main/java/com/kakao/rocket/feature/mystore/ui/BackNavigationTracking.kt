package com.kakao.rocket.feature.mystore.ui

import android.os.Build
import android.window.OnBackInvokedCallback
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.annotation.RequiresApi
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tracks back navigation for the my-store screens.
 *
 * On API 36 and above an `OnBackInvokedCallback` is registered on the activity's
 * `OnBackInvokedDispatcher` as a system navigation observer. On earlier versions
 * the back press is routed through the activity's `OnBackPressedDispatcher`: the
 * callback reports the navigation, disables itself and re-dispatches the press so
 * the next handler still runs.
 *
 * [onHeaderBackPressed] reports a header back press only on API 36 and above.
 */
internal class BackNavigationTracking(
    private val onBackNavigation: () -> Unit,
) {
    /**
     * Guards register so a second call on the same instance never adds a second callback.
     */
    private var isRegistered = false

    fun onHeaderBackPressed() {
        // Below API 36 nothing is reported here; back presses reach onBackNavigation only through
        // the dispatcher callback.
        if (Build.VERSION.SDK_INT >= 36) {
            onBackNavigation()
        }
    }

    fun register(activity: ComponentActivity) {
        if (isRegistered) return
        if (Build.VERSION.SDK_INT >= 36) {
            registerSystemBackNavigationObserver(
                activity = activity,
                onBackNavigation = onBackNavigation,
            )
        } else {
            registerBackPressedCallback(
                activity = activity,
                onBackNavigation = onBackNavigation,
            )
        }
        isRegistered = true
    }
}

/**
 * Pre-36 path: hook the activity's `OnBackPressedDispatcher` so any back press
 * reaches the screen-level handler.
 *
 * After invoking [onBackNavigation], the callback disables itself and re-dispatches
 * the press, so the re-dispatch skips this callback and reaches the next handler.
 * The `finally` block restores `enabled` if the activity is not finishing, so later
 * presses are handled again.
 */
private fun registerBackPressedCallback(
    activity: ComponentActivity,
    onBackNavigation: () -> Unit,
) {
    activity.onBackPressedDispatcher.addCallback(activity) {
        onBackNavigation()
        // Disabled before re-dispatching, or onBackPressed would reach this same callback again
        // and recurse.
        isEnabled = false
        try {
            activity.onBackPressedDispatcher.onBackPressed()
        } finally {
            // A finishing activity keeps the callback disabled; otherwise it is re-enabled for the
            // next press.
            if (!activity.isFinishing) {
                isEnabled = true
            }
        }
    }
}

@RequiresApi(36)
private fun registerSystemBackNavigationObserver(
    activity: ComponentActivity,
    onBackNavigation: () -> Unit,
) {
    val callback = OnBackInvokedCallback { onBackNavigation() }
    activity.onBackInvokedDispatcher.registerOnBackInvokedCallback(
        // system navigation observer priority
        -2,
        callback,
    )
    // Unregisters on destroy so the callback does not stay registered past the activity's
    // lifetime.
    activity.lifecycle.addObserver(
        object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                activity.onBackInvokedDispatcher.unregisterOnBackInvokedCallback(callback)
            }
        },
    )
}
