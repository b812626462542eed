/*
 * Shows the notification list in Compose and routes user actions to the view model. When a
 * notification is tapped, it also opens that notification's landing target. onCreate registers
 * page tracking, then sets content that collects the view model's UI state, fetches once, and ends
 * the content-transition trace on Success or Error. A tap first goes through onItemClick and then
 * marks the item read, while a long press shows a text dump of the notification. After the content
 * is set, the shell trace is stopped and the push notification with
 * PushManager.ACTION_NOTIFICATION_ID is removed from the tray.
 */
package com.kakao.rocket.ui.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.log.ExceptionLogger
import com.kakao.rocket.log.NonCrashLogException
import com.kakao.rocket.model.UserSettingPreference
import com.kakao.rocket.performance.PerformanceContentTransitionTracer
import com.kakao.rocket.performance.PerformanceScreenTransitionTracer
import com.kakao.rocket.push.PushManager
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.tracker.NotificationBackClickEvent
import com.kakao.rocket.tracker.NotificationPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.model.IntegratedNotification
import com.kakao.rocket.ui.model.NotificationEvent
import com.kakao.rocket.ui.model.UiState
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.viewmodel.NewNotificationViewModel
import com.kakao.rocket.v4.collectAsStateWithLifecycle
import com.kakao.rocket.v3.ui.base.plusViewModels
import javax.inject.Inject

/**
 * 새로운 Compose UI를 사용하는 NotificationActivity
 */
class NewNotificationActivity : Hilt_NewNotificationActivity() {
    
    /**
     * Written only by onItemClick, which stores the landing URL's query value under
     * StringKeySet.from.
     */
    @Inject
    lateinit var userSettingPreference: UserSettingPreference
    
    override val viewModel: NewNotificationViewModel by plusViewModels()
    
    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            // Explicit intent with no extras or flags.
            return Intent(context, NewNotificationActivity::class.java)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume {
            Tracker.track(NotificationPage)
        }
        
        setContent {
            val uiState by viewModel.collectAsStateWithLifecycle()
            
            // 초기 데이터 로드
            LaunchedEffect(Unit) {
                viewModel.getNotifications()
            }
            
            // Restarts on every uiState change, and states other than Success and Error leave the
            // trace running.
            LaunchedEffect(uiState) {
                when (uiState) {
                    is UiState.Success -> {
                        PerformanceContentTransitionTracer.stopOnNextFrameCommit(
                            "screen_content_transition_navigation_activity_notification",
                            window.decorView
                        )
                    }
                    is UiState.Error -> {
                        PerformanceContentTransitionTracer.stopOnError(
                            "screen_content_transition_navigation_activity_notification"
                        )
                    }
                    else -> {}
                }
            }

            RocketTheme {
                NotificationScreen(
                    notificationState = uiState,
                    onEvent = { event ->
                        when (event) {
                            is NotificationEvent.NotificationClick -> {
                                // Navigation comes before marking read, and readNotification still
                                // runs when onItemClick returns early on a blank URL.
                                onItemClick(event.notification)
                                viewModel.readNotification(event.notification.notificationId)
                            }
                            is NotificationEvent.NotificationLongClick -> {
                                showDebugDialog(event.notification)
                            }
                            is NotificationEvent.Refresh -> {
                                viewModel.pullToRefresh()
                            }
                            is NotificationEvent.LoadMore -> {
                                viewModel.loadMore()
                            }
                            is NotificationEvent.Retry -> {
                                // Retry reuses the initial fetch path.
                                viewModel.getNotifications()
                            }
                        }
                    }
                )
            }
        }

        // Runs outside composition, so it fires once per onCreate rather than per recomposition.
        PerformanceScreenTransitionTracer.stopOnNextFrameCommit(
            "screen_shell_transition_navigation_activity_notification",
            window.decorView
        )
        
