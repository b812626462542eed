/*
 * Hosts a WebView screen and keeps its native navigation bar, back handling, error view and
 * login-gated loading in step with what the page does. Subclasses supply the layout and a
 * whitelist. onCreate binds the views and runs init() on the main WebView, which attaches the
 * shared chrome client, the web view client, the user-agent suffix and three JavaScript bridges.
 * From then on, the clients' callbacks drive the flow: page loads toggle the navigation bar
 * against the whitelist, history changes toggle the back callback, and errors show the retry view.
 * loadUrl remembers the last request so that retry can repeat it.
 */
package com.kakao.rocket.feature.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.auth.AccessToken
import com.kakao.rocket.core.edgetoedge.DefaultConfig
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInteropConfig
import com.kakao.rocket.extension.Views
import com.kakao.rocket.performance.WebViewContentRenderJavascriptInterface
import com.kakao.rocket.performance.WebViewContentRenderObserver
import com.kakao.rocket.performance.WebViewContentRenderTracer
import com.kakao.rocket.performance.WebViewShellRenderTracer
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.util.Strings
import com.kakao.rocket.v4.Activity
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.TokenManager
import java.net.URLEncoder
import java.util.Date

/**
 * Base activity for web screens. Concrete screens provide layoutRes and useNativeNavigationBar,
 * and may override whiteList and the open hooks.
 */
@Suppress("DEPRECATION")
abstract class BaseWebViewActivity : Activity() {

    /**
     * A URL rule. isValid tells whether a page URL matches it, and a match hides the navigation
     * bar when the native bar is not in use.
     */
    sealed class WhiteListUrl(open val url: String) {

        class TypeA(override val url: String) : WhiteListUrl(url) {

            /**
             * Matches when the host is equal and, if the rule has path segments, when the URL has
             * the same number of segments. Each rule segment must then be numeric (any value
             * passes), equal to the target segment, or matched by a target segment that starts
             * with "_". For example, a rule of /item/123 matches /item/999 but not /item/999/x.
             */
            override fun isValid(url: String): Boolean {
                val uri = Uri.parse(url)
                if (uri.host != host) {
                    return false
                }
                // A rule with no path accepts every path on the same host.
                if (pathSegments.isEmpty()) {
                    return true
                }
                val targetPathSegments = uri.pathSegments
                if (targetPathSegments.size != pathSegments.size) {
                    return false
                }
                pathSegments.zip(targetPathSegments).forEach { (source, target) ->
                    if (Strings.isNumeric(source)) { // parameter
                    } else {
                        if (source == target) { // same
                        } else if (target.startsWith("_")) { // obfuscation
                        } else { // failed
                            return false
                        }
                    }
                }
                return true
            }
        }

        class TypeB(override val url: String) : WhiteListUrl(url) {

            /**
             * Plain string prefix match on the whole URL, including scheme.
             */
            override fun isValid(url: String): Boolean = url.startsWith(this.url)
        }

        // 서브도메인 체크
        class TypeC(override val url: String) : WhiteListUrl(url) {

            /**
             * Suffix match on the host string. A URL without a host never matches.
             */
            override fun isValid(url: String): Boolean = Uri.parse(url).host?.endsWith(this.url) ?: false
        }

        /**
         * Parsed each time it is read from the rule's own url, not from the URL being checked.
         */
        val host: String?
            get() = Uri.parse(url).host

        val pathSegments: List<String>
            get() = Uri.parse(url).pathSegments

        abstract fun isValid(url: String): Boolean
    }

    @get:LayoutRes
    abstract val layoutRes: Int

    /**
     * An empty list makes isWhiteList return false for every non-null URL.
     */
    protected open val whiteList: List<WhiteListUrl> = emptyList()

    protected abstract val useNativeNavigationBar: Boolean

    // 스킴으로 다른 화면에 랜딩한 뒤 현재 화면을 닫을지 여부
    protected open val finishOnSchemeNavigation: Boolean = true

    /**
     * Set in onCreate and cleared in onDestroy. Callers use safe calls because it may be null
     * before or after that window.
     */
    protected var mainWebView: WebView? = null
    protected var webViewContainer: ViewGroup? = null
    private var navigationBar: View? = null
    private var backButton: View? = null
    private var closeButton: View? = null
    private var errorView: View? = null
    private var reloadButton: View? = null
    // 재시도 시 사용할 URL 저장해 둠.
    private var initialUrl: String? = null
    private var initialIsLoginRequired: Boolean = false

