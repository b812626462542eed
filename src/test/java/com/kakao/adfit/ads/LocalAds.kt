package com.kakao.adfit.ads

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.kakao.adfit.d.AdRequestClient
import com.kakao.adfit.localserver.LocalAdServer
import com.kakao.testsupport.awaitUntil
import com.kakao.adfit.exposure.ActivityTracker
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The ad server stand-in (stubs/, `LocalAdServer`) for an ad test, set as the SDK's server
 * (`@get:Rule val ads = LocalAds()`); the test stores its ads there ([ad]) and reads the reports it received.
 */
class LocalAds : ExternalResource() {
    val server = LocalAdServer()
    private var seen = 0

    /** The server's address, for the URLs inside an ad. */
    val base: String get() = server.baseUrl

    /**
     * Stores an ad of the given [fields] for [unit], whose answers count an ad seen half or more for a second as
     * viewed; returns the ad's id.
     */
    fun ad(unit: String, fields: String): String {
        server.setOptions(unit, """{"dwellTime":1000,"visibleRatio":0.5}""")
        return server.addAd(unit, fields)
    }

    /** Stores a small PNG as [name] and returns its URL. */
    fun image(name: String): String {
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        server.putImage(name, png)
        return server.getImageUrl(name)
    }

    /** The URL of the ad request [index] (0: the first). */
    fun adRequest(index: Int): HttpUrl = server.adRequests[index].toHttpUrl()

    override fun before() {
        resetActivityTracker()
        server.start()
        System.setProperty(AdRequestClient.LOCAL_SERVER_URL, server.baseUrl)
    }

    override fun after() {
        System.clearProperty(AdRequestClient.LOCAL_SERVER_URL)
        resetActivityTracker()
        server.shutdown()
    }

    /** The reports ("impression ad-1", ...) not handed out before. */
    private fun newReports(): List<String> = server.reports.drop(seen).also { seen += it.size }

    /** The reports that arrive within [timeoutMillis], the main looper running meanwhile. */
    fun reported(timeoutMillis: Long = 1_500): List<String> {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return newReports()
    }

    /** The reports that arrived until all of [reports] were among them, the main looper running meanwhile. */
    fun awaitReports(vararg reports: String): List<String> {
        val got = ArrayList<String>()
        awaitUntil("reports of ${reports.toList()}", 0, { "got $got" }) { got += newReports(); got.containsAll(reports.toList()) }
        return got
    }

    /** Waits until the image [name] was served. */
    fun awaitImage(name: String) = awaitUntil("the image $name", 0, { "served ${server.servedImages}" }) { name in server.servedImages }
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
