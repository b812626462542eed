/*
 * Hosts a statistics web page in a fragment. onCreateView builds or reuses a WebView and
 * configures it. loadUrl then tags the render trace with the landing tab, refreshes the access
 * token if needed, and POSTs login data for the current profile to the web login host. The nested
 * WebViewClient sends intent: and Play Store links to other apps, with a fallback, and opens
 * summary URLs in a detail activity. It also reports page-commit, finish and error events to the
 * content render tracer, while the nested WebChromeClient maps load progress to
 * onStarted/onFinish. The WebView outlives view recreation and is destroyed only in onDestroy.
 */
package com.kakao.rocket.ui.fragment

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.databinding.BaseWebViewLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.performance.WebViewContentRenderJavascriptInterface
import com.kakao.rocket.performance.WebViewContentRenderObserver
import com.kakao.rocket.performance.WebViewContentRenderTracer
import com.kakao.rocket.performance.WebViewShellRenderTracer
import com.kakao.rocket.statistics.ui.StatisticsActivity
import com.kakao.rocket.ui.activity.BaseWebViewActivity
import com.kakao.rocket.ui.activity.ProfileStatisticsDetailActivity
import com.kakao.rocket.ui.layout.ViewPagerInnerScrollWebView
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment
import com.kakao.rocket.v3.ui.viewmodel.DefaultViewModel
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.TokenManager

import dagger.hilt.android.AndroidEntryPoint

import java.net.URISyntaxException
import java.util.Date
import java.util.Locale

@SuppressLint("setJavaScriptEnabled")
@AndroidEntryPoint
class StatisticsFragment : Hilt_StatisticsFragment() {

    private lateinit var VB: BaseWebViewLayoutBinding

    override val VM by activityViewModels<DefaultViewModel>()

    /**
     * Called by the WebViewClient after every visited-history update and every page finish, so a
     * host can re-check isCanGoBackWebView.
     */
    var onWebViewHistoryChanged: (() -> Unit)? = null

    /**
     * Created lazily by initWebView and kept across onDestroyView; only destroyWebView sets it
     * back to null.
     */
    private var webView: ViewPagerInnerScrollWebView? = null

    /**
     * Read once from the host activity's "landing_tab_type" extra. A missing extra defaults to
     * "PROFILE", and a name matching no enum constant makes valueOf throw, which also falls back
     * to PROFILE.
     */
    private val landing: StatisticsActivity.StatisticsLandingTab by lazy {
        runCatching { StatisticsActivity.StatisticsLandingTab.valueOf(activity?.intent?.getStringExtra("landing_tab_type") ?: "PROFILE") }.getOrElse { StatisticsActivity.StatisticsLandingTab.PROFILE }
    }

    /**
     * A getter rather than a stored value, so each getData call uses whichever profile is current
     * at that moment.
     */
    private val profileId: Long
        get() = ProfileManager.currentProfileId

    class ProfileStatisticsWebChromeClient(private val fragment: PlusFriendBaseFragment) : WebChromeClient() {

