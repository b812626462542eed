package com.kakao.rocket.core.eventbus

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventBusManagerTest {

    class Listener : EventBusManager.OnBusEventListener {
        val received = mutableListOf<String>()

        @Subscribe
        fun onEvent(event: String) {
            received += event
        }
    }

    class NoSubscriber : EventBusManager.OnBusEventListener

    @Test
    fun registeredListenerGetsPostedEventsOnce() {
        val listener = Listener()
        EventBusManager.register(listener)
        EventBusManager.register(listener)

        EventBusManager.post("update")
        EventBusManager.unregister(listener)
        EventBusManager.post("after")

        assertEquals(listOf("update"), listener.received)
    }

    @Test
    fun listenerWithoutSubscribeMethodsIsIgnored() {
        val plain = NoSubscriber()

        EventBusManager.register(plain)

        assertFalse(EventBus.getDefault().isRegistered(plain))
    }
}
