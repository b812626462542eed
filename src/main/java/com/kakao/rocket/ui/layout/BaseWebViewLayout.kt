package com.kakao.rocket.ui.layout

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.BaseWebViewLayoutBinding
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.activity.BaseWebViewActivity
import com.kakao.rocket.util.RocketDialogUtils
import org.greenrobot.eventbus.EventBus
import java.net.URISyntaxException
import java.util.Locale

/**
 * The layout of the web view screens: one WebView, made by initWebView, inside webviewContainer.
 */
@SuppressLint("SetJavaScriptEnabled")
@LayoutId(R.layout.base_web_view_layout)
class BaseWebViewLayout(activity: Activity) : AbsLayout<BaseWebViewLayoutBinding>(activity) {

    class BackButtonClicked

    /**
     * When true, links the page navigates to open in an outside browser instead of this view.
     */
    var isExternalBrowserMove: Boolean = false

    private var webView: WebView? = null

    override fun createViewBinding(content: View): BaseWebViewLayoutBinding = BaseWebViewLayoutBinding.bind(content)

    fun initWebView() {
        if (webView == null) {
            webView = WebView(activity)
        }
        if (0 == v.webviewContainer.childCount) {
            v.webviewContainer.addView(webView)
        }
        webView!!.run {
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            settings.run {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                textZoom = 100
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            webViewClient = BaseWebViewClient(this@BaseWebViewLayout)
            webChromeClient = BaseWebChromeClient(this@BaseWebViewLayout)
        }
    }

    fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    /**
     * The history is cleared first, so back does not return to the page before the post.
     */
    fun postUrl(url: String, postData: ByteArray) {
        webView?.run {
            clearHistory()
            postUrl(url, postData)
        }
    }

    fun canGoBack(): Boolean = webView?.canGoBack() == true

    fun goBack() {
        webView?.goBack()
    }

    fun setWebViewClient(client: WebViewClient) {
        webView?.webViewClient = client
    }

    fun setWebChromeClient(client: WebChromeClient) {
        webView?.webChromeClient = client
    }

    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(obj: Any, name: String) {
        webView?.addJavascriptInterface(obj, name)
    }

    fun setSupportMultipleWindows() {
        webView?.settings?.setSupportMultipleWindows(true)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            EventBus.getDefault().post(BackButtonClicked())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        v.webviewContainer.removeAllViews()
        webView?.destroy()
        webView = null
    }

    /**
     * intent: and Play Store links go to other apps (or the intent's fallback URL); with
     * isExternalBrowserMove every other link goes to the outside browser. History changes are
     * passed to a BaseWebViewActivity host.
     */
    open class BaseWebViewClient(private val layout: BaseWebViewLayout) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString() ?: return false
            val host = request.url.host
            if (url.lowercase(Locale.ROOT).startsWith(INTENT_URI) || "play.google.com".equals(host, true)) {
                var intent: Intent? = null
                try {
                    intent = Intent.parseUri(url, 0)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    layout.activity.startActivity(intent)
                    return true
                } catch (e: ActivityNotFoundException) {
                    return doFallback(view, intent)
                } catch (e: URISyntaxException) {
                    return doFallback(view, intent)
                }
            }
            if (layout.isExternalBrowserMove) {
                try {
                    layout.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                } catch (e: ActivityNotFoundException) {
                    Logger.e(e)
                }
            }
            return false
        }

        private fun doFallback(view: WebView?, parsedIntent: Intent?): Boolean {
            if (parsedIntent == null) return false
            val fallbackUrl = parsedIntent.getStringExtra(INTENT_FALLBACK_URL)
            if (fallbackUrl != null && URLUtil.isNetworkUrl(fallbackUrl)) {
                view?.loadUrl(fallbackUrl)
                return true
            }
            val packageName = parsedIntent.`package` ?: return false
            layout.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI + packageName)))
            return true
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            (layout.activity as? BaseWebViewActivity)?.onWebViewHistoryChanged()
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            Logger.d("webviewStateFinish: %s", url)
        }
    }

    /**
     * Page alerts are shown as the app's dialog; the page title goes to a BaseWebViewActivity
     * host.
     */
    open class BaseWebChromeClient(private val layout: BaseWebViewLayout) : WebChromeClient() {

        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            RocketDialogUtils.showDialog(layout.activity, message, ok = { result.confirm() }, cancelable = true)
            return true
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            (layout.activity as? BaseWebViewActivity)?.onReceivedTitle(title)
        }
    }

    companion object {
        private const val INTENT_FALLBACK_URL = "browser_fallback_url"
        private const val INTENT_URI = "intent:"
        private const val MARKET_URI = "market://details?id="
    }
}
