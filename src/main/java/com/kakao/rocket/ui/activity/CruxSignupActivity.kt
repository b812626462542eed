/*
 * Hosts a web sign-up page for a profile inside the base web view activity. loadUrl builds byte
 * data from the profile id, hands it to refreshTokenIfNeededAndLoad, and registers the "pfcenter"
 * JavaScript bridge. Through that bridge the page either reports its result, which is posted as a
 * CruxSignupDismissEvent before the activity closes, or asks to go back after an email edit. The
 * email is kept in needUpdateDspEmail until CruxSignupWebViewClient sees a sign-up host page
 * finish, and then it is pushed into that page by calling updateDspEmail. Back presses walk the
 * web history first.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.ui.layout.BaseWebViewLayout
import java.io.UnsupportedEncodingException
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CruxSignupActivity : BaseWebViewActivity() {
    /**
     * Written on the UI thread only when a back step was taken, then read and cleared by
     * CruxSignupWebViewClient.
     */
    private var needUpdateDspEmail : String? = null
    private val profileId : String? by lazy { intent.getStringExtra(EXTRA_PROFILE_ID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Installed before loadUrl, so the first page's onPageFinished already reaches this
        // client.
        layout.setWebViewClient(CruxSignupActivity.CruxSignupWebViewClient(this, layout))
        loadUrl()
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        refreshTitle()
    }

    @Throws(UnsupportedEncodingException::class)
    private fun getPostData() : ByteArray {
        return String.format(PhaseConfig.CRUX_SIGN_UP_HOST_WITH_PARAM, profileId)
                .run {
                    BaseWebViewActivity.buildWebLoginHostUri(this)
                }.run { toByteArray(Charsets.UTF_8) }
    }

    override fun loadUrl() {
        refreshTokenIfNeededAndLoad(getPostData())

        // Page scripts reach the WebViewInterface methods under the name "pfcenter".
        layout.addJavascriptInterface(WebViewInterface(this), "pfcenter")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun shouldHandleWebViewBackPressed(): Boolean {
        return true
    }

    /**
     * Goes back through the page history. Only on the first page does it post a failed dismiss
     * event and close the activity.
     */
    override fun handleWebViewBackPressed() {
        if (layout.canGoBack()) {
            layout.goBack()
        } else {
            EventBus.getDefault().post(CruxSignupDismissEvent(false))
            finish()
        }
    }

    private fun goBackAndRefreshDspEmailIfNeed (email: String?) {
        // JavascriptInterface methods run on a WebView background thread, so the navigation is
        // posted to the UI thread. If there is no history to go back to, the email is dropped.
        runOnUiThread {
            if(layout.canGoBack()) {
                layout.goBack()
                needUpdateDspEmail = email
            }
        }
    }

    private fun onPageFinished() {
        // The Up arrow shows only while web history exists.
        supportActionBar?.setDisplayHomeAsUpEnabled(layout.canGoBack())
        refreshTitle()
    }

    private fun refreshTitle() {
        val title = getString(R.string.dsp_sign_up_title)
        // Adds two leading spaces only on the first page, where the Up arrow is hidden.
        val actionBarTitle = if (!layout.canGoBack()) "  " + title else title
        supportActionBar?.title = actionBarTitle
    }

    /**
     * Both methods are called from page JavaScript. setSignupDspResult posts its result and closes
     * the activity whatever the value is.
     */
    class WebViewInterface(val activity: CruxSignupActivity) {
        @JavascriptInterface
        fun setSignupDspResult(result: Boolean) {
            EventBus.getDefault().post(CruxSignupDismissEvent(result))
            activity.finish()
        }

        @JavascriptInterface
        fun finishEditDspEmail(email: String?) {
            activity.goBackAndRefreshDspEmailIfNeed(email)
        }
    }

    companion object {
        private const val EXTRA_PROFILE_ID = "PROFILE_ID"

        @JvmStatic
        fun newIntent(context: Context, profileId: String): Intent =
                Intent(context, CruxSignupActivity::class.java)
                .putExtra(EXTRA_PROFILE_ID, profileId)
    }

    private class CruxSignupWebViewClient constructor(val activity: CruxSignupActivity, val layout: BaseWebViewLayout) : BaseWebViewLayout.BaseWebViewClient(layout) {
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)

            // Only a finished page under the sign-up host consumes the pending email. The script
            // runs 300 ms later, but the field is cleared at once, so each email edit is pushed
            // into a page only one time.
            url?.let { nonNullUrl ->
                if (nonNullUrl.startsWith(PhaseConfig.CRUX_SIGN_UP_HOST)) {
                    activity.needUpdateDspEmail?.let { email ->
                        view.postDelayed(
                                {
                                    // Quote the value so it stays a plain JavaScript string literal
                                    layout.loadUrl("javascript:updateDspEmail(${JSONObject.quote(email)});")
                                }
                        , 300)
                    }

                    activity.needUpdateDspEmail = null
                }
            }

            // Runs for every finished page, so the Up arrow and the title follow the history.
            activity.onPageFinished()
        }
    }


    /**
     * success is true only when the page calls setSignupDspResult(true). It is false when the page
     * reports false or when the user backs out of the first page.
     */
    class CruxSignupDismissEvent constructor(val success : Boolean)
}