        // Clear notification
        try {
            // Any failure while looking up the service or cancelling is swallowed, so clearing the
            // tray never stops the screen from opening.
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            notificationManager.cancel(PushManager.ACTION_NOTIFICATION_ID)
        } catch (ignored: Exception) {
            // Ignore
        }
    }
    
    /**
     * 디버그용 상세 정보 다이얼로그
     */
    private fun showDebugDialog(notification: com.kakao.rocket.ui.model.IntegratedNotification) {
        // Nullable URLs print as the literal text null, so an absent value stays visible in the
        // dialog.
        val debugInfo = buildString {
            appendLine("=== Notification Debug Info ===")
            appendLine()
            appendLine("[Basic Info]")
            appendLine("notificationId: ${notification.notificationId}")
            appendLine("categoryId: ${notification.categoryId}")
            appendLine("isRead: ${notification.isRead}")
            appendLine()
            appendLine("[Content]")
            appendLine("title: ${notification.title}")
            appendLine("fullText: ${notification.fullText}")
            appendLine()
            appendLine("[Image]")
            appendLine("iconUrl: ${notification.iconUrl ?: "null"}")
            appendLine()
            appendLine("[Landing]")
            appendLine("landingUrl: ${notification.landingUrl ?: "null"}")
            appendLine()
            appendLine("[Time]")
            appendLine("createdAt: ${notification.createdAt}")
            appendLine("formatted: ${DateUtil.formatPostDisplayDate(this@NewNotificationActivity, notification.createdAt)}")
        }
        
        // The empty lambda makes dismissing the dialog do nothing further.
        RocketDialogUtils.showDialog(
            this,
            debugInfo,
            "Debug: Notification Data",
            { }
        )
    }
    
    fun onItemClick(notification: com.kakao.rocket.ui.model.IntegratedNotification) {
        try {
            // A null or blank URL exits silently, with no dialog shown.
            if (notification.landingUrl.isNullOrBlank()) return
            
            var uri: Uri? = null
            var landing: Landing = Landing.Error(null)
            
            // Any exception inside runCatching is discarded and landing stays Landing.Error(null),
            // so a malformed URL ends in the unknown-target dialog.
            runCatching {
                uri = Uri.parse(notification.landingUrl!!)
                // Because runCatching is inline, this return leaves onItemClick entirely: a URI
                // with scheme PfScheme.SCHEME and no host does nothing and shows no dialog.
                if (PfScheme.SCHEME == uri!!.scheme && uri!!.host.isNullOrBlank()) {
                    return
                }
                // This value is saved before PfScheme.parse runs, so it is kept even if parsing
                // then fails.
                uri!!.getQueryParameter(StringKeySet.from)?.let {
                    if (it.isNotEmpty()) {
                        userSettingPreference.setNotificationFrom(it)
                    }
                }
                landing = PfScheme.parse(uri!!)
            }
            
            when {
                // Branch order matters: Intro and needsSpaceSwitch() both come before the
                // ChatRoom/MainTab check, so such targets get the landing-based intent instead of
                // the raw URI.
                landing is Landing.Error -> {
                    RocketDialogUtils.showDialog(this, R.string.unknown_target_page)
                }
                landing is Landing.ActionNotification -> {
                    // No landing for action notifications
                }
                landing is Landing.Intro -> {
                    startActivity(MainActivity.getIntent(this, landing))
                }
                landing.needsSpaceSwitch() -> {
                    startActivity(MainActivity.getIntent(this, landing))
                }
                landing is Landing.ChatRoom || landing is Landing.MainTab -> {
                    // uri is non-null here because landing only leaves Error after uri has been
                    // assigned.
                    startActivity(MainActivity.getIntent(this, uri!!))
                }
                else -> {
                    // A null landingIntent means the tap does nothing; otherwise the extras are
                    // added before launch, and msgType only when present.
                    landing.landingIntent?.apply {
                        putExtra("extra_is_catch_exception", true)
                        notification.msgType?.let { putExtra("extra.msg.type", it) }
                        startActivity(this)
                    }
                }
            }
        } catch (e: UnsupportedOperationException) {
            // Only UnsupportedOperationException is caught; it is logged as non-crash and an error
            // dialog is shown, while other exceptions propagate.
            ExceptionLogger.logException(
                NonCrashLogException("notification landing failed: $notification.scheme", e)
            )
            RocketDialogUtils.showDialog(this, R.string.error_message_for_unknown_server_code)
        }
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up/home button records the back click, and navigation is still left to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            Tracker.track(NotificationBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }
}
