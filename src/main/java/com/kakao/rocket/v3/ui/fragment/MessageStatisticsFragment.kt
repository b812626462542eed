/*
 * Shows a message's statistics page in a WebView, or an empty state when statistics are not
 * available. onCreateView checks the attach type and then the message itself, and either sets up
 * the WebView and loads it or fills the empty view. Loading POSTs a body built from the statistics
 * URL for the view model's profile and message ids to the web login host, refreshing the access
 * token first when needed. The binding exists only between onCreateView and onDestroyView, so the
 * asynchronous refresh callback reads it as nullable. The web handler's dialog callbacks drive the
 * base class's loading state.
 */
package com.kakao.rocket.v3.ui.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.databinding.MessageStatisticsFragmentLayoutBinding
import com.kakao.rocket.extension.clearAndDestroy
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.message.isStatisticsProvided
import com.kakao.rocket.ui.activity.BaseWebViewActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendWebHandler
import com.kakao.rocket.v3.ui.base.plusActivityViewModels
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel
import com.kakao.rocket.widget.CommonWebChromeClient
import com.kakao.rocket.widget.CommonWebViewClient
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.TokenManager

import java.util.Date

class MessageStatisticsFragment : Hilt_MessageStatisticsFragment(), PlusFriendWebHandler {

    private var _binding: MessageStatisticsFragmentLayoutBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val vb get() = _binding!!

    override val VM: MessageViewModel by plusActivityViewModels()

    private fun getPostData(): ByteArray {
        // The profile id and message id fill the template's format slots in that order.
        val url = String.format(PhaseConfig.MESSAGE_DETAIL_STATISTICS, VM.profileId, VM.messageId)
        // The login-host URI built around the statistics URL is sent as the POST body.
        return BaseWebViewActivity.buildWebLoginHostUri(url).toByteArray()
    }

    private fun initWebView() {
        vb.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY)

        vb.webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setSavePassword(false)
            setSaveFormData(false)
            domStorageEnabled = true
            textZoom = 100
            // Lets HTTP content load inside HTTPS pages in the browser's compatibility mode.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        vb.webView.webViewClient = CommonWebViewClient({}, null)
        vb.webView.webChromeClient = CommonWebChromeClient(this)
    }

    private fun loadUrl() {
        // Clears the back history so that earlier pages do not stay behind the freshly posted one.
        vb.webView.clearHistory()
        refreshTokenIfNeededAndLoad()
    }

    private fun refreshTokenIfNeededAndLoad() {

        // 만료까지 1분 이내로 남았거나 토큰이 없으면 refresh
        val tokenExpiresAt = Date(System.currentTimeMillis() + (1000 * 60))
        // For example, a token expiring 30 seconds from now falls before now plus 60 seconds, so
        // it is refreshed. A missing token or expiry time makes the elvis give true.
        val needsRefresh = TokenManager.instance.getToken()?.accessTokenExpiresAt?.before(tokenExpiresAt) ?: true

        if (needsRefresh) {

            AuthApiClient.instance.refreshToken { _, error ->
                if (error != null) {
                    // When the refresh fails the user is notified, and the account is cleared so
                    // the login screen starts.
                    context?.let { Toast.makeText(it, R.string.message_for_logout_confirm_simple, Toast.LENGTH_SHORT).show() }
                    GlobalApplication.instance.clearAccountToStartLoginActivity()
                } else {
                    // The callback can arrive after onDestroyView, so a null binding skips the
                    // load.
                    _binding?.webView?.postUrl(PhaseConfig.WEB_LOGIN_HOST, getPostData())
                }
            }
        } else {
            vb.webView.postUrl(PhaseConfig.WEB_LOGIN_HOST, getPostData())
        }
    }

    private fun webContentsDebuggingEnable() {
        WebView.setWebContentsDebuggingEnabled(true)
    }

    override fun cancelDialog() {
        // Ends loading through onFinish(true), which cancels the waiting dialog.
        onFinish(true)
    }

    override fun showDialog() {
        // The guard keeps the loading state from being started twice while a fetch is running.
        if (!isFetching) {
            onStarted(true)
        }
    }

    override fun onRefresh() {

    }

    override fun receivedTitle(title: String) {

    }

    override fun showConfirmDialog(message: String, cancelable: Boolean, positiveAction: (() -> Unit)?, cancelAction: (() -> Unit)?) {

        // Makes cancelAction run at most once. A dismiss that follows a positive click or a cancel
        // does nothing more, and a dismiss with neither runs cancelAction.
        var handled = false
        AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.alert_dialog_positive) { _, _ ->
                    handled = true
                    positiveAction?.invoke()
                }
                .setOnCancelListener {
                    handled = true
                    cancelAction?.invoke()
                }
                .setOnDismissListener {
                    if (!handled) {
                        cancelAction?.invoke()
                    }
                }
                .show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = MessageStatisticsFragmentLayoutBinding.inflate(layoutInflater, container, false)

        // The first check is on the attach type and the second is on the message. Only when both
        // pass does the WebView load.
        if (isStatisticsProvided(VM.message?.attachType)) {

            if (VM.message?.isStatisticsProvided() == true) {

                vb.webView.visible()
                vb.emptyView.gone()

                initWebView()
                loadUrl()
            } else {

                // The message's attach type supports statistics but this message does not, so the
                // draft title and HTML description are shown.
                vb.webView.gone()
                vb.emptyView.visible()

                vb.emptyViewDesc.visible()
                vb.emptyViewTitle.text = getString(R.string.message_statistics_not_provided_in_draft_title)
                vb.emptyViewDesc.text = Html.fromHtml(getString(R.string.message_statistics_not_provided_in_draft_description), Html.FROM_HTML_MODE_LEGACY)
            }
        } else {

            // The attach type gets no statistics, so the empty view keeps its layout's default
            // content.
            vb.webView.gone()
            vb.emptyView.visible()
        }

        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed and detached before the binding reference is dropped.
        vb.webView.clearAndDestroy()
        vb.root.removeAllViews()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        vb.webView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        vb.webView?.onPause()
    }
}
