package com.kakao.rocket.util.view

import android.view.ViewTreeObserver
import com.kakao.rocket.log.Logger
import java.lang.ref.WeakReference

// Unregisters itself on the first global layout, then runs onLayout once.
internal class ThrowawayGlobalLayoutListener(viewTreeObserver: ViewTreeObserver, private val onLayout: () -> Unit) :
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Held weakly so this listener does not keep the observer alive while it waits for a layout.
     */
    private val viewTreeObserverRef: WeakReference<ViewTreeObserver> = WeakReference(viewTreeObserver)

    override fun onGlobalLayout() {
        // Removed before onLayout, so a layout triggered inside onLayout cannot call it again; a
        // cleared reference only logs.
        viewTreeObserverRef.get()?.removeOnGlobalLayoutListener(this@ThrowawayGlobalLayoutListener)
            ?: Logger.w("ViewTreeObserver is gone?")

        onLayout()
    }
}
