package com.kakao.rocket.stomp

import android.content.ComponentName
import android.os.Looper
import com.kakao.rocket.backend.LocalRocketServer
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.debug.DebugPreferences
import com.kakao.rocket.di.StompAccessor
import com.kakao.rocket.service.ChatService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import dagger.hilt.EntryPoints
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A customer's chat message reaches the app over STOMP: StompController starts and binds ChatService, which opens
 * the chat socket of the backend stand-in (PhaseConfig.ROCKET_STOMP_OVER) and subscribes the room's topic; the log
 * the server pushes there reaches the controller's chat log listeners, and the profile topic's unread count its
 * EventBus event.
 */
@RunWith(RobolectricTestRunner::class)
class StompControllerTest {
    companion object {
        private lateinit var server: LocalRocketServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = LocalRocketServer.start()
            System.setProperty(DebugPreferences.LOCAL_BACKEND_URL, server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty(DebugPreferences.LOCAL_BACKEND_URL)
            server.stop()
        }
    }

    private val counts = java.util.concurrent.CopyOnWriteArrayList<Int>()

    @Subscribe
    fun onEvent(event: StompController.ProfileChatCountChangedEvent) {
        counts.add(event.unread)
    }

    @Test
    fun chatMessageArrivesAtTheChatRoomsListener() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(ChatService::class.java).create().get()
        val intent = ChatService.getIntent(app)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, ChatService::class.java), service.onBind(intent))
        val received = mutableListOf<ChatLog>()
        // This application's controller: StompAccessor keeps the first one it was asked for in this process.
        val controller = EntryPoints.get(app, StompAccessor.StompAccessorEntryPoint::class.java).getStompController()
        controller.addChatLogEventListener { received.add(it) }
        EventBus.getDefault().register(this)
        try {
            controller.addStompProfileTopic(LocalRocketServer.PROFILE_ID)
            controller.addProfileChatTopic(1, LocalRocketServer.PROFILE_ID, LocalRocketServer.CHAT_ID)
            awaitMain { controller.isConnected() }
            Thread.sleep(300) // the SUBSCRIBE frames follow the CONNECTED one

            server.receiveChatMessage(LocalRocketServer.PROFILE_ID, LocalRocketServer.CHAT_ID, "Is the shop open?")

            awaitMain { received.isNotEmpty() && counts.isNotEmpty() }
            assertEquals("Is the shop open?", received.single().message)
            assertEquals(LocalRocketServer.CHAT_ID, received.single().chatRoomId)
        } finally {
            EventBus.getDefault().unregister(this)
            controller.clearAccountState()
            service.onDestroy()
        }
    }

    private fun awaitMain(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("not reached; backend saw ${server.requests()}")
    }
}
