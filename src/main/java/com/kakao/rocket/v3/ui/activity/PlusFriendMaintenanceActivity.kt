/*
 * Shows a maintenance notice in a web view. startMaintenance launches it with a Maintenance
 * parcel, and parseIntent copies that into the view model before the page at VM.url loads. A
 * static isActive flag is set in onCreate and cleared in onDestroy, so startMaintenance does not
 * launch a second instance while one exists. On refresh, or when the activity comes back from
 * being stopped, it asks again for maintenance info: if maintenance is still on it shows the
 * maintenance dialog, otherwise it restarts the app.
 */
package com.kakao.rocket.v3.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.databinding.ActivityMaintenanceBinding
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.model.Maintenance
import com.kakao.rocket.tracker.MaintenanceNotificationPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendMaintenanceViewModel

class PlusFriendMaintenanceActivity : Hilt_PlusFriendMaintenanceActivity() {
    override val VM: PlusFriendMaintenanceViewModel by plusViewModels<PlusFriendMaintenanceViewModel>()

    private fun getMaintenanceInfo() {
        getMaintenanceInfo { maintenance ->
            if (maintenance != null && maintenance.isMaintenance) {
                showMaintenanceDialog(maintenance)
            } else {
                GlobalApplication.getInstance().restartApp()
            }
        }
    }

    override val webView: WebView get() = VB.webView

    private val VB by lazy { ActivityMaintenanceBinding.inflate(layoutInflater) }

    override fun handleWebViewBackWhenCannotGoBack() {
        finishAffinity()
    }

    override fun shouldHandleWebViewBackWhenCannotGoBack(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume { Tracker.track(MaintenanceNotificationPage) }
        // The flag lives in the companion object, so it is shared by every instance. It is set
        // before any loading so that startMaintenance calls made during creation are ignored.
        isActive = true
        setContentView(VB.root)
        // This must run before loadData so the view model holds this intent's Maintenance before
        // VM.url is read.
        parseIntent()
        initWebView()
        loadData(VM.url)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so a later startMaintenance can launch the screen again.
        isActive = false
        super.onDestroy()
    }

    override fun onError(error: PlusFriendApiResult.Error) {
        super.onError(error)
        // Only service-failure errors close this screen; other errors stop at the base handling.
        if (with(PlusFriendApiResult) { error.checkServiceFailure() }) {
            finish()
        }
    }

    private fun parseIntent() {
        // A missing extra leaves the previous VM.maintenance in place, which matters in
        // onNewIntent, where the view model is reused.
        intent.getParcelableExtra<Maintenance>(EXTRA_KEY_MAINTENANCE)?.let { maintenance ->
            VM.maintenance = maintenance
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        getMaintenanceInfo()
    }

    override fun onRestart() {
        super.onRestart()
        // Runs each time the activity returns from being stopped, so coming back from the
        // background checks the maintenance status again.
        getMaintenanceInfo()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, parseIntent would read the extras from the intent the activity was
        // created with, not the new ones.
        setIntent(intent)
        parseIntent()
        clearHistory()
        loadData(VM.url)
    }

    companion object {
        private const val EXTRA_KEY_MAINTENANCE = "maintenance"

        private var isActive = false
        fun isActive() = isActive

        fun startMaintenance(context: Context, maintenance: Maintenance) {
            // While an instance is alive, a call does nothing even if it carries a different
            // Maintenance, so the new data is not delivered.
            if(isActive()) {
                return
            }
            val intent = Intent(context, PlusFriendMaintenanceActivity::class.java)
            intent.putExtra(EXTRA_KEY_MAINTENANCE, maintenance)
            // With CLEAR_TOP and SINGLE_TOP, an instance already on top is reused through
            // onNewIntent instead of a new one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }
}
