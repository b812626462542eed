package com.kakao.tv.player

import com.kakao.testsupport.onWifi
import com.kakao.tv.localserver.LocalVideoServer
import com.kakao.tv.player.phase.PhaseData
import org.junit.rules.ExternalResource

/**
 * The player tests' play server (`@get:Rule val play = PlayServerStandIn()`, in a class marked
 * `@LazyApplication(LazyLoad.ON)`): the local stand-in of stubs/ started and the video SDK's setting
 * (PhaseData.LOCAL_HOST_URL) pointing at it before the application, whose start initialises the SDK, is made; then
 * the device on Wi-Fi. The setting is cleared when the test ends.
 */
class PlayServerStandIn : ExternalResource() {
    val server = LocalVideoServer()

    override fun before() {
        server.start()
        System.setProperty(PhaseData.LOCAL_HOST_URL, server.secureBaseUrl)
        onWifi()
    }

    override fun after() {
        System.clearProperty(PhaseData.LOCAL_HOST_URL)
        server.shutdown()
    }
}
