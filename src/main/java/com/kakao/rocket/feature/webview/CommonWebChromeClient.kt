/*
 * Base WebChromeClient that keeps a stack of popup WebViews above mainWebView, where the last
 * popup is the current one. onCreateWindow pushes a popup; goBack, closePopupWindows and
 * onCloseWindow pop one. Each change adds or removes the view in webViewContainer and calls the
 * onPopupWindowsChanged hook. Subclasses supply the container, the result launcher and the WebView
 * setup. File choosing is reduced to an image pick, and JavaScript alerts are shown as app
 * dialogs.
 */
package com.kakao.rocket.feature.webview

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v4.Activity

abstract class CommonWebChromeClient :
    WebChromeClient() {
    var mainWebView: WebView? = null
    var fileUploadMessages: ValueCallback<Array<Uri>>? = null
    private val popupWindows = mutableListOf<WebView>()

    abstract val resultLauncher: ActivityResultLauncher<Intent>
    abstract fun initWebView(webView: WebView)
    abstract val webViewContainer: ViewGroup?

    fun currentWebView(): WebView? {
        return if (popupWindows.isNotEmpty()) {
            popupWindows.last()
        } else {
            mainWebView
        }
    }

    fun getPopupWindows(): WebView? {
        return if (popupWindows.isNotEmpty()) return popupWindows.last() else null
    }

    /**
     * Any open popup counts as navigable, because goBack closes the top popup once it has no
     * history of its own.
     */
    fun canGoBack(): Boolean {
        return if (popupWindows.isNotEmpty()) true else mainWebView?.canGoBack() == true
    }

    /**
     * For example, with two popups where the top one has no history, the top popup is removed and
     * destroyed, and the remaining popup becomes currentWebView.
     */
    fun goBack() {
        if (popupWindows.isNotEmpty()) {
            val webView = popupWindows.last()
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                // The view is detached from the container before destroy(), then dropped from the
                // stack.
                webViewContainer?.removeView(webView)
                popupWindows.removeAt(popupWindows.size - 1)
                webView.destroy()
                onPopupWindowsChanged()
            }
        } else {
            mainWebView?.goBack()
        }
    }

    fun closePopupWindows() {
        if (popupWindows.isNotEmpty()) {
            val webView = popupWindows.removeAt(popupWindows.size - 1)
            webViewContainer?.removeView(webView)
            webView.destroy()
            onPopupWindowsChanged()
        }
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean {
        // The URL comes from the hit test of the originating view, not from resultMsg.
        val url = view.hitTestResult.extra
        Logger.dt("CommonWebChromeClient", "onCreateWindow url: $url")

        val uri = url?.let { Uri.parse(url) }
        // When handleExternalUri returns true, no window is created and false tells WebView the
        // request was not handled.
        if (handleExternalUri(view, uri)) {
            return false
        }

        val newWebView =
            WebView(view.context).apply {
                initWebView(this)
            }
        webViewContainer?.addView(newWebView)
        popupWindows.add(newWebView)
        onPopupWindowsChanged()
        (resultMsg?.obj as WebView.WebViewTransport).setWebView(newWebView)
        resultMsg.sendToTarget()
        return true
    }

    /**
     * Always closes the top popup, whichever window is passed in.
     */
    override fun onCloseWindow(window: WebView?) {
        closePopupWindows()
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        try {
            Logger.dt("CommonWebViewClient", "onShowFileChooser")
            // The callback is kept for the subclass's launcher result, and returning true tells
            // WebView that the app will answer it.
            fileUploadMessages = filePathCallback
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            if (fileChooserParams != null && fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }

            resultLauncher.launch(intent)
        } catch (e: Exception) {
            Logger.et("CommonWebChromeClient", e)
        }
        return true
    }

    protected open fun onPopupWindowsChanged() {
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        val activity = view?.context as? Activity

        // Returning false lets WebView apply its default handling when there is no usable activity
        // or no message.
        if (activity == null || activity.isFinishing) return false
        message ?: return false

        RocketDialogUtils.showDialog(
            context = activity,
            message = message,
            ok = { result?.confirm() },
            cancel = { result?.cancel() },
        )
        return true
    }
}
