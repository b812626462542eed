package com.kakao.adfit.tracking

import android.content.Context
import com.kakao.adfit.d.AdTracker
import com.kakao.adfit.exposure.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Ad events reported through tracking URLs.
 */
internal object AdEvent {

    /**
     * The tracking URLs of one event. They are sent only once the list is bound to a context;
     * each fire() requests every URL again.
     */
    class Trackers {
        private val items = ArrayList<AdItem>()

        private val listeners = CopyOnWriteArrayList<() -> Unit>()

        @Volatile
        internal var context: Context? = null

        fun add(trackers: List<AdItem>) {
            items.addAll(trackers)
        }

        /**
         * The listener hears each fire(), bound or not.
         */
        fun subscribe(listener: () -> Unit) {
            listeners.add(listener)
        }

        fun fire() {
            listeners.forEach { it() }
            if (context == null) {
                Logger.debug("Trackers are not bound; nothing is sent.")
                return
            }
            AdTracker.send("social", items.map { it.url })
        }
    }

    /**
     * Binds the list to the context that sends it (callers pass the application context).
     */
    fun bind(trackers: Trackers, context: Context) {
        trackers.context = context
    }
}
