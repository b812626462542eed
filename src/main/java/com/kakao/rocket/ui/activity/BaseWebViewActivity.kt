/*
 * Base activity for web view screens. On create it initializes the web view and registers a
 * back-press callback that is enabled only while the web view should handle back; subclasses call
 * onWebViewHistoryChanged to recompute that. A back press steps back in web history, or else
 * disables the callback and re-dispatches so normal activity back handling runs.
 * refreshTokenIfNeededAndLoad makes sure the access token is valid for at least another minute
 * before posting data to the web login host, and the companion builds that post body.
 */
package com.kakao.rocket.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.auth.AccessToken
import com.kakao.rocket.ui.layout.BaseWebViewLayout
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.TokenManager
import java.net.URLEncoder
import java.util.Date
import org.greenrobot.eventbus.Subscribe

@SuppressLint("setJavaScriptEnabled")
abstract class BaseWebViewActivity : BaseActivity<BaseWebViewLayout>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layout.initWebView()
        onBackPressedDispatcher.addCallback(this, webViewBackPressedCallback)
        // The callback is created disabled, so its state is set here from the current web history.
        updateWebViewBackCallback()
    }

    open fun onWebViewHistoryChanged() {
        updateWebViewBackCallback()
    }

    @Subscribe
    open fun onBackButtonClicked(event: BaseWebViewLayout.BackButtonClicked?) {
        onBackPressedDispatcher.onBackPressed()
    }

    open fun onReceivedTitle(title: String?) {}

    abstract fun loadUrl()

    protected open fun shouldHandleWebViewBackPressed(): Boolean = layout.canGoBack()

    private fun updateWebViewBackCallback() {
        webViewBackPressedCallback.isEnabled = shouldHandleWebViewBackPressed()
    }

    protected open fun handleWebViewBackPressed() {
        if (layout.canGoBack()) {
            layout.goBack()
        } else {
            // Disabling first keeps the dispatcher from routing this press back into the same
            // callback, so the next handler runs.
            webViewBackPressedCallback.isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }

    fun refreshTokenIfNeededAndLoad(postData: ByteArray) {
        // Refresh the access token first if it is missing or expires within the next minute
        val expiredDate = Date(System.currentTimeMillis() + 60000)
        // Example: an expiry 30 seconds from now is before the one-minute cutoff, so the token is
        // refreshed before the post.
        val expired =
            TokenManager.instance.token?.accessTokenExpiresAt?.before(expiredDate) ?: true
        if (expired) {
            AuthApiClient.instance.refreshToken { _, error ->
                if (null != error) {
                    Toast.makeText(
                        this,
                        R.string.message_for_logout_confirm_simple,
                        Toast.LENGTH_SHORT
                    ).show()
                    GlobalApplication.getInstance().clearAccountToStartLoginActivity()
                } else {
                    layout.postUrl(PhaseConfig.WEB_LOGIN_HOST, postData)
                }
            }
        } else {
            layout.postUrl(PhaseConfig.WEB_LOGIN_HOST, postData)
        }
    }

    /**
     * Property initializers run at construction, so this callback already exists when onCreate
     * registers it.
     */
    private val webViewBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            handleWebViewBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun buildWebLoginHostUri(url: String): String {
            return "token=" + URLEncoder.encode(AccessToken.get(), "utf-8") +
                "&token_type=" + URLEncoder.encode("api", "utf-8") +
                "&continue=" + URLEncoder.encode(url, "utf-8")
        }
    }
}