    protected open val performanceScreenName: String
        get() = javaClass.simpleName

    /**
     * Delegates to DefaultConfig except that keyboard and focus handling is turned off.
     */
    override val edgeToEdgeInteropConfig: EdgeToEdgeInteropConfig =
        object : EdgeToEdgeInteropConfig by DefaultConfig {
            override val shouldHandleKeyboardAndFocus = false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as owner so the callback is removed with the lifecycle. It
        // starts disabled until updateBackPressedCallback finds history.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        setContentView(layoutRes)
        // Ends the shell render measurement on the first frame committed after the layout is set.
        WebViewShellRenderTracer.stopOnNextFrameCommit(
            screenName = performanceScreenName,
            view = findViewById(android.R.id.content),
        )

        webViewContainer = findViewById(R.id.webview_container)
        mainWebView = findViewById(R.id.web_view)
        navigationBar = findViewById(R.id.toolbar)
        backButton = findViewById(R.id.back_button)
        closeButton = findViewById(R.id.close_button)
        errorView = findViewById(R.id.error_retry)
        reloadButton = findViewById(R.id.bt_retry)

        // Navigates back in whichever WebView is current, then decides bar visibility. A null
        // current URL counts as whitelisted, so it hides the bar.
        backButton?.setOnClickListener {
            webChromeClient.goBack()
            if (useNativeNavigationBar.not()) {
                when {
                    whiteList.isEmpty() -> hideNavigation()
                    isWhiteList(webChromeClient.currentWebView()?.url) -> hideNavigation()
                    else -> showNavigation()
                }
            } else {
                showNavigation()
            }
        }
        closeButton?.setOnClickListener {
            // A popup window takes priority: the close button closes it instead of the activity.
            if (webChromeClient.getPopupWindows() != null) {
                webChromeClient.closePopupWindows()
                if (isWhiteList(webChromeClient.currentWebView()?.url)) {
                    hideNavigation()
                }
            } else {
                finish()
            }
        }
        reloadButton?.setOnClickListener {
            onRetryButtonClicked()
        }

        if (useNativeNavigationBar) {
            Views.visible(navigationBar)
        }

        // Must run after the views are bound, because init() reads webViewContainer through the
        // chrome client.
        mainWebView?.init()
    }

    override fun onDestroy() {
        mainWebView?.run {
            // 로딩 정지
            stopLoading()

            // 리스너와 클라이언트 해제
            setDownloadListener(null)
            // Swaps in a plain WebViewClient so late callbacks no longer reach this activity's
            // handlers.
            setWebViewClient(WebViewClient())
            setWebChromeClient(null)
            setOnLongClickListener(null)

            // 리소스 해제 및 초기화
            loadUrl("about:blank")
            removeAllViews()

            // 기록, 캐시 등 정리
            clearHistory()
            clearCache(true)
            clearFormData()
            clearSslPreferences()
            clearDisappearingChildren()
            clearFocus()
            clearMatches()
            destroyDrawingCache()
            destroy()
        }
        // Dropped so later callbacks that use mainWebView?. become no-ops.
        mainWebView = null

        super.onDestroy()
    }

    protected fun hideNavigation() {
        // The bar stays visible while an error is flagged or the error view is shown, so the user
        // can still leave the page.
        if (!useNativeNavigationBar && !isError && errorView?.visibility != View.VISIBLE) {
            Views.gone(navigationBar)
        }
    }

    protected fun loadUrl(url: String, isLoginRequired: Boolean) {
        // Saved before loading so onRetryButtonClicked can repeat the same request, including the
        // login step.
        this.initialUrl = url
        this.initialIsLoginRequired = isLoginRequired
        WebViewContentRenderTracer.setAttribute(
            screenName = performanceScreenName,
            key = "login_required",
            value = isLoginRequired.toString(),
        )
        if (isLoginRequired) {
            refreshTokenIfNeededAndLoad(url)
        } else {
            mainWebView?.loadUrl(url)
        }
    }

    /**
     * Repeats the saved request if one remains. After any navigation has cleared it, this falls
     * back to reloading the current WebView.
     */
    open fun onRetryButtonClicked() {
        isError = false
        val url = initialUrl
        if (url != null) {
            loadUrl(url, initialIsLoginRequired)
            return
        } else {
            webChromeClient.currentWebView()?.reload()
        }
    }

