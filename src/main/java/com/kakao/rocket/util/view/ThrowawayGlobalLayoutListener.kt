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

    private var done = false

    override fun onGlobalLayout() {
        // An observer that died when its view was attached has handed this listener on to the
        // window's observer, which this listener cannot reach; done keeps onLayout to one run.
        if (done) return
        done = true
        // Removed before onLayout, so a layout triggered inside onLayout cannot call it again; a
        // cleared reference or an observer that is no longer alive only logs.
        viewTreeObserverRef.get()?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(this@ThrowawayGlobalLayoutListener)
            ?: Logger.w("ViewTreeObserver is gone?")

        onLayout()
    }
}
