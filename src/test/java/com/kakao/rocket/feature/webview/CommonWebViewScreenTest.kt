package com.kakao.rocket.feature.webview

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.debug.DebugActivity
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The common web view as the debug menu opens it: the page it names loads, and the page's bridge call
 * pfcenter.finish({"landing":"refresh"}) closes the web view and has the opening screen reload.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostRecordingWebView::class])
class CommonWebViewScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun thePagesFinishBridgeReloadsTheOpeningScreen() {
        val debug = open(DebugActivity::class.java, Intent(context, DebugActivity::class.java)).get()
        clickListRow(debug.findViewById(R.id.recycler_view), "공통웹뷰 콜백 테스트")
        val started = shadowOf(debug).nextStartedActivityForResult
        val web = open(CommonWebViewActivity::class.java, started.intent).get()
        assertEquals("https://sandbox-business.example/uiop/webview", recorded(web).lastLoadedUrl)

        val bridge = recorded(web).getJavascriptInterface("pfcenter") as CommonJavascriptInterface
        bridge.finish("""{"landing":"refresh"}""")
        idle()

        assertTrue(web.isFinishing)
        shadowOf(debug).receiveResult(started.intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        idle()
        assertEquals("reloadData() 콜백 수신", ShadowToast.getTextOfLatestToast())
    }
}