    protected open fun reloadWithoutLauncher() {}

    /**
     * When the screen was not started for a result, the result is handled on the process-wide
     * scope, because this activity finishes right after. In both cases the data is returned as the
     * "result" extra.
     */
    fun onWebFinish(data: String) {
        if (callingActivity == null) {
            handleWebViewFinishResult(
                context = applicationContext,
                scope = ProcessLifecycleOwner.get().lifecycleScope,
                result = data,
                reload = ::reloadWithoutLauncher,
            )
        }
        setResult(RESULT_OK, Intent().putExtra("result", data))
        finish()
    }

    protected fun showNavigation() {
        Views.visible(navigationBar)
    }

    /**
     * Screens that implement HideNavigationOnError skip re-showing the bar here.
     */
    private fun setError() {
        isError = true
        // 일부 Activity는 에러 화면 이후 무조건 하단 NavBar 제거
        if (this !is HideNavigationOnError) showNavigation()
        Views.visible(errorView)
    }

    protected var isError: Boolean = false

    private fun setSuccess() {
        // 성공 시 에러 플래그를 수동으로 초기화함.
        isError = false
        // onRetryButtonClicked()에서 loadUrl() 대신 reload()가 실행되도록 초기화함.
        initialUrl = null
    }

    // user-agent 뒤에 앱 식별자와 버전을 붙인다.
    private fun WebSettings.appendUserAgentString() {
        // A null or blank agent is left untouched, so the suffix is only ever appended to an
        // existing value.
        val currentUserAgent = userAgentString
        if (currentUserAgent.isNullOrBlank()) {
            return
        }
        userAgentString = "$currentUserAgent EXAMPLEAPP/26.9.0"
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    protected fun WebView.init() {
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.textZoom = 100
        // Together with javaScriptCanOpenWindowsAutomatically, this lets pages open popups that
        // the chrome client manages.
        settings.setSupportMultipleWindows(true)
        settings.domStorageEnabled = true
        // http/https 혼합 콘텐츠 중 스크립트 등은 막고 이미지 등만 허용
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // 웹쪽에서 정의된 넓이로 출력물을 조정해줌
        settings.useWideViewPort = true
        // 컨텐츠가 화면 너비에 맞도록 축소해서 로드
        settings.loadWithOverviewMode = true
        webViewClient = this@BaseWebViewActivity.webViewClient
        // Points the shared chrome client's mainWebView at whichever WebView is being initialised.
        webChromeClient = this@BaseWebViewActivity.webChromeClient.apply { this.mainWebView = this@init }
        settings.appendUserAgentString()
        addJavascriptInterface(CommonJavascriptInterface(this, this@BaseWebViewActivity), "pfcenter")
        addJavascriptInterface(
            PromiseJavascriptInterface(this, this@BaseWebViewActivity),
            "__native_commonBridge",
        )
        addJavascriptInterface(
            WebViewContentRenderJavascriptInterface(
                webView = this,
                screenName = performanceScreenName,
            ),
            "__rocketPerformanceBridge",
        )
    }

    protected open val webChromeClient: CommonWebChromeClient =
        object : CommonWebChromeClient() {

            // Registered at construction time, as the Activity Result API requires registration
            // before the activity is started.
            override val resultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
                    val items = activityResult.data
                    // A single picked file arrives in data and several in clipData, with data
                    // checked first. A cancelled or empty result gives null.
                    val data: Array<Uri>? =
                        if (items != null && activityResult.resultCode == RESULT_OK) {
                            items.data?.let {
                                arrayOf(it)
                            } ?: items.clipData?.let { data ->
                                // 하나 이상 파일들을 가져옴
                                Array(size = data.itemCount) { index ->
                                    data.getItemAt(index).uri
                                }
                            }
                        } else {
                            null
                        }
                    // The pending file-chooser callback is answered once and cleared, so a later
                    // chooser can install its own.
                    fileUploadMessages?.onReceiveValue(data)
                    fileUploadMessages = null
                }

            override val webViewContainer: ViewGroup?
                get() = this@BaseWebViewActivity.webViewContainer

            override fun initWebView(view: WebView) {
                view.init()
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                this@BaseWebViewActivity.onReceivedTitle(title)
            }

            // Opening or closing a popup changes whether back can be handled, so the callback
            // state is recomputed.
            override fun onPopupWindowsChanged() {
                updateBackPressedCallback()
            }
        }

