package com.kakao.rocket.core.eventbus

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

/**
 * The app's event bus (EventBus's default instance). Screens and views register themselves while
 * they are shown and receive posted events in their @Subscribe methods.
 */
object EventBusManager {

    /** Marks a class that takes bus events; its base class registers and unregisters it. */
    interface OnBusEventListener

    private val bus: EventBus
        get() = EventBus.getDefault()

    /** Registering twice is a no-op; a subscriber without any @Subscribe method is not registered. */
    @JvmStatic
    fun register(subscriber: Any) {
        if (bus.isRegistered(subscriber)) return
        try {
            bus.register(subscriber)
        } catch (e: EventBusException) {
            // no @Subscribe method: nothing to deliver
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber)
        }
    }

    @JvmStatic
    fun post(event: Any) {
        bus.post(event)
    }
}
