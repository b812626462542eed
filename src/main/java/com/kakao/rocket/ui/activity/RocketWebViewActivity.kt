/*
 * Opens a web page described by a Redirection passed in the intent, posting login data built from
 * its URL. It also exposes a JavaScript bridge named pfcenter, whose close call finishes the
 * activity with RESULT_OK. A private web view client calls back into the activity after each page
 * load to toggle the up button and refresh the title. Back presses move back through web history
 * first. Only at the start of that history do they set a result and finish, and the redirection's
 * enableClose flag decides whether closing is allowed.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.MenuItem
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException.Redirection
import com.kakao.rocket.core.ime.getSafeDrawing
import com.kakao.rocket.extension.getCompatColor
import com.kakao.rocket.ui.layout.BaseWebViewLayout
import java.io.UnsupportedEncodingException

class RocketWebViewActivity : BaseWebViewActivity() {

    override val useEdgeToEdgeInterop: Boolean
        get() = false

    /**
     * Defaults to true when the extra is absent, although newIntent always sets it from the
     * redirection.
     */
    private val shouldReturnSuccessOnBackPress by lazy {
        intent.getBooleanExtra(
            EXTRA_SHOULD_RETURN_SUCCESS_ON_BACK_PRESS,
            true
        )
    }

    private val redirection by lazy {
        // The cast to a non-null Redirection throws if the intent lacks this extra, so the
        // activity must be started through newIntent.
        intent.getSerializableExtra(EXTRA_REDIRECTION) as Redirection
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        applySystemBarsInsets()

        layout.view.setBackgroundColor(getCompatColor(R.color.white))

        layout.setWebViewClient(RocketWebViewClient(this, layout))

        loadUrl()
    }

    private fun applySystemBarsInsets() {
        with(layout.binding) {
            // Pads the container by whatever getSafeDrawing yields on each inset pass, and returns
            // the insets unchanged so they keep propagating to other views.
            ViewCompat.setOnApplyWindowInsetsListener(webviewContainer) { view, insets ->
                val safeInsets = getSafeDrawing(insets)
                view.setPadding(
                    safeInsets.left,
                    safeInsets.top,
                    safeInsets.right,
                    safeInsets.bottom,
                )

                insets
            }
        }
    }

    override fun loadUrl() {
        refreshTokenIfNeededAndLoad(getPostData())

        layout.addJavascriptInterface(WebViewInterface(this), "pfcenter")
    }

    override fun shouldHandleWebViewBackPressed(): Boolean {
        return true
    }

    override fun handleWebViewBackPressed() {
        if (layout.canGoBack()) {
            layout.goBack()
        } else {
            // With closing disabled the process ends here, so the result code and finish below
            // take effect only when enableClose is true.
            if (!redirection.enableClose) {
                // enableClose 가 false 이면 프로세스를 종료한다
                Process.killProcess(Process.myPid())
            }

            val code = if (shouldReturnSuccessOnBackPress) {
                RESULT_OK
            } else {
                RESULT_CANCELED
            }

            setResult(code)

            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    @Throws(UnsupportedEncodingException::class)
    private fun getPostData(): ByteArray {
        val url = redirection.url
        // The redirection URL goes through buildWebLoginHostUri and is handed to
        // refreshTokenIfNeededAndLoad as UTF-8 bytes of post data.
        return BaseWebViewActivity.buildWebLoginHostUri(url).toByteArray(Charsets.UTF_8)
    }

    private fun onPageFinished() {
        supportActionBar?.setDisplayHomeAsUpEnabled(layout.canGoBack() || redirection.enableClose)
        refreshTitle()
    }

    private fun refreshTitle() {
        val webTitle = redirection.title ?: ""
        // When there is no web history and closing is disabled, onPageFinished hides the up arrow
        // and two spaces are prefixed to the title; for example, a title of "Help" becomes "
        // Help".
        val title = if (layout.canGoBack() || redirection.enableClose) {
            webTitle
        } else {
            "  $webTitle"
        }

        supportActionBar?.title = title
    }

    private class RocketWebViewClient(
        val activity: RocketWebViewActivity,
        layout: BaseWebViewLayout,
    ) : BaseWebViewLayout.BaseWebViewClient(layout) {
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            activity.onPageFinished()
        }
    }

    class WebViewInterface(val activity: RocketWebViewActivity) {

        @JavascriptInterface
        fun close(result: Boolean) {
            activity.setResult(RESULT_OK)
            activity.finish()
        }
    }

    companion object {

        private const val EXTRA_SHOULD_RETURN_SUCCESS_ON_BACK_PRESS =
            "should_return_success_on_back_press"
        private const val EXTRA_REDIRECTION = "redirection"

        @JvmStatic
        fun newIntent(context: Context, redirection: Redirection): Intent {
            return Intent(context, RocketWebViewActivity::class.java)
                .putExtra(EXTRA_REDIRECTION, redirection)
                .putExtra(EXTRA_SHOULD_RETURN_SUCCESS_ON_BACK_PRESS, redirection.shouldReturnSuccessOnBackPress)
        }
    }
}
