/*
 * Shows the AI manager web page in a WebView activity. onCreate registers the back callback and
 * the "pfcenter_ai" bridge, then one coroutine runs fetchInfo and, after it, loadAiUrl, which
 * builds the URL from the view model and adds the "pfcenter" bridge. While the activity is
 * started, a true notUseAi value posts an alert event and closes the page. Back presses go to the
 * page's own handler first and fall back to WebView history, then to finishing. The companion
 * builds the launch intents: URL, needEncodedId flag and profile id.
 */
package com.kakao.rocket.ui.customweb

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.feature.webview.BaseWebViewActivity
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.ui.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class AiManageWebActivity : Hilt_AiManageWebActivity() {
    /**
     * Supplies loadUrl, needEncodedId, encodedId and the notUseAi flow that the rest of the
     * activity reads.
     */
    private val viewModel: AiManagerWebViewModel by viewModels()
    override val useNativeNavigationBar = false

    override val layoutRes = R.layout.activity_web_view
    override val whiteList: List<BaseWebViewActivity.WhiteListUrl> =
        listOf(BaseWebViewActivity.WhiteListUrl.TypeC(""))

    /**
     * Steps back through WebView history first; only with no history left does it finish with
     * RESULT_OK, the same result that close() from the page gives.
     */
    private fun goBack() {
        if (webChromeClient.canGoBack()) {
            webChromeClient.goBack()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from the start and tied to this activity's lifecycle, so it takes every back
        // press in place of the default finish.
        onBackPressedDispatcher.addCallback(this, aiBackPressedCallback)
        mainWebView?.addJavascriptInterface(AiWebViewInterface(this), "pfcenter_ai")

        // Both calls run in one coroutine, so the URL is read only after fetchInfo returns.
        lifecycleScope.launch {

            viewModel.fetchInfo()
            loadAiUrl()
        }

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on return;
            // collectLatest handles only the newest value.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.notUseAi.collectLatest {
                        // A false value does nothing; only true closes the page after MainActivity
                        // is told to alert.
                        if (it) {
                            EventBus.getDefault().post(MainActivity.AIManageAlertEvent())
                            finish()
                        }
                    }
                }
            }
        }
    }

    private fun loadAiUrl() {
        // With needEncodedId, loadUrl is a format pattern and encodedId fills its placeholder, so
        // a literal '%' in it must be written as "%%"; for example "message=a%%20b" formats back
        // to "message=a%20b".
        if (viewModel.needEncodedId)
            {
                val url = String.format(viewModel.loadUrl, viewModel.encodedId)
                loadUrl(url, true)
            } else loadUrl(viewModel.loadUrl, true)

            // Exposes the same three bridge methods as "pfcenter_ai", under a second name.
            mainWebView?.addJavascriptInterface(WebViewInterface(this), "pfcenter")
    }

    private val aiBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // When the page is in an error state its script is not asked, and native back runs at
            // once.
            if (this@AiManageWebActivity.isError) {
                goBack()
                return
            }
            val webView = mainWebView
            // With no WebView the press is consumed and nothing happens.
            if (webView != null) {
                // The page handles back first; native navigation only when it reports it did not.
                webView.evaluateJavascript("window.onBackClick()") { value ->
                    var jsBack = false
                    try {
                        // value is the script's JSON result; only "true" in any letter case counts
                        // as handled, so "null" from a missing function also leads to goBack.
                        jsBack = value.toBoolean()
                    } catch (e: Exception) {
                    }
                    if (!jsBack) {
                        goBack()
                    }
                }
            }
        }
    }

    /**
     * Bridge methods run off the UI thread, so the reload is posted to the WebView; it does
     * nothing when the WebView has no current URL.
     */
    fun reLogin() {
        this.mainWebView?.post {
            mainWebView?.url?.let { url -> loadUrl(url, true) }
        }

    }

    /**
     * Its methods are called from page script, not by native code.
     */
    class WebViewInterface(val activity: AiManageWebActivity) {
        @JavascriptInterface
        fun close() {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        @JavascriptInterface
        fun openWebBrowser(url: String) {
            // A blank or invalid URL shows the generic error toast; a valid one goes to whatever
            // external app handles ACTION_VIEW.
            if (!url.isBlank() && URLUtil.isValidUrl(url)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(intent)
            } else {
                Toast.makeText(
                    activity,
                    R.string.error_message_for_unknown_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        @JavascriptInterface
        fun reloadWithLogin() {
            activity.reLogin()
        }
    }

    companion object {
        @JvmStatic
        private fun newIntent(context: Context, url: String?, needEncodedId: Boolean = true): Intent {
            val intent = Intent(context, AiManageWebActivity::class.java)
            intent.putExtra(StringKeySet.url, url)
            intent.putExtra("needEncodedId", needEncodedId)
            return intent
        }

        /**
         * The default profile is read when this is called, not when the activity starts.
         */
        fun newIntentForAiManage(
            context: Context,
            profileId: Long = ProfileManager.currentProfileId
        ): Intent {
            val intent = newIntent(context, PhaseConfig.AI_MANAGE_URL)
            intent.putExtra(StringKeySet.profile_id, profileId)
            return intent
        }

        /**
         * Opens the AI manager at its knowledge form, filled with a chat log's message. The params
         * (e.g. "from") and the message go as query parameters; their '%' is doubled, since the
         * url is a format pattern for the encoded id (see loadAiUrl).
         */
        fun newIntentForAiKnowledgeCreate(
            context: Context,
            profileId: Long,
            params: Map<String, String>,
            message: String?
        ): Intent {
            // Each key and value is percent-encoded; for example {from=chat} with message "hi you"
            // gives "from=chat&message=hi%20you", later doubled to "hi%%20you". With no params and
            // a null message the query is null and no '?' is added.
            val query = Uri.Builder().apply {
                params.forEach { (key, value) -> appendQueryParameter(key, value) }
                message?.let { appendQueryParameter("message", it) }
            }.build().encodedQuery
            val url = PhaseConfig.AI_MANAGE_URL + "/knowledge/create" +
                (query?.let { "?" + it.replace("%", "%%") } ?: "")
            val intent = newIntent(context, url)
            intent.putExtra(StringKeySet.profile_id, profileId)
            return intent
        }
    }



    /**
     * Registered as "pfcenter_ai" in onCreate, before any page loads; it behaves like
     * WebViewInterface.
     */
    class AiWebViewInterface(val activity: AiManageWebActivity) {
        @JavascriptInterface
        fun close() {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        @JavascriptInterface
        fun openWebBrowser(url: String) {
            if (!url.isBlank() && URLUtil.isValidUrl(url)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(intent)
            } else {
                Toast.makeText(
                    activity,
                    R.string.error_message_for_unknown_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        @JavascriptInterface
        fun reloadWithLogin() {
            activity.reLogin()
        }
    }

}
