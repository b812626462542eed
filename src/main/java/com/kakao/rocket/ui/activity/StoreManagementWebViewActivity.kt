package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
import com.kakao.rocket.R
import com.kakao.rocket.databinding.BaseWebViewLayoutBinding
import com.kakao.rocket.ui.layout.BaseWebViewLayout

class StoreManagementWebViewActivity : BaseWebViewActivity() {
    /**
     * A missing extra gives an empty string, not null.
     */
    private val url: String by lazy {
        intent.getStringExtra("url") ?: ""
    }

    private val webViewTitle: String? by lazy {
        intent.getStringExtra("webViewTitle")
    }

    private val withKakaoLogin: Boolean by lazy {
        intent.getBooleanExtra("withKakaoLogin", false)
    }

    private val businessInfoRegisterPage: Boolean by lazy {
        intent.getBooleanExtra("businessInfoRegisterPage", false)
    }

    /**
     * Popups in the order they were opened; the last one is on top and receives back presses
     * first.
     */
    private var popupWebViewList: MutableList<WebView> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The clients are set before loadUrl so the first page load already goes through them.
        layout.setWebViewClient(StoreManagementWebViewClient(this, layout))
        layout.setWebChromeClient(StoreManagementWebChromeClient(this, layout))
        // Enabled before loading so that pages calling window.open can reach onCreateWindow below.
        layout.setSupportMultipleWindows()

        // LOAD WEB_VIEW
        loadUrl()

        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        webViewTitle?.let {
            title = it
        }
    }

    override fun loadUrl() {
        // With the login flag, the page is requested by POST with a body built from url; otherwise
        // url is loaded directly.
        if (withKakaoLogin) {
            layout.postUrl("https://accounts.example/weblogin/token_login", getPostData())
        } else {
            layout.loadUrl(url)
        }
    }

    /**
     * Back is handled in order: top popup history, then closing the top popup, then main page
     * history, then leaving the screen.
     */
    override fun onBackPressed() {
        if (existPopupWindow()) {
            popupWebViewList.last().apply {
                if (canGoBack()) {
                    goBack()
                } else {
                    // A popup with no history is removed, revealing the one beneath it or the main
                    // page.
                    closePopupWebView(this)
                }
            }
        } else if (layout.canGoBack()) {
            layout.goBack()
        } else {
            hideKeyboard()
            // The keyboard is hidden before the activity closes.
            super.onBackPressed()
        }
    }

    private fun getPostData(): ByteArray {
        // The body is the string from buildWebLoginHostUri(url), encoded as UTF-8 bytes.
        return buildWebLoginHostUri(url).toByteArray()
    }

    inner class StoreManagementWebChromeClient(val activity: StoreManagementWebViewActivity, val layout: BaseWebViewLayout) : BaseWebViewLayout.BaseWebChromeClient(layout) {
        /*
         * Popup 창을 새 WebView 로 연다.
         * */
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            val newWebView = WebView(view.context)
            newWebView.settings.apply {
                javaScriptEnabled = true // 자바스크립트 사용을 허용한다.
                javaScriptCanOpenWindowsAutomatically = true // 자바스크립트가 window.open()을 사용할 수 있도록 한다.
                setSupportMultipleWindows(true)
            }
            // Popups get the same clients, so they can open nested popups and obey the close link
            // too.
            newWebView.webViewClient = StoreManagementWebViewClient(this@StoreManagementWebViewActivity, layout)
            newWebView.webChromeClient = StoreManagementWebChromeClient(this@StoreManagementWebViewActivity, layout)
            newWebView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            (layout.binding as BaseWebViewLayoutBinding).webviewContainer.addView(newWebView)
            popupWebViewList.add(newWebView)
            (resultMsg.obj as WebView.WebViewTransport).webView = newWebView
            resultMsg.sendToTarget()
            return true
        }

        /**
         * Called when a page closes its own window; views not in the list are ignored.
         */
        override fun onCloseWindow(window: WebView) {
            closePopupWebView(window)
        }
    }

    inner class StoreManagementWebViewClient(val activity: StoreManagementWebViewActivity, val layout: BaseWebViewLayout) : BaseWebViewLayout.BaseWebViewClient(layout) {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (businessInfoRegisterPage &&
                request?.url?.toString()?.lowercase()?.startsWith("pfcenter://close") == true
            ) {
                setResult(RESULT_OK)
                finish()
                return true
            }

            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun closePopupWebView(view: WebView?) {
        // Views not tracked here, such as the main page or an already closed popup, are left
        // alone, so a second close does nothing.
        if (popupWebViewList.size > 0 && popupWebViewList.contains(view)) {
            (layout.binding as BaseWebViewLayoutBinding).webviewContainer.removeView(view)
            popupWebViewList.remove(view)
            // destroy comes after the view is detached and untracked.
            view?.destroy()
        }
    }

    private fun existPopupWindow(): Boolean {
        return popupWebViewList.size > 0
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, url: String, webViewTitle: String? = null, withKakaoLogin: Boolean = false): Intent {
            return Intent(context, StoreManagementWebViewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("webViewTitle", webViewTitle)
                putExtra("withKakaoLogin", withKakaoLogin)
            }
        }

        fun newIntentForBusinessInfoRegister(context: Context, profileId: String? = ""): Intent {
            // The id fills the path segment; the default empty string leaves that segment empty,
            // and null is formatted as the text null.
            val url = String.format("https://partner-center.example/m/%s/verification/new?referer=channel_app", profileId)
            // The business-info page is always loaded with the login POST and the close-link
            // handling turned on.
            return newIntent(context, url, context.getString(R.string.label_business_info_submit_partner_info), true)
                .putExtra("businessInfoRegisterPage", true)
        }
    }
}
