package com.kakao.tv.player

import androidx.test.core.app.ApplicationProvider
import com.kakao.testsupport.onWifi
import com.kakao.tv.localserver.LocalVideoServer
import com.kakao.tv.player.phase.PhaseData
import org.junit.rules.ExternalResource

/**
 * The player tests' play server (`@get:Rule val play = PlayServerStandIn()`): the local stand-in of stubs/ started, the
 * device on Wi-Fi and the SDK set up with its hosts pointing at [server]; the hosts point back when the test ends.
 */
class PlayServerStandIn : ExternalResource() {
    val server = LocalVideoServer()

    override fun before() {
        server.start()
        onWifi()
        KakaoTVSDK.init(ApplicationProvider.getApplicationContext(), "test", "real")
        PhaseData.localHost = server.baseUrl
    }

    override fun after() {
        PhaseData.localHost = null
        server.shutdown()
    }
}
