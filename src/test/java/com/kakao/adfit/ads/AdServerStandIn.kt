package com.kakao.adfit.ads

import android.os.Looper
import com.kakao.adfit.d.AdRequestClient
import com.kakao.testsupport.awaitUntil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The ad tests' stand-in ad server, set as the SDK's server (`@get:Rule val ads = AdServerStandIn()`): [answer] for
 * ad requests, an empty 200 for images and reports, whose paths [reported] gives back.
 */
class AdServerStandIn : ExternalResource() {
    val server = MockWebServer()
    private val reports = LinkedBlockingQueue<String>()
    @Volatile var answer: MockResponse = MockResponse()

    /** The server's address without its last slash, for the URLs inside an ad. */
    val base: String get() = server.url("/").toString().trimEnd('/')

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                if (path == "/native") return answer
                reports.add(path)
                return MockResponse()
            }
        }
        server.start()
        AdRequestClient.serverUrl = server.url("/").toString()
    }

    override fun after() {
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
