/*
 * Keeps the handlers for one notification type and calls them in order. addHandler hands out ids
 * from the shared counter, and notify runs every handler in registration order.
 */
package com.kakao.tiara.ab.notification

import com.kakao.tiara.ab.util.Log
import java.util.concurrent.atomic.AtomicInteger

class NotificationManager<T>(private val counter: AtomicInteger) {
    private val handlerMap = linkedMapOf<Int, NotificationHandler<T>>()

    internal fun addHandler(handler: NotificationHandler<T>): Int {
        // Returns -1 for a handler that is already present (compared by equals), without using up
        // an id.
        if (handlerMap.containsValue(handler)) {
            return -1
        }
        val id = counter.incrementAndGet()
        handlerMap.put(id, handler)
        return id
    }

    @Suppress("UNCHECKED_CAST")
    internal fun notify(notification: Any) {
        notification.let {
            handlerMap.forEach {
                // A handler that throws is logged, and the remaining handlers still run.
                try {
                    it.value.handle(notification as T)
                } catch (e: Exception) {
                    logger.error("exception raise while handle ${notification::class.java.name}, exception: ${e.message}")
                }
            }
        }
    }

    companion object : Log
}
