/*
 * Hosts a main-tab WebView that signs in to a per-profile statistics page by POSTing a login URI
 * built from the current profile id, then routes the page's navigation. Summary links open a
 * detail activity, intent and app store links are sent out as Android intents with a fallback, and
 * other links load inline. The chrome client turns page progress into a waiting dialog through
 * onStarted and onFinish. The page loads from onCreateView, onMainTabSelected,
 * onMustRefreshIntercept or the refresh button, and only while the tab is selected unless the
 * button is pressed. The WebView is created once and destroyed in onDestroy.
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
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.kakao.rocket.databinding.BaseWebViewLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.ui.activity.BaseWebViewActivity
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.ProfileStatisticsDetailActivity
import com.kakao.rocket.ui.adapter.LazyFragmentPagerAdapter
import com.kakao.rocket.ui.layout.ViewPagerInnerScrollWebView
import com.kakao.rocket.ui.layout.ViewPagerSetter
import com.kakao.rocket.util.DialogUtils
import com.kakao.rocket.widget.WaitingDialog

import java.net.URISyntaxException
import java.util.Locale

@SuppressLint("setJavaScriptEnabled")
class ProfileStatisticsFragment : MainTabFragment(), LazyFragmentPagerAdapter.Laziable, ViewPagerSetter {
    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            return ProfileStatisticsFragment()
        }

        /**
         * Intent extra holding a web URL that doFallback loads when no activity can handle an
         * intent link.
         */
        const val INTENT_FALLBACK_URL = "browser_fallback_url"
        /**
         * A package name is appended to this to open its store page, as in MARKET_URI + "com.foo".
         */
        const val MARKET_URI = "market://details?id="
        /**
         * Compared against the lowercased URL, so the check ignores the scheme's case.
         */
        const val INTENT_URI = "intent:"
    }

    /**
     * Null after destroyWebView; every use goes through a safe call except in initWebView, which
     * creates it first.
     */
    private var webView: ViewPagerInnerScrollWebView? = null
    private lateinit var viewBinding: BaseWebViewLayoutBinding
    var toolbar: Toolbar? = null
    /**
     * Backing field for isViewCreated, set in onViewCreated.
     */
    private var viewCreated = false

    // The statistics tab is gone from TabType; refresh events for the home tab reach this page.
    override fun getTabType() = TabType.DashBoard

    /**
     * Loads at creation only when the tab is already selected, and clears mustRefresh so a later
     * onMainTabSelected does not post the same login again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = BaseWebViewLayoutBinding.inflate(layoutInflater)
        val activity = activity

        if (activity is MainActivity) {
            toolbar = activity.toolbar()
        }

        initWebView()
        // Lets the web view forward paging toggles to setPagingEnabled, which passes them on to
        // the activity.
        setViewPagerSetter(this)

        if (isSelected) {
            loadUrl()
            mustRefresh = false
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        viewBinding.btnRefresh.setOnClickListener {
            loadUrl()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyWebView()
    }

    /**
     * Reuses an existing WebView; a view can have only one parent, so it is detached from any old
     * parent before being added to an empty container.
     */
    private fun initWebView() {
        if (webView == null) {
            webView = ViewPagerInnerScrollWebView(requireActivity())
        }
        if (viewBinding.webviewContainer.childCount == 0) {
            (webView?.parent as? ViewGroup)?.removeView(webView)
            viewBinding.webviewContainer.addView(webView)
        }
        val currentWebview = webView!!
        currentWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        currentWebview.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            savePassword = false
            saveFormData = false
            domStorageEnabled = true
            // Fixes text scaling at 100 percent, so the system font size does not resize the page.
            textZoom = 100
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        currentWebview.webViewClient = ProfileStatisticsWebViewClient(this)
        currentWebview.webChromeClient = ProfileStatisticsWebChromeClient(this)
    }

    /**
     * Clearing the field makes the next initWebView build a fresh WebView.
     */
    private fun destroyWebView() {
        viewBinding.webviewContainer.removeAllViews()
        Views.clearAndDestroy(webView)
        webView = null
    }

    private fun getProfileId(): Long {
        return ProfileManager.currentProfileId
    }

    /**
     * Formats the profile id into the statistics path (id 42 gives .../m/42/statistics), wraps it
     * with buildWebLoginHostUri and returns the result as the POST body.
     */
    private fun getPostData(): ByteArray {
        val url = String.format("https://center.example/m/%s/statistics", getProfileId())
        val uri = BaseWebViewActivity.buildWebLoginHostUri(url)
        return uri.toByteArray()
    }

    private fun setViewPagerSetter(viewPagerSetter: ViewPagerSetter) {
        webView?.viewPagerSetter = viewPagerSetter
    }

    class ProfileStatisticsWebViewClient(private val fragment: ProfileStatisticsFragment) : WebViewClient() {
        /**
         * Returning true stops the WebView from loading the URL itself. Links that are neither
         * intent: URIs nor on the app store host are left to customOverrideUrlLoading.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            fragment.viewBinding.tvUrl.visibility = View.GONE

            // Host may be null for intent: URIs; equals with a null receiver then returns false.
            val host = Uri.parse(url).host
            if (!(url.lowercase(Locale.ROOT).startsWith(INTENT_URI)) &&
                !"play.google.com".equals(host, ignoreCase = true)
            ) {
                return customOverrideUrlLoading(url)
            }

            var intent: Intent? = null
            var isOverrideUrl = true
            try {
                intent = Intent.parseUri(url, 0)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // With component and selector cleared and BROWSABLE added, the intent is resolved
                // from its action, data and categories instead of a named class.
                intent.component = null
                intent.selector = null
                fragment.activity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                isOverrideUrl = fragment.doFallback(view, intent)
            } catch (e: URISyntaxException) {
                isOverrideUrl = fragment.doFallback(view, intent)
            }
            return isOverrideUrl
        }

        /**
         * The three summary paths open ProfileStatisticsDetailActivity and are consumed even when
         * no activity is attached. Any other URL returns false and loads inline.
         */
        private fun customOverrideUrlLoading(url: String): Boolean {
            if (url.contains("/statistics/summary/home") ||
                url.contains("/statistics/summary/friend") ||
                url.contains("/statistics/summary/post")
            ) {
                fragment.activity?.let {
                    it.startActivity(ProfileStatisticsDetailActivity.getIntent(it, url))
                }
                return true
            }
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Logger.d("webviewStateFinish: %s", url)
            // Forces a redraw once the page has finished.
            view.invalidate()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger.d("webviewStateStart: %s", url)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            Logger.d("webviewStateError:%s, %s", request.toString(), error.toString())
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
            Logger.d("webviewStateError:%s, %s", request.toString(), errorResponse.toString())
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // The base handling cancels the load; this override only adds a log line.
            super.onReceivedSslError(view, handler, error)
            Logger.d("webviewStateError: %s", error.toString())
        }

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
            Logger.d("onLoadResource: %s", url)
        }
    }

    class ProfileStatisticsWebChromeClient(private val fragment: ProfileStatisticsFragment) : WebChromeClient() {
        /**
         * Keeps onStarted to one call per load. For progress 10, 60, 100 the dialog is shown at
         * 10, nothing happens at 60, and it is dismissed at 100.
         */
        private var loading = false

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }

        /**
         * Shows the alert in an app dialog; returning true tells the WebView the alert is handled,
         * and confirming calls result.confirm.
         */
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            DialogUtils.showDialog(
                fragment.requireContext(),
                message = message,
                onConfirm = result::confirm,
                cancelable = true
            )
            return true
        }

        override fun onProgressChanged(view: WebView, progress: Int) {
            super.onProgressChanged(view, progress)
            if (progress < 100 && !loading) {
                loading = true
                fragment.onStarted(true)
            } else if (progress >= 100) {
                loading = false
                fragment.onFinish(true)
            }
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            val act = fragment.activity
            // The title goes only to a host that is a BaseWebViewActivity; other hosts ignore it.
            if (act != null && act is BaseWebViewActivity) {
                act.onReceivedTitle(title)
            }
        }
    }

    /**
     * Any exception from building the body or posting is logged and swallowed.
     */
    fun loadUrl() {
        try {
            postUrl("https://accounts.example/weblogin/token_login", getPostData())
        } catch (ex: Exception) {
            Logger.d(ex.message)
        }
    }

    private fun webContentsDebuggingEnable() {
        WebView.setWebContentsDebuggingEnabled(true)
    }

    /**
     * Tries the fallback extra first, accepted only if URLUtil sees an http or https URL, then the
     * intent's package store page. Returns false when neither applies, or for a null intent, so
     * the WebView loads the link.
     */
    fun doFallback(view: WebView, intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }

        intent.getStringExtra(INTENT_FALLBACK_URL)?.takeIf { URLUtil.isNetworkUrl(it) }?.let {
            view.loadUrl(it)
            return true
        }

        intent.getPackage()?.let {
            requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI + it)))
            return true
        }
        return false
    }

    override var isViewCreated: Boolean
        get() = viewCreated
        set(viewCreated) {
            this.viewCreated = viewCreated
        }

    override val retryView: TextView?
        get() = null

    // The web page's loading state, shown with the waiting dialog.
    fun onStarted(showLoading: Boolean) {
        // requireContext throws once detached, so the dialog is shown only while added; cancelling
        // needs no context.
        if (isAdded && showLoading) WaitingDialog.showWaitingDialog(requireContext())
    }

    fun onFinish(showLoading: Boolean) {
        if (showLoading) WaitingDialog.cancelWaitingDialog()
    }

    override fun onCancelRedirectionErrorPopup() {
    }

    override fun scrollToTop() {
        webView?.scrollTo(0, 0)
    }

    /**
     * A refresh event reloads only the selected tab; false reports it was not handled here.
     */
    override fun onMustRefreshIntercept(event: MustRefreshEvent): Boolean {
        return if (isSelected) {
            loadUrl()
            true
        } else {
            false
        }
    }

    /**
     * Reloads only when the base class accepts the selection and a refresh is pending.
     */
    override fun onMainTabSelected(): Boolean {
        return if (super.onMainTabSelected()) {
            if (mustRefresh) {
                loadUrl()
                mustRefresh = false
            }
            true
        } else {
            false
        }
    }

    /**
     * Ignored unless the host activity itself implements ViewPagerSetter.
     */
    override fun setPagingEnabled(toEnable: Boolean) {
        val act = activity
        if (act is ViewPagerSetter) {
            act.setPagingEnabled(toEnable)
        }
    }

    /**
     * Does nothing without a WebView. Clearing history first keeps back navigation from returning
     * to the previous page. A null url or postData throws, which loadUrl catches.
     */
    fun postUrl(url: String?, postData: ByteArray?) {
        webView?.let {
            it.clearHistory()
            it.postUrl(url!!, postData!!)
        }
    }
}