    private val webViewClient: CommonWebViewClient =
        object : CommonWebViewClient() {
            override fun finish() {
                setResult(RESULT_OK)
                this@BaseWebViewActivity.finish()
            }

            override fun onHistoryChanged() {
                updateBackPressedCallback()
            }

            override fun onPageCommitVisible(url: String?) {
                injectContentRenderObserver(url)
            }

            // The promise bridge scripts are injected again after every finished page, since each
            // navigation starts a fresh JavaScript context.
            override fun onPageFinished(url: String?) {
                injectPromiseBridge()
                injectContentRenderObserver(url)
                // The error view is hidden only if no error was flagged during the 100 ms delay. A
                // failure reported in that window keeps it visible.
                if (errorView?.visibility == View.VISIBLE && isError.not()) {
                    errorView?.postDelayed({
                        if (!isError) {
                            Views.gone(errorView)
                            if (!useNativeNavigationBar && this@BaseWebViewActivity.isWhiteList(url)) hideNavigation()
                        }
                    }, 100) // delay를 살짝 줘서, isError 값을 실시간으로 확인한다.
                }
                // Shows the bar for the native bar or for a non-whitelisted URL. Otherwise it
                // hides the bar only for whitelisted URLs. With an empty whitelist, a non-null URL
                // gets neither branch, so the bar keeps its current state.
                if (useNativeNavigationBar || (whiteList.isNotEmpty() && !this@BaseWebViewActivity.isWhiteList(url))) {
                    showNavigation()
                } else {
                    if (!useNativeNavigationBar && this@BaseWebViewActivity.isWhiteList(url)) {
                        hideNavigation()
                    }
                }
            }

            override fun shouldOverrideUrlLoading(url: Uri): Boolean {
                // Every intercepted navigation clears the error flag and the saved retry URL.
                setSuccess()
                if (url.scheme == PfScheme.SCHEME) {
                    when {
                        url.toString().startsWith("pfcenter://close") -> {
                            finish()
                        }

                        handleSchemeForOpenWeb(url) -> {
                            return true
                        }

                        else -> {
                            // An unparseable scheme still lands somewhere, because it falls back
                            // to the home landing.
                            val resolvedLanding = when (val landing = PfScheme.parse(url)) {
                                is Landing.Error -> Landing.homeFallback()
                                else -> landing
                            }
                            resolvedLanding.landingIntent?.let {
                                startActivity(it)
                                // Subclasses that keep the screen open under another screen set
                                // finishOnSchemeNavigation to false.
                                if (finishOnSchemeNavigation) {
                                    finish()
                                }
                            }
                        }
                    }
                    // App-scheme URLs are always consumed and never loaded by the WebView. Other
                    // URLs go to the subclass hook.
                    return true
                }
                return this@BaseWebViewActivity.shouldOverrideUrlLoading(url)
            }

            override fun onReceiveError() {
                setError()
                WebViewContentRenderTracer.stopOnError(performanceScreenName)
            }

            // HTTP and SSL errors only stop the render measurement and do not show the error view.
            override fun onReceiveHttpError() {
                WebViewContentRenderTracer.stopOnError(performanceScreenName)
            }

            override fun onReceiveSslError() {
                WebViewContentRenderTracer.stopOnError(performanceScreenName)
            }
        }

    private fun injectPromiseBridge() {
        val webView = mainWebView ?: return
        webView.evaluateJavascript(PromiseBridge.bridgeScript, null)
        webView.evaluateJavascript(PromiseJavascriptInterface.wrapperScript, null)
    }

    private fun injectContentRenderObserver(url: String?) {
        // Injection is skipped unless a content render measurement is running for this screen
        // name. It is called from both commit-visible and finished, so it may inject twice per
        // page.
        if (!WebViewContentRenderTracer.isMeasuring(performanceScreenName)) return
        val webView = mainWebView ?: return
        WebViewContentRenderObserver.inject(
            webView = webView,
            measurementId = WebViewContentRenderTracer.currentMeasurementId(performanceScreenName),
            url = url,
        )
    }

    open fun shouldOverrideUrlLoading(url: Uri): Boolean = false

    open fun onReceivedTitle(title: String?) {}

