package com.kakao.tv.ad

import com.kakao.tv.ad.exception.KTVAdException
import com.kakao.tv.ad.model.ADBanner
import com.kakao.tv.ad.model.KTVAdControllerViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A pre-roll ad from a local stand-in ad server: VMAP, then VAST, then the ad's reports. */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val events = LinkedBlockingQueue<String>()
    private var viewData: KTVAdControllerViewData? = null
    private var intercepted: KTVAdException? = null
    private var adPlaying = false
    private var midRolls: List<String> = emptyList()

    private val listener = object : AdEventListener {
        override fun getDeviceWidth() = 1280
        override fun getDeviceHeight() = 720
        override fun isAdPlaying() = adPlaying
        override fun onChangedSMRAdBanner(adBanner: ADBanner?) {}
        override fun onChangedControllerViewData(data: KTVAdControllerViewData?) { viewData = data }
        override fun onStartAdVideo(url: String) { adPlaying = true; events.add("ad $url") }
        override fun onStartContentsVideo(contentsPositionMs: Long) { events.add("contents $contentsPositionMs") }
        override fun onFinishAllAdVideo() { events.add("finished") }
        override fun onMidRollTimeoffsets(timeoffsets: List<String>) { midRolls = timeoffsets.toList() }
        override fun onAdSkip() {}
        override fun onInterceptException(exception: KTVAdException): Boolean {
            intercepted = exception
            return false
        }
    }

    private fun url(path: String) = server.url(path).toString()

    /** One ad break at [timeOffset] whose ad is the VAST of [vast]. */
    private fun vmap(timeOffset: String = "start") = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
        <vmap:AdBreak timeOffset="$timeOffset" breakType="linear" breakId="break">
          <vmap:AdSource id="break-1" allowMultipleAds="false" followRedirects="true">
            <vmap:AdTagURI templateType="vast3"><![CDATA[${url("/vast")}]]></vmap:AdTagURI>
          </vmap:AdSource>
        </vmap:AdBreak>
      </vmap:VMAP>"""

    private fun vast(duration: String = "00:00:15", tracking: List<String> = listOf("start")) = """<VAST version="3.0"><Ad id="a1"><InLine>
        <Impression><![CDATA[${url("/report/impression")}]]></Impression>
        <Creatives><Creative id="c1" sequence="1"><Linear skipoffset="00:00:05">
          <Duration>$duration</Duration>
          <TrackingEvents>${tracking.joinToString("") { "<Tracking event=\"$it\"><![CDATA[${url("/report/$it")}]]></Tracking>" }}</TrackingEvents>
          <VideoClicks><ClickThrough><![CDATA[${url("/landing")}]]></ClickThrough></VideoClicks>
          <MediaFiles><MediaFile type="video/mp4" bitrate="800" width="1280" height="720"><![CDATA[${url("/ad.mp4")}]]></MediaFile></MediaFiles>
        </Linear></Creative></Creatives>
      </InLine></Ad></VAST>"""

    private fun serve(vmapCode: Int, vastBody: () -> String = { vast() }, vmapBody: () -> String = { vmap() }) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/vmap" -> MockResponse().setResponseCode(vmapCode).setBody(if (vmapCode == 200) vmapBody() else "")
                "/vast" -> MockResponse().setBody(vastBody())
                else -> MockResponse()
            }
        }
    }

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() {
        scope.cancel()
        server.shutdown()
    }

    @Test
    fun preRollPlaysBeforeTheClipAndSendsItsReports() {
        serve(200)
        val manager = AdManagerHelper.create(listener, scope)

        manager.requestVMapUrl(url("/vmap"), "{}", "adid-1", false) {}

        assertEquals("ad ${url("/ad.mp4")}", events.poll(5, TimeUnit.SECONDS))
        assertEquals(1, viewData!!.adPodSize)
        assertEquals(15000L, viewData!!.skipOfDuration)
        assertEquals(5, viewData!!.skipOffsetSec)
        assertEquals(url("/landing"), viewData!!.adClickThroughUrl)

        manager.onImpressionAdForTracking(15000L)
        manager.onStartAdVideoForTracking()
        val paths = (1..4).mapNotNull { server.takeRequest(5, TimeUnit.SECONDS)?.path }.toSet()
        assertEquals(setOf("/vmap", "/vast", "/report/impression", "/report/start"), paths)

        manager.onAdVideoCompleted()
        assertEquals("contents 0", events.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun failedAdServerFallsBackToTheClipFromTheStart() {
        serve(500)
        val manager = AdManagerHelper.create(listener, scope)

        manager.requestVMapUrl(url("/vmap"), "{}", "adid-1", false) {}

        assertEquals("contents 0", events.poll(5, TimeUnit.SECONDS))
        assertNotNull(intercepted)
        assertTrue(server.takeRequest().getHeader("ROCKWELL-ADID") == "adid-1")
    }

    @Test
    fun midRollPlaysOnceAtItsOffsetAndTheClipResumesWhereItStopped() {
        serve(200) { vmap(timeOffset = "00:00:10") }
        val manager = AdManagerHelper.create(listener, scope)
        manager.requestVMapUrl(url("/vmap"), "{}", "adid-1", false) {}
        assertEquals("contents 0", events.poll(5, TimeUnit.SECONDS))
        assertEquals(listOf("00:00:10"), midRolls)

        manager.onContentsVideoMediaTime(9_000L, 60_000L)
        manager.onContentsVideoMediaTime(10_400L, 60_000L)
        assertEquals("ad ${url("/ad.mp4")}", events.poll(5, TimeUnit.SECONDS))
        assertEquals(emptyList<String>(), midRolls)

        adPlaying = true
        manager.onAdVideoCompleted()
        assertEquals("contents 10400", events.poll(5, TimeUnit.SECONDS))
        adPlaying = false
        manager.onContentsVideoMediaTime(10_900L, 60_000L)
        assertEquals(null, events.poll(500, TimeUnit.MILLISECONDS))
    }

    @Test
    fun shortAdReportsEachQuartileWhenItsProgressLandsOnIt() {
        serve(200, vastBody = { vast("00:00:04", listOf("firstQuartile", "midpoint", "thirdQuartile")) })
        val manager = AdManagerHelper.create(listener, scope)
        manager.requestVMapUrl(url("/vmap"), "{}", "adid-1", false) {}
        assertEquals("ad ${url("/ad.mp4")}", events.poll(5, TimeUnit.SECONDS))

        // One-second ticks of a 4 s ad: 0.25, 0.5 and 0.75 of it.
        listOf(0L, 1_000L, 2_000L, 3_000L).forEach { manager.onAdVideoMediaTime(it, 4_000L) }

        val paths = (1..5).mapNotNull { server.takeRequest(5, TimeUnit.SECONDS)?.path }.toSet()
        assertEquals(setOf("/vmap", "/vast", "/report/firstQuartile", "/report/midpoint", "/report/thirdQuartile"), paths)
    }

    @Test
    fun adOfTheEnterPlayerExtensionKeepsPlayingOnceStarted() {
        val inlineVast = vast().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        serve(200) { """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
            <vmap:Extensions><vmap:Extension type="enterPlayerView">
              <vmap:AdBreak timeOffset="" breakType="linear" breakId="enter">
                <vmap:AdSource id="enter-1"><vmap:VASTAdData>$inlineVast</vmap:VASTAdData></vmap:AdSource>
              </vmap:AdBreak>
            </vmap:Extension></vmap:Extensions>
          </vmap:VMAP>""" }
        val manager = AdManagerHelper.create(listener, scope)
        manager.requestVMapUrl(url("/vmap"), "{}", "adid-1", false) {}
        assertEquals("contents 0", events.poll(5, TimeUnit.SECONDS))

        manager.enableExtensionAdBreak()
        manager.onContentsVideoMediaTime(5_000L, 60_000L)

        assertEquals("ad ${url("/ad.mp4")}", events.poll(5, TimeUnit.SECONDS))
        assertEquals(null, events.poll(500, TimeUnit.MILLISECONDS))
    }

    @Test
    fun blankAdAnswerFallsBackToTheClipFromTheStart() {
        serve(200) { "\n" }
        val manager = AdManagerHelper.create(listener, scope)

        manager.requestVMapUrl(url("/vmap"), "{}", "adid-1", false) {}

        assertEquals("contents 0", events.poll(5, TimeUnit.SECONDS))
    }
}
