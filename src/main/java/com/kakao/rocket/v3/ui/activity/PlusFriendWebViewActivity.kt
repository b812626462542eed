/*
 * Hosts a web page in a WebView, reading its URL, title, login flag, result key and matching rules
 * from intent extras into the view model before loading the page. Each URL the page navigates to
 * or opens in a new window is tested against the view model's conditions; the first match may
 * store a query parameter as the activity result and is passed to emitEvent, which calls the
 * matching view model method. handleEvent acts on events collected from the view model's uiEvent
 * flow while the activity is started: finishing with the stored result, logging out, opening
 * profiles, or showing a toast or dialog.
 */
package com.kakao.rocket.v3.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.databinding.ActivityPlusFriendWebViewBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.feature.webview.handleExternalUri
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.ProfileListActivity
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.UriUtils
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendWebViewViewModel
import com.kakao.rocket.v3.ui.viewmodel.WebViewNavEvent
import com.kakao.rocket.v3.ui.viewmodel.WebViewUiEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlusFriendWebViewActivity : Hilt_PlusFriendWebViewActivity() {
    companion object {
        /**
         * Packs the launch options into extras under the same keys that parseIntent reads back;
         * the title goes under "webViewTitle", and by default the result key and title are empty
         * and the flags false.
         */
        fun newIntent(
            context: Context,
            url: String,
            conditions: Conditions? = null,
            resultKey: String = "",
            title: String = "",
            isLoginRequired: Boolean = false,
            isPdfRequired: Boolean = false,
            fromDynamicLink: Boolean = false
        ): Intent =
            Intent(context, PlusFriendWebViewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("conditions", conditions)
                putExtra("resultKey", resultKey)
                putExtra("webViewTitle", title)
                putExtra("isLoginRequired", isLoginRequired)
                putExtra("isPdfRequired", isPdfRequired)
                putExtra("fromDynamicLink", fromDynamicLink)
            }
    }

    /**
     * The delegate builds the view model on first access and stores its lazy in the shared
     * ObjectRef, so later reads return the same instance.
     */
    private val vmDelegate = PlusFriendWebViewViewModelDelegate(Ref.ObjectRef(), this)
    override val VM: PlusFriendWebViewViewModel by vmDelegate

    override val webView: WebView get() = VB.webView

    private var resultData: Intent? = null

    /**
     * Inflated once on first access and then shared by setContentView and the webView getter.
     */
    private val VB: ActivityPlusFriendWebViewBinding by lazy {
        ActivityPlusFriendWebViewBinding.inflate(layoutInflater)
    }

    //region onCreate()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VB.root)

        // parseIntent runs before the client is installed and the page is loaded, because
        // processConditions and loadData read the conditions, URL and login flag it puts into the
        // view model.
        parseIntent()
        initWebView()
        setWebClient(object : WebViewClient() {
            // Shows a back arrow while there is history to go back through and a close icon on the
            // first page, then refreshes the back callback so it matches.
            override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                if (webView.canGoBack()) {
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
                } else {
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.btn_close)
                }
                updateWebViewBackCallback()
                super.doUpdateVisitedHistory(view, url, isReload)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // External URIs are handed off first; returning true stops the WebView from
                // loading them itself.
                if (handleExternalUri(view, request.url)) {
                    return true
                }
                val scheme = request.url.scheme
                // A URI without a host cannot reach any condition, so it goes to default handling.
                val host = request.url.host ?: return super.shouldOverrideUrlLoading(view, request)
                val paths = request.url.pathSegments
                val params = request.url.params()
                if (processConditions(scheme, host, paths, params)) {
                    return true
                }
                if (scheme == "pfcenter" && host == "close") {
                    emitEvent(WebViewNavEvent.Finish)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        })

        loadData(VM.url, VM.isLoginRequired)
        initActionBar()
        observeViewModel()
    }
    //endregion

    override fun onCreateWindow(uri: Uri?): Boolean {
        // New-window requests are checked against the same conditions as in-page navigation; a
        // null URI or one without a host falls through to the base handling.
        val host = uri?.host ?: return super.onCreateWindow(uri)
        val scheme = uri.scheme
        val paths = uri.pathSegments
        val params = uri.params()
        if (processConditions(scheme, host, paths, params)) {
            return true
        }
        return super.onCreateWindow(uri)
    }

    override fun onPause() {
        super.onPause()
        // Once a logout has completed, pausing the screen takes the logout-to-intro path.
        if (VM.isLogoutDone) {
            VM.onLogoutAndGoIntro(); return
        }
    }

    private fun observeViewModel() {
        repeatOnStarted {
            // Titles use collectLatest, while UI events use collect so each event is handled in
            // full and in order.
            launch { VM.title.collectLatest { title -> this@PlusFriendWebViewActivity.title = title } }
            launch { VM.uiEvent.collect { event -> handleEvent(event) } }
        }
    }

    //region Internal
    private fun parseIntent() {
        // Without extras the view model keeps its defaults and nothing below runs.
        val parameters = intent.extras ?: return
        VM.conditions = parameters.getParcelable("conditions")
        VM.resultKey = parameters.getString("resultKey")
        parameters.getString("webViewTitle")?.let { VM.setTitle(it) }
        // A missing url extra throws IllegalArgumentException here, ending onCreate.
        VM.url = requireNotNull(parameters.getString("url"))
        VM.isLoginRequired = parameters.getBoolean("isLoginRequired")
        pdfRequired = parameters.getBoolean("isPdfRequired")
        // Login is only kept for web pages on trusted hosts
        if (VM.isLoginRequired && KStringUtils.isWebScheme(VM.url)) {
            // For a web URL whose host does not end with one of these suffixes, the flag is
            // cleared and loadData gets false; non-web URLs keep the flag as passed.
            if (!UriUtils.isValidHostEndWith(VM.url, ".service.example", ".service-kr.example", ".portal.example")) {
                VM.isLoginRequired = false
            }
        }
    }

    private fun processConditions(scheme: String?, host: String, paths: List<String>, params: Map<String, String>): Boolean {
        // Only the first condition that accepts the parsed URI is used; with no conditions or no
        // match, the URI is not consumed.
        val condition = VM.conditions?.conditions?.firstOrNull { condition ->
            condition(scheme, host, paths, params)
        } ?: return false

        Logger.d("Condition hit")
        // With a result key set, the first value of that query parameter becomes the result: key
        // "code" with ?code=42&code=7 gives extra code=42, and a missing parameter stores null.
        VM.resultKey.takeIf { Strings.isNotBlankOrNull(it) }?.let {
            val value = params[it]
            Logger.d("(key, value) = ($it, $value)")
            val intent = Intent().putExtra(it, value)
            resultData = intent
            setResult(RESULT_OK, intent)
        }

        Logger.d("### ${condition.uiEvent}")
        emitEvent(condition.uiEvent)

        // Navigation events consume the URI and clear the conditions, so later URIs no longer
        // match; other events let the load continue.
        if (condition.uiEvent is WebViewNavEvent) {
            VM.conditions = null
            return true
        }
        return false
    }
    //endregion

    private fun emitEvent(uiEvent: WebViewUiEvent) {
        // Forwards each event to the view model method that handles it; None does nothing.
        when (uiEvent) {
            WebViewNavEvent.GoProfiles -> VM.onGoProfiles()
            WebViewNavEvent.LogoutAndGoIntro -> VM.onLogoutAndGoIntro()
            WebViewNavEvent.Finish -> VM.onFinish()
            WebViewUiEvent.LogoutDone -> VM.onLogoutDone()
            is WebViewUiEvent.ShowToast -> VM.onShowToast(uiEvent.text)
            is WebViewUiEvent.ShowDialog -> VM.onShowDialog(uiEvent.text, uiEvent.cancelable)
            WebViewUiEvent.None -> Unit
        }
    }

    private fun handleEvent(event: WebViewUiEvent) {
        when (event) {
            WebViewNavEvent.LogoutAndGoIntro -> {
                GlobalApplication.getInstance().clearAccountToStartLoginActivity()
            }

            WebViewNavEvent.GoProfiles -> {
                // With a current biz space the profile list opens, otherwise the main screen.
                if (BizSpaceManager.hasCurrentBizSpace()) {
                    startActivity(ProfileListActivity.getIntent(this))
                } else {
                    startActivity(MainActivity.getIntent(this))
                }
            }

            WebViewNavEvent.Finish -> {
                // Passes along the result data set in processConditions, if any.
                setResult(RESULT_OK, resultData)
                finish()
            }

            // After logout the page history is cleared, so back navigation cannot return to pages
            // loaded before it.
            WebViewUiEvent.LogoutDone -> webView.clearHistory()
            is WebViewUiEvent.ShowToast -> Toast.makeText(this, event.text, Toast.LENGTH_SHORT).show()
            is WebViewUiEvent.ShowDialog -> {
                showConfirmDialog(event.text, event.cancelable)
            }

            WebViewUiEvent.None -> Unit
        }
    }
}

/**
 * Keeps only the first value of each query parameter: ?a=1&a=2&b= gives a=1 and b as an empty
 * string.
 */
private fun Uri.params(): Map<String, String> {
    val params = hashMapOf<String, String>()
    queryParameterNames.forEach { name ->
        val values = getQueryParameters(name)
        if (values.isNotEmpty()) {
            params[name] = values[0]
        }
    }
    return params
}
