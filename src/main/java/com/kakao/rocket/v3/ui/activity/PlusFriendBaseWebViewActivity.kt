/*
 * Hosts a JavaScript-enabled WebView, stacks popup WebViews over it when a page opens a new
 * window, and routes the system back button through those popups and the main history. Subclasses
 * supply webView and call initWebView once it exists. init configures the settings, the clients
 * and the "pfcenter" bridge, and it is reused for every popup. popupWindows is the shared state:
 * onCreateWindow pushes to it, closeLastPopup pops from it, and canGoBack and the back callback
 * read it. Popup and history changes call updateWebViewBackCallback so the dispatcher callback
 * tracks whether the web layer has something to go back to.
 */
package com.kakao.rocket.v3.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog

import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.edgetoedge.DefaultConfig
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInteropConfig
import com.kakao.rocket.feature.webview.handleExternalUri
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.activity.BaseWebViewActivity
import com.kakao.rocket.widget.CommonWebChromeClient
import com.kakao.rocket.widget.CommonWebViewClient
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.TokenManager

import java.util.ArrayList
import java.util.Date

/**
 * 플러스 친구 웹뷰 화면을 위한 Base Activity
 */
abstract class PlusFriendBaseWebViewActivity : PlusFriendBaseActivity(),
    PlusFriendWebHandler {

    /**
     * Turns keyboard and focus handling off and consumes insets after handling them. Every other
     * setting is delegated to DefaultConfig.
     */
    override val edgeToEdgeInteropConfig = object : EdgeToEdgeInteropConfig by DefaultConfig {
        override val shouldHandleKeyboardAndFocus: Boolean = false
        override val shouldConsumeInsetsAfterHandling = true
    }

    /**
     * Read when init builds the web client, so it must be set before initWebView or any popup is
     * created. When true, openAction opens the URL externally, closes the top popup and ends the
     * loading indicator.
     */
    protected var pdfRequired: Boolean = false

    /**
     * Returning true makes popup creation report that no window was made. uri is null when the hit
     * test carries no link.
     */
    protected open fun onCreateWindow(uri: Uri?): Boolean = false

    protected abstract val webView: WebView
    /**
     * Pending file-chooser callback. onOpen sets it, and the launcher result consumes it once.
     */
    private var fileUploadMsgs: ValueCallback<Array<Uri>>? = null
    private val activityResultLauncher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) {
        // A cancelled pick or a missing intent gives a null uri, so the page receives null and its
        // chooser request ends. A picked image gives a one-element array.
        val uri = if (it.data == null || it.resultCode != Activity.RESULT_OK) null else it.data?.data
        fileUploadMsgs?.onReceiveValue(uri?.let { arrayOf(uri) })
        // Cleared so a later result cannot answer the same request again.
        fileUploadMsgs = null
    }

    /**
     * Popup stack with the topmost popup last. Each popup sits in the container above the main
     * webView.
     */
    private val popupWindows: MutableList<WebView> = ArrayList()

    /**
     * Bridge exposed to page JavaScript as "pfcenter". close ignores its argument and always
     * returns RESULT_OK.
     */
    class WebViewInterface(val activity: PlusFriendBaseWebViewActivity) {
        @JavascriptInterface
        fun close(result: Boolean) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        @JavascriptInterface
        fun finish(data: String) {
            // Skips calls that arrive while the activity is already finishing or destroyed.
            if (activity.isFinishing || activity.isDestroyed) return
            // The page's string reaches the caller under the "result" extra.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("result", data))
            activity.finish()
        }

        @JavascriptInterface
        fun onRefresh() {
            activity.onRefresh()
        }
    }

    /**
     * Starts disabled, and only updateWebViewBackCallback or the back handling turn it on or off.
     */
    private val webViewBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = handleWebViewBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, webViewBackPressedCallback)
    }

    protected fun setWebClient(webViewClient: WebViewClient) {
        // Calling this after init replaces the CommonWebViewClient, including its page-finished
        // icon and back-callback updates.
        this@PlusFriendBaseWebViewActivity.webView.webViewClient = webViewClient
    }

    /**
     * Reads webView, so call it only once the subclass can provide the view.
     */
    protected fun initWebView() {
        init(webView)
        updateWebViewBackCallback()
    }

    /**
     * Override to return true to keep the callback enabled at the root page.
     * handleWebViewBackWhenCannotGoBack then decides what back does.
     */
    protected open fun shouldHandleWebViewBackWhenCannotGoBack(): Boolean = false

    protected open fun handleWebViewBackWhenCannotGoBack() {
        // Disabling the callback first lets the re-dispatched press reach the next callback or the
        // default finish instead of coming back here.
        webViewBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
    }

    protected fun updateWebViewBackCallback() {
        // canGoBack is true whenever any popup exists, so an open popup keeps the callback
        // enabled.
        webViewBackPressedCallback.isEnabled = canGoBack() || shouldHandleWebViewBackWhenCannotGoBack()
    }

    protected fun clearHistory() {
        webView.clearHistory()
        updateWebViewBackCallback()
    }

    /**
     * Handles back in this order: the topmost popup's history, then closing that popup, then the
     * main history, then falling through.
     */
    private fun handleWebViewBackPressed() {
        if (popupWindows.isNotEmpty()) {
            val b = popupWindows.last()
            Logger.d("### b not empty canGoBack ${b.canGoBack()} ${b.copyBackForwardList().size}")
            if (b.canGoBack()) {
                b.goBack()
            } else {
                closeLastPopup()
                // Adds the history sizes of the remaining popups to the main history size, which
                // counts only when the main view can go back. For example, closing the only popup
                // with the main page at its root gives 0 and shows the close icon.
                val count = popupWindows.fold(0) { acc, w ->
                    acc + w.copyBackForwardList().size
                } + (if (webView.canGoBack()) webView.copyBackForwardList().size else 0)
                if (count == 0) {
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.btn_close)
                } else {
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
                }
            }
        } else {
            if (webView.canGoBack()) {
                webView.goBack()
                Logger.d(
                    "### empty canGoBack ${webView.canGoBack()} ${webView.copyBackForwardList().size}",
                )
                // After stepping back to the first page, the next back press leaves the screen, so
                // the close icon is shown.
                if (!webView.canGoBack()) {
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.btn_close)
                }
            } else {
                Logger.d(
                    "### empty cannotGoBack ${webView.canGoBack()} ${webView.copyBackForwardList().size}",
                )
                if (shouldHandleWebViewBackWhenCannotGoBack()) {
                    handleWebViewBackWhenCannotGoBack()
                } else {
                    // The callback stays disabled until updateWebViewBackCallback runs again.
                    webViewBackPressedCallback.isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    protected fun initActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.btn_close)
    }

    private val onCreateWindowListener = object : CommonWebChromeClient.OnCreateWindowListener {
        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message,
        ): Boolean {
            // extra is null when the touched element has no URL, and that gives a null uri.
            val hitTestResult = view.hitTestResult
            val link = hitTestResult.extra
            Logger.d("onCreateWindow $link")
            val uri = link?.let(Uri::parse)

            // Returning false tells the WebView that no new window was created.
            if (handleExternalUri(view, uri)) return false
            if (this@PlusFriendBaseWebViewActivity.onCreateWindow(uri)) return false

            val newPopup = createPopup()
            container.addView(newPopup)
            popupWindows.add(newPopup)
            updateWebViewBackCallback()

            // Handing the new popup to the transport and sending the message makes the WebView
            // load the requested page into it.
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = newPopup
            resultMsg.sendToTarget()
            return true
        }

        override fun onCloseWindow(window: WebView) {
            // Hides the loading indicator, then removes the topmost popup.
            cancelDialog()
            closeLastPopup()
        }
    }

    private fun closeLastPopup() {
        if (popupWindows.isNotEmpty()) {
            val last = popupWindows.last()
            container.removeView(last)
            popupWindows.remove(last)
            // Destroyed only after it is detached from the container and the stack.
            last.destroy()
            updateWebViewBackCallback()
        }
    }

    /**
     * Applied to the main view and to each popup, so they all share the same settings, clients and
     * bridge.
     */
    protected fun init(webView: WebView) {
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Fixes the text at 100% whatever the system font scale.
        webView.settings.textZoom = 100
        // Together with automatic window opening, this sends window.open to
        // onCreateWindowListener.
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.domStorageEnabled = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true

        webView.webViewClient = CommonWebViewClient(
            onPageFinished = {
                webView.post {
                    Logger.d("### default web client ${webView.copyBackForwardList().size}")

                    // Any history entry, including the first loaded page, switches the icon to the
                    // back arrow.
                    if (webView.copyBackForwardList().size > 0) {
                        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
                    } else {
                        supportActionBar?.setHomeAsUpIndicator(R.drawable.btn_close)
                    }

                    updateWebViewBackCallback()
                }
            },
            openAction = if (pdfRequired) {
                { url ->
                    webView.post {
                        // A null URL is ignored.
                        if (url != null) {
                            startActivity(Intent(Intent.ACTION_VIEW, url))
                            closeLastPopup()
                            onFinish(true)
                        }
                    }
                    Unit
                }
            } else null,
        )

        webView.webChromeClient =
            CommonWebChromeClient(this, object : CommonWebChromeClient.OnFileChooserListener {
                override fun onOpen(callback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams?) {
                    Logger.d("### params $params")
                    // The pick accepts images only, and params do not change the intent.
                    fileUploadMsgs = callback
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "image/*"
                    activityResultLauncher.launch(intent)
                }
            }, onCreateWindowListener)

        webView.addJavascriptInterface(WebViewInterface(this), "pfcenter")
    }

    /**
     * The webView's parent must be a ViewGroup. Popups are added to it with FrameLayout
     * MATCH_PARENT params.
     */
    private val container: ViewGroup
        get() = webView.parent as ViewGroup

    /**
     * With isLoginRequired, the URL goes through the web login host instead of loading directly.
     */
    protected fun loadData(url: String, isLoginRequired: Boolean = false) {
        Logger.d("### load Data $url")

        if (isLoginRequired) {
            refreshTokenIfNeededAndLoad(url)
        } else {
            webView.loadUrl(url)
        }
    }

    private fun refreshTokenIfNeededAndLoad(url: String) {
        // now is one minute ahead, so a token that expires within the next minute is refreshed. A
        // missing token or expiry also triggers a refresh.
        val now = Date(System.currentTimeMillis() + 1 * 60 * 1000)
        val needRefresh = TokenManager.instance.getToken()?.accessTokenExpiresAt?.before(now) ?: true

        if (needRefresh) {
            AuthApiClient.instance.refreshToken { _, error ->
                if (error != null) {
                    // A failed refresh clears the account and sends the user to login.
                    Toast.makeText(this, R.string.message_for_logout_confirm_simple, Toast.LENGTH_SHORT).show()
                    GlobalApplication.getInstance().clearAccountToStartLoginActivity()
                } else {
                    // Posts a body built from the target URL to the login host.
                    webView.postUrl(PhaseConfig.WEB_LOGIN_HOST, getPostData(url))
                }
            }
        } else {
            webView.postUrl(PhaseConfig.WEB_LOGIN_HOST, getPostData(url))
        }
    }

    /**
     * String.toByteArray encodes as UTF-8 by default.
     */
    private fun getPostData(url: String): ByteArray =
        BaseWebViewActivity.buildWebLoginHostUri(url).toByteArray()

    fun canGoBack(): Boolean {
        // Any popup counts as something to go back to, because back closes it.
        return if (existPopupWindow()) true else webView.canGoBack()
    }

    private fun createPopup() = WebView(this).apply {
        this@PlusFriendBaseWebViewActivity.init(this)
        // Fills the container and covers the main webView.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    private fun existPopupWindow(): Boolean = popupWindows.isNotEmpty()

    /**
     * Empty hook, also reached from the bridge's onRefresh.
     */
    override fun onRefresh() {
    }

    override fun receivedTitle(title: String) {
    }

    override fun showDialog() {
        // Avoids starting the indicator again while a fetch is running.
        if (!isFetching) {
            onStarted(true)
        }
    }

    override fun cancelDialog() {
        // The same onFinish(true) ends the indicator in openAction.
        onFinish(true)
    }

    override fun showConfirmDialog(message: String, cancelable: Boolean, positiveAction: (() -> Unit)?, cancelAction: (() -> Unit)?) {
        // Makes cancelAction run at most once. Dismiss fires after positive or cancel too, so it
        // calls cancelAction only when neither ran. For example, pressing positive sets handled,
        // and the dismiss that follows does nothing.
        var handled = false
        AlertDialog.Builder(this)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.alert_dialog_positive) { _, _ ->
                handled = true
                positiveAction?.invoke()
            }
            .setOnCancelListener {
                handled = true
                cancelAction?.invoke()
            }
            .setOnDismissListener { if (!handled) cancelAction?.invoke() }
            .show()
    }
}
