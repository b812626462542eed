/*
 * Shows a service failure page in a web view at a URL passed through newIntent. parseIntent stores
 * that URL in the view model before it loads. On refresh, or when the activity returns from being
 * stopped, it asks for maintenance info: if maintenance is on it shows the maintenance dialog and
 * finishes, otherwise it restarts the app. Back with no web history finishes this activity and
 * those below it in the task.
 */
package com.kakao.rocket.v3.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.databinding.ActivityServiceFailureBinding
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.tracker.ServiceFailureNotificationPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendNoticeWebViewViewModel

class PlusFriendServiceFailureActivity : Hilt_PlusFriendServiceFailureActivity() {
    override val webView: WebView get() = VB.webView

    private val VB by lazy { ActivityServiceFailureBinding.inflate(layoutInflater) }

    override val VM: PlusFriendNoticeWebViewViewModel by plusViewModels<PlusFriendNoticeWebViewViewModel>()

    override fun handleWebViewBackWhenCannotGoBack() {
        // finishAffinity finishes this activity and every activity below it in the task that
        // shares its affinity, not just this screen.
        finishAffinity()
    }

    override fun shouldHandleWebViewBackWhenCannotGoBack(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume { Tracker.track(ServiceFailureNotificationPage) }
        setContentView(VB.root)
        // The URL must be parsed before loadData reads VM.url.
        parseIntent()
        initWebView()
        loadData(VM.url)
    }

    private fun parseIntent() {
        intent.extras?.let { bundle ->
            VM.url = requireNotNull(bundle.getString(EXTRA_KEY_URL))
        }
    }

    private fun getMaintenanceInfo() {
        getMaintenanceInfo { maintenance ->
            if (maintenance != null && maintenance.isMaintenance) {
                showMaintenanceDialog(maintenance)
                // Unlike the maintenance screen, this one closes right after showing the dialog,
                // so the failure page does not stay under it.
                finish()
            } else {
                GlobalApplication.getInstance().restartApp()
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        getMaintenanceInfo()
    }

    override fun onRestart() {
        super.onRestart()
        getMaintenanceInfo()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, parseIntent would read the old URL from the intent the activity was
        // created with.
        setIntent(intent)
        parseIntent()
        clearHistory()
        loadData(VM.url)
    }

    companion object {
        private const val EXTRA_KEY_URL = "url"

        /**
         * 플러스친구 서비스 장애 페이지의 intent를 리턴합니다.
         */
        fun newIntent(context: Context, url: String): Intent {
            val intent = Intent(context, PlusFriendServiceFailureActivity::class.java).apply {
                putExtra(EXTRA_KEY_URL, url)
                // If an instance is already on top, it receives this intent in onNewIntent and
                // reloads with the new URL.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            return intent
        }
    }
}
