/*
 * Routes notification objects to per-type handler lists. The map fixes the two supported types at
 * construction. Handlers are registered by class, and notify looks up the manager by the runtime
 * class of the object, so an object of any other class is only logged.
 */
package com.kakao.tiara.ab.notification

import com.kakao.tiara.ab.util.Log
import java.util.concurrent.atomic.AtomicInteger

class NotificationCenter {

    /**
     * Shared by both managers so that handler ids are unique across all types and start at 1.
     */
    private val counter = AtomicInteger()
    private val notificationManagerMap: Map<Class<out Any>, NotificationManager<out Any>>

    init {
        notificationManagerMap = mutableMapOf(
                Pair<Class<out Any>, NotificationManager<out Any>>(DecisionNotification::class.java, NotificationManager(counter)),
                Pair<Class<out Any>, NotificationManager<out Any>>(UpdateConfigNotification::class.java, NotificationManager(counter)))
    }

    internal fun <T> addNotificationHandler(clazz: Class<T>,
                                            handler: NotificationHandler<T>): Int {
        val notificationManager = notificationManagerMap[clazz] as? NotificationManager<T>

        return if (notificationManager != null) {
            notificationManager.addHandler(handler)
        } else {
            logger.error("${clazz.name} is not supported by the NotificationCenter")
            -1
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun notify(notification: Any) {
        // Needs an exact class match, so an instance of a subclass finds no manager.
        val notificationManager = notificationManagerMap[notification::class.java]
        if (notificationManager == null) {
            logger.error("${notification::class.java} is Unsupported notificationType")
            return
        }

        notificationManager.notify(notification)
    }

    companion object : Log
}
