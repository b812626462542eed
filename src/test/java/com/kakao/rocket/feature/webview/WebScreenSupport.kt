package com.kakao.rocket.feature.webview

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.kakao.sdk.auth.TokenManager
import com.kakao.sdk.user.UserApiClient
import com.kakao.testsupport.clickText
import com.kakao.testsupport.idle
import com.kakao.testsupport.texts
import org.junit.rules.ExternalResource
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView

// Helpers of the web screen tests (web views, sign-up, notices, maintenance, debug screens).

/**
 * Robolectric's WebView keeps no record of postUrl, the way the web-login pages open (the user's token and the page
 * to continue to, posted to the login host): this shadow keeps the last post.
 */
@Implements(WebView::class)
class PostRecordingWebView : ShadowWebView() {
    var postedTo: String? = null
    var postedForm: String? = null

    @Implementation
    protected fun postUrl(url: String, postData: ByteArray) {
        postedTo = url
        postedForm = String(postData)
    }
}

/**
 * The user signed in (the login stand-in's token) for each test of a class, signed out after it (the token is kept for
 * the process): `@get:Rule val signedIn = SignedIn()`.
 */
class SignedIn : ExternalResource() {
    override fun before() {
        UserApiClient.instance.loginWithKakaoAccount(ApplicationProvider.getApplicationContext()) { _, _ -> }
    }

    override fun after() {
        TokenManager.instance.clear()
    }
}

/** The screen's first web view. */
internal fun webViewOf(activity: Activity): WebView {
    fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return find(activity.window.decorView) ?: throw AssertionError("no web view")
}

internal fun recorded(activity: Activity): PostRecordingWebView = Shadow.extract(webViewOf(activity))

/** The page a web-login post continues to. */
internal fun continuedPage(activity: Activity): String? =
    recorded(activity).postedForm?.let { Uri.parse("?$it").getQueryParameter("continue") }

/** Scrolls a list down until a row shows [text], then taps it. */
internal fun clickListRow(list: RecyclerView, text: String) {
    repeat(30) {
        if (text in texts(list)) return clickText(list, text)
        list.scrollBy(0, 400)
        idle()
    }
    throw AssertionError("no \"$text\" in the list")
}

/** The main-frame request of a tapped link, as the web view hands it to its client. */
internal fun linkRequest(uri: Uri) = object : WebResourceRequest {
    override fun getUrl() = uri
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}
