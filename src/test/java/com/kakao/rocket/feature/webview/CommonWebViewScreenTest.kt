package com.kakao.rocket.feature.webview

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.debug.DebugActivity
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.fragment.MainTabFragment.TabType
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
 * pfcenter.finish({"landing":"refresh"}) closes the web view and has the opening screen reload; the promise bridge
 * answers the page whether it can go back; an app link in the page opens the screen it names and closes the web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostRecordingWebView::class])
class CommonWebViewScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun thePagesFinishBridgeReloadsTheOpeningScreen() {
        val debug = open(DebugActivity::class.java, Intent(context, DebugActivity::class.java)).get()
        clickListRow(debug.findViewById(R.id.recycler_view)!!, "공통웹뷰 콜백 테스트")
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

    @Test
    fun promiseBridgeAnswersWhetherThePageCanGoBack() {
        val web = open(CommonWebViewActivity::class.java, CommonWebViewActivity.newIntent(context, "https://help.example/faq")).get()
        val promise = "0f8fad5b-d9cb-469f-a165-70867728950e"

        (recorded(web).getJavascriptInterface("__native_commonBridge") as PromiseJavascriptInterface).canGoBack(promise)
        idle()

        assertEquals("window.__resolvePromise('$promise', false, null);", recorded(web).lastEvaluatedJavascript)
    }

    @Test
    @Suppress("DEPRECATION")
    fun appLinkInThePageOpensItsScreen() {
        val web = open(CommonWebViewActivity::class.java, CommonWebViewActivity.newIntent(context, "https://help.example/faq")).get()

        val link = Landing.createUri(1001L, TabType.Chat)
        assertTrue(recorded(web).webViewClient.shouldOverrideUrlLoading(webViewOf(web), linkRequest(link)))

        val main = shadowOf(web).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(TabType.Chat, main.getParcelableExtra<Landing>("landing")!!.landingTab())
        assertTrue(web.isFinishing)
    }
}
