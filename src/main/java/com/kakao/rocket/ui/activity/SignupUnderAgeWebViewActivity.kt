/*
 * Runs the guardian age check for under-age signup in a web view. It loads an auth page whose
 * continue parameter is RETURN_URL. The web view client watches every navigation for that URL and,
 * when it appears, reads the outcome from its query. It then finishes with RESULT_CODE_SUCCESS and
 * a token extra, or with RESULT_CODE_FAIL.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import java.util.Locale

class SignupUnderAgeWebViewActivity : BaseWebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The client has to be installed before loadUrl, or the first navigations would bypass the
        // return-URL check.
        this.initWeb()
        this.loadUrl()
    }

    fun initWeb() {
        layout.setWebViewClient(object : WebViewClient() {
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                onWebViewHistoryChanged()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Uses the finished page's title as the screen title when the page has one.
                val title = view?.getTitle()
                if (title != null) {
                    setTitle(title)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A case-insensitive substring match, so any URL containing the return address in
                // any letter case is treated as the result.
                if (url!!.lowercase(Locale.ROOT).contains(RETURN_URL.lowercase(Locale.ROOT))) {
                    val uri = Uri.parse(url)
                    // term_agreed defaults to false, so a missing parameter counts as failure.
                    val termAgreed = uri.getBooleanQueryParameter("term_agreed", false)
                    val token = uri.getQueryParameter("token")

                    // For example, ?term_agreed=true&token=abc finishes with RESULT_CODE_SUCCESS
                    // and a "token" extra of "abc". A missing or empty token, or
                    // term_agreed=false, finishes with RESULT_CODE_FAIL.
                    if (termAgreed && token != null && token.isNotEmpty()) {
                        val intent = Intent()
                        intent.putExtra("token", token)
                        setResult(RESULT_CODE_SUCCESS, intent)
                        finish()
                    } else {
                        setResult(RESULT_CODE_FAIL)
                        finish()
                    }

                    // Returning true keeps the web view from navigating to the custom-scheme
                    // return address.
                    return true
                }
                // Any other URL is loaded into the same view.
                view?.loadUrl(url)
                return false
            }
        })
    }

    public override fun loadUrl() {
        // Parameters are appended in numbered link/title pairs 1 to 3, each title taken from a
        // string resource. continue carries RETURN_URL, which the client above intercepts.
        val url: Uri = Uri.parse(PhaseConfig.GUARDIAN_AGE_AUTH_URL).buildUpon()
            .appendQueryParameter("auth_from", "pf")
            .appendQueryParameter("continue", RETURN_URL)
            .appendQueryParameter("link1", PhaseConfig.ROCKET_POLICY_TERMS)
            .appendQueryParameter("title1", getString(R.string.under_age_pf_term_text))
            .appendQueryParameter("link2", PhaseConfig.ROCKET_POLICY_ENTRUSTMENT)
            .appendQueryParameter("title2", getString(R.string.under_age_pf_entrustment_text))
            .appendQueryParameter("link3", "https://www.company.example/policy/privacy")
            .appendQueryParameter("title3", getString(R.string.under_age_pf_privacy_text))
            .build()

        layout.loadUrl(url.toString())
    }

    /**
     * Also updates the screen title when the page reports one.
     */
    override fun onReceivedTitle(title: String?) {
        if (title != null) {
            setTitle(title)
        }
    }

    companion object {
        const val RESULT_CODE_SUCCESS: Int = 1
        const val RESULT_CODE_FAIL: Int = 0

        /**
         * Must match the continue parameter sent in loadUrl, because shouldOverrideUrlLoading
         * looks for this value.
         */
        private const val RETURN_URL = "resultAgeAuth://guardian"

        fun getIntent(context: Context): Intent {
            return Intent(context, SignupUnderAgeWebViewActivity::class.java)
        }
    }
}
