/*
 * Shows a message's statistics page in a web view after a token login. getIntent builds the page
 * URL and stores it as an intent extra. On creation, that URL is wrapped by buildWebLoginHostUri,
 * encoded as UTF-8 and POSTed to the login endpoint.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.log.Logger
import java.io.UnsupportedEncodingException

class MessageStatisticsActivity : BaseWebViewActivity() {

    /**
     * A getter, so the body is rebuilt on each read.
     */
    private val postData: ByteArray
        @Throws(UnsupportedEncodingException::class)
        get() = buildWebLoginHostUri(url).toByteArray(charset("UTF-8"))

    override fun loadUrl() {
        // A failure while building or posting the body is only logged, and the page stays
        // unloaded.
        try {
            layout.postUrl("https://accounts.kakao.com/weblogin/token_login", postData)
        } catch (e: Exception) {
            Logger.d(e.message)
        }
    }

    /**
     * Lazy so that the intent is read only after the activity has one; a missing extra yields an
     * empty string.
     */
    val url: String by lazy {
        intent.getStringExtra(StringKeySet.url) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadUrl()
    }

    companion object {
        fun getIntent(context: Context?, profileId: Int?, messageId: Long?): Intent {
            // %s formats a null id as the text "null" in the path.
            val url = String.format("https://center-pf.kakao.com/m/%s/statistics/messages/%s", profileId, messageId)
            val intent = Intent(context, MessageStatisticsActivity::class.java)
            intent.putExtra(StringKeySet.url, url)
            return intent
        }
    }
}
