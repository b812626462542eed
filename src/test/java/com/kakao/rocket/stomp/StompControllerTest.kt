package com.kakao.rocket.stomp

import android.os.Looper
import com.kakao.rocket.backend.LocalRocketServer
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.service.ChatService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.kakao.testsupport.bindChatService
import com.kakao.testsupport.stompController
import com.kakao.testsupport.LocalBackend
import com.kakao.testsupport.awaitUntil
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A customer's chat message reaches the app over STOMP: StompController starts and binds ChatService, which opens
 * the chat socket of the backend stand-in (PhaseConfig.ROCKET_STOMP_OVER) and subscribes the room's topic; the log
 * the server pushes there reaches the controller's chat log listeners, and the profile topic's unread count its
 * EventBus event.
 */
@RunWith(RobolectricTestRunner::class)
class StompControllerTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = LocalBackend()
    }

    private val counts = java.util.concurrent.CopyOnWriteArrayList<Int>()

    @Subscribe
    fun onEvent(event: StompController.ProfileChatCountChangedEvent) {
        counts.add(event.unread)
    }

    private val posted = java.util.concurrent.CopyOnWriteArrayList<String?>()

    @Subscribe
    fun onEvent(event: ChatService.ChatLogReceivedEvent) {
        posted.add(event.chatLogStompMessage.chatLog?.message)
    }

    private val lifecycle = java.util.concurrent.CopyOnWriteArrayList<LifecycleEvent.Type>()

    @Subscribe
    fun onEvent(event: ChatService.StompLifeCycleEvent) {
        lifecycle.add(event.type)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Robolectric empties the main looper's queue between tests; when an earlier test ended with an EventBus
     * main-thread post queued, EventBus's main-thread poster keeps waiting for that dropped message and delivers
     * nothing more. The chat service and the controller receive on the main thread, so the poster is freed here.
     */
    @Before
    fun freeEventBusMainThreadPoster() {
        val poster = EventBus::class.java.getDeclaredField("mainThreadPoster").apply { isAccessible = true }.get(EventBus.getDefault())
        poster.javaClass.getDeclaredField("handlerActive").apply { isAccessible = true }.setBoolean(poster, false)
    }
    private val received = java.util.concurrent.CopyOnWriteArrayList<ChatLog>()

    /** The chat service, bound through the host as the controller binds it, and this application's controller. */
    private fun bind(): Pair<ChatService, StompController> {
        val service = bindChatService(app)
        val controller = stompController(app)
        controller.addChatLogEventListener { received.add(it) }
        return service to controller
    }

    private val roomTopic = ChatService.TOPIC_PROFILES_CHAT_PATTERN.format(LocalRocketServer.PROFILE_ID, LocalRocketServer.CHAT_ID)

    /** The topics the backend stand-in's STOMP sessions have subscribed (it keeps them to itself). */
    private fun serverTopics(): List<Any?> {
        val sessions = LocalRocketServer::class.java.getDeclaredField("stompSessions").apply { isAccessible = true }.get(backend.server) as List<*>
        return sessions.flatMap { session ->
            val subscriptions = session!!.javaClass.getDeclaredField("subscriptions").apply { isAccessible = true }.get(session) as Map<*, *>
            synchronized(subscriptions) { subscriptions.values.toList() }
        }
    }

    private val seen = { "the chat service posted $posted; backend saw ${backend.server.requests()}" }

    /** The backend is the class's: the test before's sockets are closed on the server before this test opens its own. */
    @Before
    fun earlierSocketsClosed() {
        awaitUntil("the earlier test's topics closed on the server", 100, seen) { serverTopics().isEmpty() }
    }

    private fun subscribeAndReceive(controller: StompController, text: String, topics: List<String> = listOf(roomTopic)) {
        awaitUntil("$topics subscribed on the server", 100, seen) { serverTopics().containsAll(topics) }
        backend.server.receiveChatMessage(LocalRocketServer.PROFILE_ID, LocalRocketServer.CHAT_ID, text)
        awaitUntil("\"$text\" at the listener", 100, seen) { received.any { it.message == text } }
    }

    @Test
    fun chatMessageArrivesAtTheChatRoomsListener() {
        val (service, controller) = bind()
        EventBus.getDefault().register(this)
        try {
            controller.addStompProfileTopic(LocalRocketServer.PROFILE_ID)
            controller.addProfileChatTopic(1, LocalRocketServer.PROFILE_ID, LocalRocketServer.CHAT_ID)

            subscribeAndReceive(controller, "Is the shop open?", listOf(roomTopic, ChatService.TOPIC_PROFILES_PATTERN.format(LocalRocketServer.PROFILE_ID)))

            awaitUntil("the unread count event", 100, seen) { counts.isNotEmpty() }
            assertEquals(LocalRocketServer.CHAT_ID, received.single().chatRoomId)
        } finally {
            EventBus.getDefault().unregister(this)
            controller.clearAccountState()
            service.onDestroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A lost socket is opened again after five seconds, and the room's topic with it. */
    @Test
    fun aLostConnectionComesBackWithItsTopics() {
        val (service, controller) = bind()
        EventBus.getDefault().register(this)
        try {
            controller.addProfileChatTopic(1, LocalRocketServer.PROFILE_ID, LocalRocketServer.CHAT_ID)
            subscribeAndReceive(controller, "first")

            backend.after()
            awaitUntil("the connection lost", 100, seen) { !controller.isConnected() }
            backend.before()

            subscribeAndReceive(controller, "after the reconnect")
        } finally {
            EventBus.getDefault().unregister(this)
            controller.clearAccountState()
            service.onDestroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** An older screen closing its own profile's topic leaves the newer screen's, which comes back after a reconnect. */
    @Test
    fun anOlderScreensProfileTopicClosedLeavesTheNewOneAfterAReconnect() {
        val (service, controller) = bind()
        EventBus.getDefault().register(this)
        val profileTopic = ChatService.TOPIC_PROFILES_PATTERN.format(LocalRocketServer.PROFILE_ID)
        try {
            controller.addStompProfileTopic(LocalRocketServer.PROFILE_ID + 1)
            controller.addStompProfileTopic(LocalRocketServer.PROFILE_ID)
            controller.removeStompProfileTopic(LocalRocketServer.PROFILE_ID + 1)
            controller.addProfileChatTopic(1, LocalRocketServer.PROFILE_ID, LocalRocketServer.CHAT_ID)
            subscribeAndReceive(controller, "first", listOf(roomTopic, profileTopic))

            backend.after()
            awaitUntil("the connection lost", 100, seen) { !controller.isConnected() }
            backend.before()

            subscribeAndReceive(controller, "after the reconnect", listOf(roomTopic, profileTopic))
        } finally {
            EventBus.getDefault().unregister(this)
            controller.clearAccountState()
            service.onDestroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A reconnect that finds the server still down is tried again, until the server is back. */
    @Test
    fun aReconnectThatFindsTheServerDownIsTriedAgain() {
        val (service, controller) = bind()
        EventBus.getDefault().register(this)
        try {
            controller.addProfileChatTopic(1, LocalRocketServer.PROFILE_ID, LocalRocketServer.CHAT_ID)
            subscribeAndReceive(controller, "first")

            backend.after()
            awaitUntil("the connection lost", 100, seen) { !controller.isConnected() }
            lifecycle.clear()
            awaitUntil("a reconnect refused", 100, seen) { LifecycleEvent.Type.ERROR in lifecycle }
            backend.before()

            subscribeAndReceive(controller, "after the second try")
        } finally {
            EventBus.getDefault().unregister(this)
            controller.clearAccountState()
            service.onDestroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
