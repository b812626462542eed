/*
 * Routes WebView chrome callbacks to optional collaborators: window creation and closing go to
 * OnCreateWindowListener, file-chooser requests go to OnFileChooserListener, and JS alerts, load
 * progress and page titles go to PlusFriendWebHandler. When a collaborator is null, the callback
 * uses the WebChromeClient default or returns false.
 */
package com.kakao.rocket.widget

import android.app.Activity
import android.net.Uri
import android.os.Message
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v3.ui.activity.PlusFriendWebHandler

class CommonWebChromeClient(
    private val webHandler: PlusFriendWebHandler? = null,
    private val onFileChooserListener: OnFileChooserListener? = null,
    private val onCreateWindowListener: OnCreateWindowListener? = null
) : WebChromeClient() {

    interface OnCreateWindowListener {
        fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean
        fun onCloseWindow(window: WebView)
    }
    interface OnFileChooserListener {
        fun onOpen(filePathCallback: ValueCallback<Array<Uri>>?, filChooserParam: FileChooserParams?)
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // When a listener is present, its result alone tells WebView whether the new window was
        // handled, and super is skipped.
        onCreateWindowListener?.let {
            return it.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onCloseWindow(window: WebView) {
        onCreateWindowListener?.let {
            it.onCloseWindow(window)
            return
        }
        super.onCloseWindow(window)
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        val context = view?.context
        // Returning false leaves the alert to WebView's default handling; this also covers a
        // non-Activity context and a finishing Activity.
        if (context !is Activity || context.isFinishing || message == null || webHandler == null) {
            return false
        }

        // The page's script waits until the JsResult is confirmed or cancelled, so each dialog
        // action settles it.
        webHandler?.showConfirmDialog(message, true, positiveAction = {
            result?.confirm()
        }, cancelAction = {
            result?.cancel()
        })
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        val handler = webHandler
        // Any progress below 100 shows the dialog again, so it stays up through intermediate
        // updates and is dismissed only at 100 or more.
        if (newProgress >= 100 && handler != null) {
            handler.cancelDialog()
        } else {
            handler?.showDialog()
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (title != null) webHandler?.receivedTitle(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {

        // Without a listener, false is returned. Listener failures are logged and the chooser is
        // cancelled. Otherwise delivering to filePathCallback is left to the listener.
        try {
            onFileChooserListener?.onOpen(filePathCallback, fileChooserParams) ?: return false
        }catch (e: Throwable) {
            Logger.e(e)
            filePathCallback?.onReceiveValue(null)
        }
        return true
    }

}
