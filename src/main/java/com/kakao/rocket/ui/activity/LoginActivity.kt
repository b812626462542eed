/*
 * Runs the login screen. After edge-to-edge setup it checks maintenance status, then either shows
 * a maintenance dialog or wires the layout's login stream. A login tap opens the chosen auth type
 * through LoginManager. A returned token triggers a fetch of the current user from rocketApi, a
 * second maintenance check, and routing to the entrustment, main or signup screen. Before the
 * buttons appear, a notification permission layout may be shown once. Each onward navigation posts
 * LoginActivityFinishEvent, which onEvent handles by finishing this activity.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.auth.LoginManager
import com.kakao.rocket.extension.setMargin
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.extension.ignoreWarning
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.User
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.layout.AbsLayout
import com.kakao.rocket.ui.layout.LoginLayout
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.PermissionUtils
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.AuthError
import com.kakao.sdk.user.UserApiClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LoginActivity : BaseActivity<LoginLayout>() {

    companion object {

        /**
         * Request code tied to the AfterPermissionGranted annotation below, which routes a grant
         * to afterPostNotificationPermission.
         */
        const val REQ_CODE_PERMISSIONS_POST_NOTIFICATIONS = 105

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }
    }

    /**
     * Deep link copied from the launching intent; it is passed to MainActivity on success and set
     * to null when the user fetch fails.
     */
    private var redirectLanding: Uri? = null

    override val useEdgeToEdgeInterop = false

    /**
     * Returns an empty launched Job, so callers still get a Job while nothing is checked.
     */
    override fun checkVersionInfo(): Job {
        // No version check on the login screen.
        return launch {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set before super.onCreate with a transparent navigation bar, and
        // contrast enforcement is turned off so the system does not tint that bar.
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        window.isNavigationBarContrastEnforced = false
        super.onCreate(savedInstanceState)
        MetricsUtils.applyOrientationPolicyForLargeScreen(this)

        // Keeps the account login button above the navigation bar by setting its bottom margin to
        // the bar inset plus dp_21 in pixels. For example, a 48px inset and a 63px dp_21 give a
        // 111px margin.
        ViewCompat.setOnApplyWindowInsetsListener(layout.binding.btnLoginAccount) { view, insets ->
            view.setMargin(
                bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom +
                    Metrics.getDimenToPixel(R.dimen.dp_21)
            )
            // Insets are returned unconsumed so other views still receive them.
            insets
        }

        Tracker.init()

        redirectLanding = intent.data
        // Clears the activity's intent once the deep link is held in redirectLanding.
        setIntent(null)

        getMaintenanceInfo {
            when {
                // A null maintenance result counts as no maintenance, so login wiring still runs.
                it != null && it.isMaintenance -> showMaintenanceDialog(it)

                else -> {
                    init()
                }
            }
        }
    }

    override fun onDestroy() {
        setIntent(null)
        super.onDestroy()
    }

    private fun init() {
        // Each auth type emitted by the layout becomes a LoginManager.open result pair: first is
        // the token, second the error. Only AuthError failures show a dialog with the status code.
        // The subscription is added to layout.disposable.
        layout.onLoginSubscribe
            .flatMapSingle { authType -> LoginManager.open(authType, this@LoginActivity) }
            .subscribe({ result ->
                val oAuthToken = result.first
                if (oAuthToken != null) {
                    doLoginSubscribe(Observable.just(oAuthToken))
                } else {
                    val error = result.second
                    if (error is AuthError) {
                        layout.showDialog(getString(R.string.login_fail_message, error.statusCode), null, true)
                    }
                }
            }, {})
            .addTo(layout.disposable)

        val appPref = PreferenceAccessor.pfAppPreference
        when {
            // The permission layout appears only while the flag is unset and permissions are
            // missing. The flag is set at once, so later launches go straight to the buttons even
            // if the prompt was never answered.
            !appPref.notiPermissionRequested && !hasAllPermissions() -> {
                showPermissionLayout()
                appPref.notiPermissionRequested = true
            }

            else -> {
                showLoginButton()
            }
        }
    }

    @Subscribe
    fun onEvent(event: LoginActivityFinishEvent) {
        finish()
    }

    private fun goMainActivity() {
        lifecycleScope.launch {
            // Starts MainActivity with the stored deep link, then posts the finish event.
            startActivity(MainActivity.getIntent(this@LoginActivity, redirectLanding))
            EventBus.getDefault().post(LoginActivityFinishEvent())
        }
    }

    private fun goEntrustmentAgreeActivity() {
        startActivity(EntrustmentAgreeActivity.getIntent(this@LoginActivity))
        EventBus.getDefault().post(LoginActivityFinishEvent())
    }

    private fun signUpPlusFriend() {
        startActivity(SignupActivity.getIntent(this@LoginActivity))
        EventBus.getDefault().post(LoginActivityFinishEvent())
    }

    override fun onResume() {
        super.onResume()

        hardware.deviceUUID
    }

    /**
     * Denial leads to the same path as a grant, so the login buttons appear after either outcome.
     */
    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>, isPermanentlyDenied: Boolean) {
        onAfterPermissionRequested()
    }

    @PermissionUtils.AfterPermissionGranted(REQ_CODE_PERMISSIONS_POST_NOTIFICATIONS)
    fun afterPostNotificationPermission() {
        onAfterPermissionRequested()
    }

    private fun showLoginButton() {
        // The button layout depends on whether the Kakao SDK reports KakaoTalk login as available.
        layout.showLoginButtons(UserApiClient.instance.isKakaoTalkLoginAvailable(this))
    }

    private fun hidePermissionLayout() {
        layout.hidePermissionLayout()
    }

    private fun showPermissionLayout() {
        layout.showPermissionLayout()
    }

    private fun onAfterPermissionRequested() {
        hidePermissionLayout()
        showLoginButton()
    }

    private fun hasAllPermissions() = PermissionUtils.hasPermissionsForLaunch(this)

    /**
     * The token value is not read; its emission only triggers the getMe call, bound to the layout
     * with no progress indicator. Results are then observed on the main thread.
     */
    private fun doLoginSubscribe(loginSingle: Observable<OAuthToken>) {
        loginSingle.flatMapSingle { token ->
            // Get me from RocketApi
            rocketApi.getMeBySingle()
                .compose(layout.bind<User>(AbsLayout.ProgressType.None, false))
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                getMaintenanceInfo {
                    // Maintenance is checked again after the user is fetched.
                    when {
                        it != null && it.isMaintenance -> {
                            showMaintenanceDialog(it)
                        }

                        else -> {
                            if (user.isVerticalSuperUser) {
                                // Super users get an error dialog whose action clears the account
                                // and restarts login; they are never stored.
                                layout.showDialog(R.string.error_message_for_super_admin, {
                                    GlobalApplication.instance.clearAccountToStartLoginActivity()
                                }, true)
                            } else {
                                // Set me
                                layout.hideLoginButtons()
                                // The user is stored before navigation, so the next screen can
                                // read it.
                                accountPreference.setMe(user)

                                if (user.needEntrustment) {
                                    goEntrustmentAgreeActivity()
                                } else {
                                    goMainActivity()
                                }
                            }
                        }
                    }
                }
            }, {
                // Any error is logged and reported, and the deep link is dropped. An ApiException
                // with HTTP 400 and code -1 leads to signup; any other error shows the login
                // buttons again.
                if (it != null) {
                    Logger.d(it)
                    CrashReporter.report(it)
                }
                redirectLanding = null
                when {
                    it is ApiException && it.kind == ApiException.Kind.HTTP && it.httpErrorCode == 400 && it.code == -1 -> {
                        signUpPlusFriend()
                    }

                    else -> {
                        showLoginButton()
                    }
                }
            })
            .ignoreWarning()
    }

    /**
     * Carries no data; only its type matters for EventBus dispatch to onEvent.
     */
    inner class LoginActivityFinishEvent

}
