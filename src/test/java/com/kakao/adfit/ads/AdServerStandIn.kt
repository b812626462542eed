package com.kakao.adfit.ads

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.kakao.adfit.d.AdRequestClient
import com.kakao.testsupport.awaitUntil
import com.kakao.adfit.exposure.ActivityTracker
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The ad tests' stand-in ad server, set as the SDK's server (`@get:Rule val ads = AdServerStandIn()`): [answer] for
 * ad requests (kept in [adRequests]), a small PNG for images and an empty 200 for reports, whose paths (and the
 * images') [reported] gives back.
 */
class AdServerStandIn : ExternalResource() {
    val server = MockWebServer()
    val adRequests = LinkedBlockingQueue<RecordedRequest>()
    private val reports = LinkedBlockingQueue<String>()
    @Volatile var answer: MockResponse = MockResponse()

    /** The server's address without its last slash, for the URLs inside an ad. */
    val base: String get() = server.url("/").toString().trimEnd('/')

    /** An answer of one ad with the given [fields], exposure rules and reports to this server. */
    fun ad(fields: String) = """{"id":"req-1","options":{"dwellTime":1000,"visibleRatio":0.5},"ads":[{"id":"ad-1",$fields,
        "tracking":{"impression":["$base/imp"],"viewable":["$base/view"],"click":["$base/click"]}}]}"""

    override fun before() {
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                if (path == "/native") return answer.also { adRequests.add(request) }
                reports.add(path)
                return if (path.endsWith(".png")) MockResponse().setBody(Buffer().write(png)) else MockResponse()
            }
        }
        resetActivityTracker()
        server.start()
        AdRequestClient.serverUrl = server.url("/").toString()
    }

    override fun after() {
        resetActivityTracker()
        server.shutdown()
    }

    /** The report paths that arrive within [timeoutMillis], the main looper running meanwhile. */
    fun reported(timeoutMillis: Long = 1_500): List<String> {
        val paths = ArrayList<String>()
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            reports.poll(20, TimeUnit.MILLISECONDS)?.let { paths.add(it) }
        }
        return paths
    }

    /** The report paths that arrived until all of [paths] were among them, the main looper running meanwhile. */
    fun awaitReports(vararg paths: String): List<String> {
        val got = ArrayList<String>()
        awaitUntil("reports of ${paths.toList()}", 0, { "got $got" }) { reports.drainTo(got); got.containsAll(paths.toList()) }
        return got
    }
}

/**
 * The SDK follows the activities of the application it was first set up with; each test has its own application,
 * and a test that follows activities starts from here.
 */
internal fun resetActivityTracker() {
    val registered = ActivityTracker::class.java.getDeclaredField("registered")
    registered.isAccessible = true
    (registered.get(ActivityTracker) as AtomicBoolean).set(false)
}

/** Robolectric's windows never report themselves visible; the window of a started, focused activity is. */
internal fun showWindow(view: View) {
    val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(view)
    attachInfo.javaClass.getDeclaredField("mWindowVisibility").apply { isAccessible = true }.setInt(attachInfo, View.VISIBLE)
}