        /**
         * True from the first progress report below 100 until 100 is reached, so onStarted fires
         * once per load rather than on every tick.
         */
        private var isLoading = false

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // Returning true marks the alert as handled, so the page waits until the dialog's ok
            // action calls result.confirm.
            RocketDialogUtils.showDialog(fragment.requireContext(), message, ok = result::confirm, cancelable = true)
            return true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Trace: progress 10 calls onStarted(true), 60 does nothing, and 100 calls
            // onFinish(true) and resets the flag. A report of 100 calls onFinish even when no
            // start was seen.
            when {
                newProgress < 100 && !isLoading -> {
                    isLoading = true
                    fragment.onStarted(true)
                }
                newProgress >= 100 -> {
                    isLoading = false
                    fragment.onFinish(true)
                }
                else -> {
                    // Do Nothing
                }
            }
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            val myActivity = fragment.activity
            // The title is forwarded only when the host is a BaseWebViewActivity; otherwise it is
            // dropped.
            if (myActivity is BaseWebViewActivity) {
                myActivity.onReceivedTitle(title)
            }
        }
    }

    class ProfileStatisticsWebViewClient(private val fragment: StatisticsFragment) : WebViewClient() {

        /**
         * 통계 요약 URL은 세부 페이지(ProfileStatisticsDetailActivity)로 연다.
         */
        private fun customOverrideUrlLoading(url: String): Boolean {
            // Plain substring match anywhere in the URL. Returning true stops the WebView from
            // loading it, even if the fragment has no activity to start the detail screen.
            if (url.contains("/statistics/summary/home") ||
                url.contains("/statistics/summary/friend") ||
                url.contains("/statistics/summary/post")) {
                fragment.activity?.let { it.startActivity(ProfileStatisticsDetailActivity.getIntent(it, url)) }
                return true
            }
            return false
        }

        override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            fragment.onWebViewHistoryChanged?.invoke()
        }

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
            Logger.d("onLoadResource: %s", url)
        }

        /**
         * Commit and finish both call injectContentRenderObserver, which does nothing unless a
         * measurement for this screen is running.
         */
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            view?.let {
                fragment.injectContentRenderObserver(it, url)
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            fragment.injectContentRenderObserver(view, url)
            Logger.d("webviewStateFinish: %s", url)
            // Forces a redraw of the WebView once the page has loaded.
            view.invalidate()
            fragment.onWebViewHistoryChanged?.invoke()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger.d("webviewStateStart: %s", url)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Only main-frame failures end the render measurement; failed subresources such as
            // images or scripts are just logged.
            if (request.isForMainFrame) {
                fragment.stopRenderTracerOnError()
            }
            Logger.d("webviewStateError:%s, %s", request.toString(), error.toString())
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
            if (request.isForMainFrame) {
                fragment.stopRenderTracerOnError()
            }
            Logger.d("webviewStateError:%s, %s", request.toString(), errorResponse.toString())
        }

        /**
         * There is no request to check for the main frame here, so any SSL error ends the
         * measurement. The superclass default cancels the request.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            super.onReceivedSslError(view, handler, error)
            fragment.stopRenderTracerOnError()
            Logger.d("webviewStateError: %s", error.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Every navigation decision hides the tvUrl view in the fragment's binding.
            fragment.VB.tvUrl.visibility = View.GONE
            val host = Uri.parse(url).host
            // The scheme check is case-insensitive through lowercasing. The host comparison
            // ignores case, and a null host never matches.
            val uri = url.lowercase(Locale.ROOT)

            if (uri.startsWith(INTENT_URI) || "play.google.com".equals(host, true)) {
                // Declared outside the try so the catch blocks can pass whatever was parsed to
                // doFallback. If parseUri itself throws, this is still null and doFallback returns
                // false.
                var intent: Intent? = null
                try {
                    intent = Intent.parseUri(url, 0)
                    // Adding CATEGORY_BROWSABLE and clearing the component and selector limits the
                    // launch to activities that accept browsable implicit intents.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    fragment.activity?.startActivity(intent)
                    return true
                } catch (e: ActivityNotFoundException) {
                    if (fragment.doFallback(view, intent)) {
                        return true
                    }
                } catch (e: URISyntaxException) {
                    //uri에 대해 parse에 실패하는 경우 처리를 추가함.
                    if (fragment.doFallback(view, intent)) {
                        return true
                    }
                }
                // Returning false lets the WebView try to load the URL itself.
                return false
            }

            return customOverrideUrlLoading(url)
        }
    }

    /**
     * Detaches the WebView from the container before passing it to Views.clearAndDestroy. Dropping
     * the reference makes a later initWebView build a new one.
     */
    private fun destroyWebView() {
        VB.webviewContainer.removeAllViews()
        Views.clearAndDestroy(webView)
        webView = null
    }

    /**
     * Chooses a format string for the landing tab and inserts profileId. The result goes through
     * buildWebLoginHostUri and is encoded as UTF-8 bytes for the postUrl body.
     */
    private fun getData(): ByteArray {
        val url = when (landing) {
            StatisticsActivity.StatisticsLandingTab.PROFILE -> {
                String.format(PhaseConfig.ROCKET_PROFILE_STATISTICS, profileId)
            }
            StatisticsActivity.StatisticsLandingTab.FRIEND -> {
                String.format(PhaseConfig.ROCKET_FRIEND_STATISTICS, profileId)
            }
            StatisticsActivity.StatisticsLandingTab.CHAT -> {
                String.format(PhaseConfig.ROCKET_CHAT_STATISTICS, profileId)
            }
        }
        return BaseWebViewActivity.buildWebLoginHostUri(url).toByteArray()
    }

    private fun initWebView() {
        if (webView == null) {
            // Reused when present, so a recreated view gets the same page and history.
            webView = ViewPagerInnerScrollWebView(requireActivity())
        }
        (webView?.parent as? ViewGroup)?.removeView(webView)
        // Added only to an empty container, so one WebView is never added twice.
        if (0 == VB.webviewContainer.childCount) {
            VB.webviewContainer.addView(webView)
        }

        webView!!.run {
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            settings.run {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                savePassword = false
                saveFormData = false
                domStorageEnabled = true
                // Fixes text at 100% so the system font scale does not resize the page.
                textZoom = 100
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }

            webViewClient = ProfileStatisticsWebViewClient(this@StatisticsFragment)
            webChromeClient = ProfileStatisticsWebChromeClient(this@StatisticsFragment)
            // Registered before loadUrl because JavaScript interfaces take effect only on the next
            // page load.
            addJavascriptInterface(
                WebViewContentRenderJavascriptInterface(this, WEBVIEW_TRACE_SCREEN_NAME),
                "__rocketPerformanceBridge"
            )
            loadUrl()
        }
    }

    /**
     * Does nothing unless this screen is being measured. The current measurement id links the
     * observer's results to that measurement.
     */
    private fun injectContentRenderObserver(view: WebView, url: String?) {
        if (!WebViewContentRenderTracer.isMeasuring(WEBVIEW_TRACE_SCREEN_NAME)) {
            return
        }

        WebViewContentRenderObserver.inject(
            webView = view,
            measurementId = WebViewContentRenderTracer.currentMeasurementId(WEBVIEW_TRACE_SCREEN_NAME),
            url = url
        )
    }

    private fun refreshTokenIfNeededAndLoad() {
        // Refreshes when the token expires within the next 60 seconds, or when there is no token
        // or expiry, since a null comparison is not false. Example: expiry 30 s away is before
        // now+60 s, so it refreshes; expiry 5 min away posts straight away.
        val req = Date(System.currentTimeMillis() + 60 * 1000)
        if (TokenManager.getInstance().token?.accessTokenExpiresAt?.before(req) != false) {
            AuthApiClient.getInstance().refreshToken { _, error ->
                if (error != null) {
                    // On refresh failure the user sees a toast, the measurement ends, and the app
                    // clears the account and starts login. context?.let avoids a crash if the
                    // fragment is already detached.
                    context?.let { Toast.makeText(it, R.string.message_for_logout_confirm_simple, Toast.LENGTH_SHORT).show() }
                    stopRenderTracerOnError()
                    GlobalApplication.getInstance().clearAccountToStartLoginActivity()
                } else {
                    // The callback may arrive after destroyWebView; the null-safe call then skips
                    // the load.
                    webView?.postUrl(PhaseConfig.WEB_LOGIN_HOST, getData())
                }
            }
        } else {
            webView?.postUrl(PhaseConfig.WEB_LOGIN_HOST, getData())
        }
    }

    private fun stopRenderTracerOnError() {
        WebViewContentRenderTracer.stopOnError(WEBVIEW_TRACE_SCREEN_NAME)
    }

    private fun webContentsDebuggingEnable() {
        // Static setting, so it turns on remote debugging for every WebView in the process, not
        // just this one.
        WebView.setWebContentsDebuggingEnabled(true)
    }

    fun doFallback(view: WebView, parsedIntent: Intent?): Boolean {
        if (parsedIntent == null) return false

        val fallbackUrl = parsedIntent.getStringExtra(INTENT_FALLBACK_URL)
        if (fallbackUrl != null && URLUtil.isNetworkUrl(fallbackUrl)) {
            view.loadUrl(fallbackUrl)
            return true
        }

        val packageName = parsedIntent.`package` ?: return false

        requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI + packageName)))
        return true
    }

    fun goBackWebView(): Unit? {
        // Returns null when there is no WebView, otherwise Unit.
        return webView?.goBack()
    }

    fun isCanGoBackWebView(): Boolean {
        return webView?.canGoBack() == true
    }

    /**
     * Also used by the refresh button. The catch covers only the synchronous part; exceptions
     * inside the token refresh callback are not caught here.
     */
    fun loadUrl() {
        try {
            WebViewContentRenderTracer.setAttribute(
                WEBVIEW_TRACE_SCREEN_NAME,
                ATTRIBUTE_LANDING_TAB,
                landing.name.lowercase()
            )
            refreshTokenIfNeededAndLoad()
        } catch (e: Exception) {
            stopRenderTracerOnError()
            Logger.d(e.message)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without the container so nothing is attached yet; initWebView needs this
        // binding's webviewContainer, so it runs afterwards.
        VB = BaseWebViewLayoutBinding.inflate(layoutInflater)

        // Stops the shell render measurement when the root view's next frame is committed.
        WebViewShellRenderTracer.stopOnNextFrameCommit(WEBVIEW_TRACE_SCREEN_NAME, VB.root)

        initWebView()

        return VB.root
    }

    /**
     * The WebView is destroyed here instead of in onDestroyView, matching its reuse across view
     * recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyWebView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        VB.run {
            // Refresh runs the full loadUrl, including the token check and trace attribute.
            btnRefresh.setOnClickListener { loadUrl() }
        }
    }

    /**
     * Clears back history before posting, so back navigation does not return to earlier pages.
     * Both arguments must be non-null or the !! assertions throw.
     */
    fun postUrl(url: String?, postData: ByteArray?) {
        webView?.run {
            clearHistory()
            postUrl(url!!, postData!!)
        }
    }

    companion object {
        const val INTENT_FALLBACK_URL = "browser_fallback_url"
        const val INTENT_URI = "intent:"
        const val MARKET_URI = "market://details?id="
        private const val ATTRIBUTE_LANDING_TAB = "landing_tab"
        private const val WEBVIEW_TRACE_SCREEN_NAME = "home_statistics"

        @JvmStatic
        fun newInstance(): Fragment {
            return StatisticsFragment()
        }
    }
}
