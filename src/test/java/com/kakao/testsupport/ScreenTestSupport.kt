package com.kakao.testsupport

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import com.kakao.rocket.backend.LocalRocketServer
import com.kakao.rocket.debug.DebugPreferences
import com.kakao.rocket.di.StompAccessor
import com.kakao.rocket.service.ChatService
import com.kakao.rocket.stomp.StompController
import dagger.hilt.EntryPoints
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// Helpers the screen tests share: open a screen from its intent, run the main looper, read what the screen shows.

internal fun <T : Activity> open(type: Class<T>, intent: Intent): ActivityController<T> =
    Robolectric.buildActivity(type, intent).setup().also { idle() }

/** Runs the main looper, and a little more for work posted with a delay. */
internal fun idle(millis: Long = 500) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/** Every text a view tree shows (hint texts left out). */
internal fun texts(root: View?): List<String> = when (root) {
    null -> emptyList()
    is TextView -> listOf(root.text.toString())
    is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of the dialog shown last, or none. */
internal fun latestDialogTexts(): List<String> =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView.let(::texts)

/**
 * The showing dialog that shows [text], failing when none does. It need not be the latest: the error dialog of a
 * screen's failing service call shows whenever that call ends, on top of the one a step showed or under it.
 */
internal fun dialogShowing(text: String): Dialog {
    val showing = ShadowDialog.getShownDialogs().filter { it.isShowing }
    return showing.lastOrNull { text in texts(it.window?.decorView) }
        ?: throw AssertionError("no dialog shows \"$text\" among ${showing.map { texts(it.window?.decorView) }}")
}

/** The screen's options menu as its app bar shows it: created, then prepared. */
internal fun optionsMenu(activity: Activity): MenuBuilder =
    MenuBuilder(activity).also { activity.onCreateOptionsMenu(it); activity.onPrepareOptionsMenu(it) }

/** Builds the screen's options menu and taps one item of it: its click listener, else onOptionsItemSelected. */
internal fun clickMenu(activity: Activity, id: Int) {
    val menu = optionsMenu(activity)
    val item = menu.findItem(id) ?: throw AssertionError("no menu item $id")
    if (!item.isEnabled) throw AssertionError("menu item ${item.title} is disabled")
    if (!menu.performIdentifierAction(id, 0)) activity.onOptionsItemSelected(item)
    idle()
}

/** The text view of [root]'s tree that shows [text], or null. */
internal fun textView(root: View, text: String): TextView? = when (root) {
    is TextView -> root.takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
    else -> null
}

/** Taps the row that shows [text]: the nearest clickable view holding a text view with it. */
internal fun clickText(root: View, text: String) {
    var v: View = textView(root, text) ?: throw AssertionError("no \"$text\" among ${texts(root)}")
    while (!v.isClickable && v.parent is View) v = v.parent as View
    v.performClick()
    idle()
}

/** A finger's tap at the centre of [view], dispatched through its window as the touch screen delivers it. */
internal fun touch(view: View) {
    val at = IntArray(2).also(view::getLocationInWindow)
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }
    idle()
}

/** The host binds no service by itself: makes the chat service that StompController binds and hands it to the host. */
internal fun bindChatService(app: Application): ChatService {
    val intent = ChatService.getIntent(app)
    val service = Robolectric.buildService(ChatService::class.java, intent).create().get()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, ChatService::class.java), service.onBind(intent))
    return service
}

/** This application's controller (StompAccessor keeps the first application's component for the whole process). */
internal fun stompController(app: Application): StompController =
    EntryPoints.get(app, StompAccessor.StompAccessorEntryPoint::class.java).getStompController()

/** The chat socket stops with the test's application, as the app's sign-out stops it, and the service with it. */
internal fun stopChatService(app: Application, service: ChatService) {
    stompController(app).clearAccountState()
    service.onDestroy()
}

/**
 * A chat room screen's host for each test (`@get:Rule val host = ChatRoomHost()`): the chat service its STOMP controller
 * binds, stopped after the test.
 */
class ChatRoomHost : ExternalResource() {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var service: ChatService

    public override fun before() {
        service = bindChatService(app)
    }

    public override fun after() = stopChatService(app, service)
}

/**
 * The backend stand-in (stubs/) for a test class, set before the application is made (its singletons read the
 * backend setting once): `@get:ClassRule @JvmStatic val backend = LocalBackend()` in the class's companion.
 */
class LocalBackend : ExternalResource() {
    lateinit var server: LocalRocketServer

    public override fun before() {
        server = LocalRocketServer.start()
        System.setProperty(DebugPreferences.LOCAL_BACKEND_URL, server.baseUrl)
    }

    public override fun after() {
        System.clearProperty(DebugPreferences.LOCAL_BACKEND_URL)
        server.stop()
    }
}