    private fun handleSchemeForOpenWeb(uri: Uri): Boolean {
        // Matches app-scheme URLs with host "web" and first path segment "openExternal". The
        // target address comes from the "url" query parameter.
        if (uri.scheme == PfScheme.SCHEME && uri.host == "web" && uri.pathSegments.firstOrNull() == "openExternal") {
            val url = uri.getQueryParameter("url")?.trim().orEmpty()
            if (url.isNotBlank() && URLUtil.isValidUrl(url)) {
                getWebBrowserAction(url)?.let {
                    startActivity(it)
                }
            }
            // The scheme is consumed even when the target URL is blank or invalid, so nothing is
            // opened in that case.
            return true
        }
        return false
    }

    private fun getWebBrowserAction(currentUrl: String?): Intent? {
        return if (currentUrl != null) {
            Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl))
                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        } else {
            null
        }
    }

    // 키보드 숨김 실패는 무시한다.
    private fun hideKeyboard() {
        runCatching {
            val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            currentFocus?.let { manager.hideSoftInputFromWindow(it.windowToken, 0) }
        }
    }

    private fun updateBackPressedCallback() {
        // Back stays enabled while either the popup or the main WebView, as reported by the chrome
        // client, has history. Otherwise the system back press passes to the next handler and the
        // back button is hidden.
        if (webChromeClient.canGoBack()) {
            onBackPressedCallback.isEnabled = true
            backButton?.let { Views.visible(it) }
        } else {
            onBackPressedCallback.isEnabled = false
            backButton?.let { Views.gone(it) }
        }
    }

    private fun refreshTokenIfNeededAndLoad(url: String) {
        // Set one minute in the future, so a token that expires within the next minute, or has no
        // known expiry, is refreshed first.
        val oneMinuteAgoMilli = System.currentTimeMillis() + 60_000
        val oneMinuteAgo = Date(oneMinuteAgoMilli)

        val tokenManager = TokenManager.instance
        val accessTokenExpiresAt = tokenManager.getToken()?.accessTokenExpiresAt

        val shouldRefresh = accessTokenExpiresAt?.before(oneMinuteAgo) ?: true
        if (shouldRefresh) {
            // On refresh failure, the user is logged out through the application instead of
            // loading the page.
            AuthApiClient.instance.refreshToken { _, error ->
                if (error != null) {
                    // 갱신 에러시 재로그인
                    Toast.makeText(this, R.string.message_for_logout_confirm_simple, Toast.LENGTH_SHORT)
                        .show()
                    GlobalApplication.getInstance().clearAccountToStartLoginActivity()
                } else {
                    mainWebView?.run {
                        // History is cleared before posting, so back does not return to pages from
                        // before the login POST.
                        clearHistory()
                        postUrl(
                            PhaseConfig.WEB_LOGIN_HOST,
                            buildWebLoginHostUri(url).toByteArray(),
                        )
                    }
                }
            }
        } else {
            mainWebView?.run {
                clearHistory()
                postUrl(
                    PhaseConfig.WEB_LOGIN_HOST,
                    buildWebLoginHostUri(url).toByteArray(),
                )
            }
        }
    }

    fun buildWebLoginHostUri(url: String): String =
        "token=${URLEncoder.encode(
            AccessToken.get(),
            "utf-8",
        )}&token_type=${URLEncoder.encode("api", "utf-8")}&continue=${URLEncoder.encode(url, "utf-8")}"

    /**
     * Order of handling: go back inside the popup, else close the popup, else go back in the main
     * WebView, else hand the press on.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            hideKeyboard()
            val popupWindows = webChromeClient.getPopupWindows()
            if (popupWindows != null) {
                if (popupWindows.canGoBack()) {
                    popupWindows.goBack()
                } else {
                    webChromeClient.closePopupWindows()
                }
            } else {
                if (mainWebView?.canGoBack() == true) {
                    mainWebView?.goBack()
                } else {
                    // Disabling itself before re-dispatching stops the dispatcher from calling
                    // this same callback again, so the default back behaviour runs.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
            if (useNativeNavigationBar.not()) {
                when {
                    whiteList.isEmpty() -> hideNavigation()
                    isWhiteList(webChromeClient.currentWebView()?.url) -> hideNavigation()
                    else -> showNavigation()
                }
            } else {
                showNavigation()
            }
        }
    }

    /**
     * A null URL counts as whitelisted, so callers hide the bar when the current page has no URL.
     */
    private fun isWhiteList(url: String?): Boolean {
        if (url == null) {
            return true
        }
        if (whiteList.isEmpty()) {
            return false
        }

        return whiteList.any { it.isValid(url) }
    }
}
