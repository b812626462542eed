/*
 * Serves as the launch screen. After a one-second pause it hands the incoming link URI to the view
 * model, then turns the view model's navigation events into activity starts, dialogs or a process
 * restart. It also watches the database migration work by tag and shows a progress layout driven
 * by two view-model flows. While that work is queued, a ten-second timer is armed that asks the
 * view model to cancel the migration. The work-info observer and onDestroy share that timer and
 * clear it. An event-bus handler closes the screen when a SplashActivityFinishEvent arrives.
 */
package com.kakao.rocket.splash

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.databinding.ActivitySplashBinding
import com.kakao.rocket.db.plusfriend.migration.PlusFriendMigrationHelper
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.EntrustmentAgreeActivity
import com.kakao.rocket.ui.activity.LoginActivity
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.SignupActivity
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.RocketDialogUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

/**
 * 앱 초기 진입 Activity. Activity 자체는 얇게 유지하고
 * 초기화 로직은 [SplashViewModel]에 위임한다.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    /**
     * Being an inner class, an instance can only be created through an existing SplashActivity
     * instance.
     */
    inner class SplashActivityFinishEvent

    override val skipMaintenanceCheck: Boolean = true
    override val useEdgeToEdgeInterop: Boolean = false

    private val binding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    override val viewModel: SplashViewModel by viewModels()

    /**
     * Holds the pending cancel-migration task; it is non-null only from enqueueTimer until the
     * next stopTimer.
     */
    private var migrationTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set up before super.onCreate with transparent light and dark
        // navigation-bar scrims; the next line stops the system from drawing its own contrast
        // scrim over them.
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT))
        window.isNavigationBarContrastEnforced = false
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        MetricsUtils.applyOrientationPolicyForLargeScreen(this)
        Tracker.init()

        // A task relaunched from the recents list gets its original intent again, data included,
        // so the URI is dropped to avoid replaying an old link.
        val isFromRecent = (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
        val uri = if (isFromRecent) null else intent.data

        // Tied to lifecycleScope, so if the activity is destroyed during the delay, init is never
        // called.
        lifecycleScope.launch {
            delay(1000) // 1초 딜레이 후 초기화
            viewModel.init(uri)
        }

        observeViewModel()
        observeMigrationProgress()
    }

    override fun onDestroy() {
        stopTimer()
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: SplashActivityFinishEvent) {
        finish()
    }

    // region 이벤트 관찰
    private fun observeViewModel() {
        lifecycleScope.launch {
            // collectLatest cancels a handler still suspended when a newer event arrives; none of
            // these branches suspend, so each one runs to completion.
            viewModel.navigationEvent.collectLatest { event ->
                when (event) {
                    is SplashViewModel.NavigationEvent.GoLogin -> {
                        // Resource ids 0 and 0 mean the login screen opens with no transition
                        // animation, unlike the other destinations.
                        val options = ActivityOptions.makeCustomAnimation(this@SplashActivity, 0, 0).toBundle()
                        startActivity(LoginActivity.getIntent(this@SplashActivity), options)
                        finish()
                    }
                    is SplashViewModel.NavigationEvent.GoSignUp -> {
                        startActivity(SignupActivity.getIntent(this@SplashActivity))
                        finish()
                    }
                    is SplashViewModel.NavigationEvent.GoEntrustmentAgree -> {
                        startActivity(EntrustmentAgreeActivity.getIntent(this@SplashActivity))
                        finish()
                    }
                    is SplashViewModel.NavigationEvent.GoMain -> {
                        startActivity(MainActivity.getIntent(this@SplashActivity, event.redirectLanding))
                        finish()
                    }
                    is SplashViewModel.NavigationEvent.ShowSuperAdminError -> {
                        // The splash stays open here. Only the dialog's ok action clears the
                        // account, and because the dialog is cancelable it can be dismissed
                        // without doing so.
                        RocketDialogUtils.showDialog(
                            // positiveListener 에서 GlobalApplication.getInstance().clearAccountToStartLoginActivity() 호출
                            this@SplashActivity, R.string.error_message_for_super_admin,
                            ok = { GlobalApplication.getInstance().clearAccountToStartLoginActivity() },
                            cancelable = true
                        )
                    }
                    is SplashViewModel.NavigationEvent.RestartApp -> {
                        restartApp()
                    }
                    is SplashViewModel.NavigationEvent.ShowNotEnoughStorageDialog -> {
                        RocketDialogUtils.showDialog(
                            this@SplashActivity, R.string.alert_message_for_migration_has_not_enough_stoarge,
                            ok = { event.onConfirm() }, cancelable = false
                        )
                    }
                    is SplashViewModel.NavigationEvent.ShowMigrationErrorDialog -> {
                        // needRestart picks the clear-database message. Both migration dialogs are
                        // non-cancelable, so the only way out is ok, which runs the event's own
                        // callback.
                        val messageId = if (event.needRestart) {
                            R.string.alert_message_for_migration_clear_database
                        } else {
                            R.string.alert_message_for_migration_error
                        }
                        RocketDialogUtils.showDialog(
                            this@SplashActivity, messageId,
                            ok = { event.onConfirm() }, cancelable = false
                        )
                    }
                    is SplashViewModel.NavigationEvent.None -> {
                    }
                }
            }
        }

        // 마이그레이션 UI 상태 관찰
        lifecycleScope.launch {
            viewModel.isMigrationInProgress.collectLatest { isInProgress ->
                binding.layMigration.visibility = if (isInProgress) View.VISIBLE else View.GONE
            }
        }

        lifecycleScope.launch {
            viewModel.migrationProgress.collectLatest { progress ->
                binding.migrationProgress.progress = progress
            }
        }
    }

    // endregion

    private fun observeMigrationProgress() {
        val workManager = PlusFriendMigrationHelper.workManager

        // Only the first WorkInfo for the tag drives the timer. For example, if the first entry is
        // RUNNING, the timer stops whatever the other entries are. Every state other than ENQUEUED
        // stops it, and the whole list still goes to the view model.
        workManager.getWorkInfosByTagLiveData("DatabaseMigrationWorker").observe(this, { workInfoList ->
            if (workInfoList.isEmpty()) return@observe

            when (workInfoList[0].state) {
                WorkInfo.State.ENQUEUED -> enqueueTimer()
                WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED -> stopTimer()
                else -> stopTimer()
            }

            viewModel.observeMigration(workInfoList)
        })
    }

    private fun enqueueTimer() {
        migrationTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the Timer's own background thread, so the cancel is posted
                    // to the main looper; it fires only if ten seconds pass without stopTimer.
                    Handler(Looper.getMainLooper()).post { viewModel.cancelMigration() }
                }
            }, 10000)
        }
    }

    /**
     * Does nothing when no timer is pending, so onDestroy and every non-queued state can call it
     * freely.
     */
    private fun stopTimer() {
        migrationTimer?.cancel()
        migrationTimer = null
    }

    /**
     * 앱 재시작
     */
    private fun restartApp() {
        // If the package has no launch intent, nothing happens: the app is neither restarted nor
        // exited. Otherwise the launcher activity is started in a cleared task and the process
        // exits with status 0, so the next launch runs in a fresh process.
        packageManager.getLaunchIntentForPackage(packageName)?.component?.let {
            startActivity(Intent.makeRestartActivityTask(it))
            Runtime.getRuntime().exit(0)
        }
    }
}
