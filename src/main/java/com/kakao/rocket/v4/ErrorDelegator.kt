/*
 * Routes API errors to user-facing handling. onCommonError asks CommonErrorClassifier for a type,
 * returns false for NotHandled so the caller can handle the error, and otherwise dispatches in
 * handleCommonError to a toast, a confirm dialog, a screen change or a web-view redirection
 * through the caller's RedirectionLauncher. Dialog confirm callbacks receive the context resolved
 * to an Activity. The one piece of shared state is a redirection dialog that is created lazily and
 * then reused; isShowingRedirectionErrorDialog reports on it.
 */
package com.kakao.rocket.v4

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.extension.activity
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.service.isBizSpaceNotFound
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.RocketWebViewActivity
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.activity.PlusFriendServiceFailureActivity
import com.kakao.rocket.widget.RedirectionErrorDialog
import org.greenrobot.eventbus.EventBus

class ErrorDelegator {

    /**
     * Built with the context of the first redirection that carries a message, and then reused by
     * later calls even when they pass a different context.
     */
    private var redirectionErrorDialog: RedirectionErrorDialog? = null

    /**
     * The block runs only if the context resolves to an Activity; otherwise confirming does
     * nothing beyond what the dialog itself does.
     */
    private fun showErrorMessage(context: Context, message: String, cancelable: Boolean, block: (Activity) -> Unit) {
        RocketDialog.with(context).apply {
            setMessage(message)
            setCancelable(cancelable)
            setPositiveButton(R.string.confirm) { _, _ ->
                getAsActivity(context)?.let(block)
            }
        }.show()
    }

    /**
     * On confirm, the screen is finished only when error.finishViewOnError is set.
     */
    fun showErrorMessage(context: Context, error: Error) {
        showErrorMessage(context, error.message(), error.cancelable) {
            finishViewOnError(it, error)
        }
    }

    private fun finishViewOnError(context: Context, error: Error) {
        if (error.finishViewOnError) {
            getAsActivity(context)?.finish()
        }
    }

    private fun getAsActivity(context: Context) = context.activity

    private fun handleCommonError(
        context: Context,
        error: Error,
        errorType: CommonErrorType,
        redirectionLauncher: RedirectionLauncher
    ) {
        // The NotHandled branch only logs, because onCommonError returns before reaching here for
        // that type.
        when (errorType) {
            CommonErrorType.Unauthorized -> {
                toast(R.string.message_for_logout_confirm_simple)
                GlobalApplication.getInstance().clearAccountToStartLoginActivity()
            }

            CommonErrorType.Forbidden -> {
                toast(R.string.error_message_for_403)
                moveToIntroOrMain(context)
            }

            CommonErrorType.ForbiddenWithRedirection -> {
                handleRedirectionOrShowError(context, error, redirectionLauncher)
            }

            CommonErrorType.NotFound -> {
                // A biz-space not-found error passes the generic string to error.message; any
                // other not-found error always shows the generic string. Either way, confirm
                // finishes the activity whatever finishViewOnError says.
                val message = if (error.isBizSpaceNotFound()) {
                    error.message(R.string.error_message_for_not_found_normal)
                } else {
                    context.getString(R.string.error_message_for_not_found_normal)
                }
                showErrorMessage(context, message, error.cancelable) {
                    it.finish()
                }
            }

            CommonErrorType.ServiceUnavailable -> {
                // If the url does not pass Strings.isNotEmptyOrNull, nothing is shown, but
                // onCommonError still reports the error as handled.
                serviceErrorNotice(context, error.url)
            }

            CommonErrorType.ChannelUnavailable -> {
                // Confirm ignores finishViewOnError and sends the user home instead.
                showErrorMessage(context, error.message(), error.cancelable, this::moveToHomeAndRefresh)
            }

            CommonErrorType.Redirection -> {
                handleRedirectionOrShowError(context, error, redirectionLauncher)
            }

            CommonErrorType.NotHandled -> {
                Logger.e("handleCommonError called with NotHandled type - this should not happen")
            }
        }
    }

    // With a message, asks in a dialog before redirecting; without one, redirects at once.
    private fun handleRedirectionOrShowError(
        context: Context,
        error: Error,
        redirectionLauncher: RedirectionLauncher
    ) {
        // With no redirection data, both branches are skipped and the plain error dialog at the
        // end is shown instead.
        error.redirection?.let { redirection ->
            val launchAction = {
                val redirectionData = ApiException.Redirection().apply {
                    url = redirection.url
                    title = redirection.title
                    enableClose = redirection.enableClose
                    shouldReturnSuccessOnBackPress = redirection.shouldReturnSuccessOnBackPress
                }
                redirectionLauncher.launchRedirection(RocketWebViewActivity.newIntent(context, redirectionData))
            }

            when {
                !error.message.isNullOrEmpty() -> {
                    if (redirectionErrorDialog == null) {
                        redirectionErrorDialog = RedirectionErrorDialog(context)
                    }
                    // The third callback clears the launcher's pending action, so whatever it
                    // queued for this redirection is dropped on that path.
                    redirectionErrorDialog?.show(
                        error.message(),
                        launchAction,
                        { redirectionLauncher.clearPendingAction() },
                        null,
                        redirection.enableClose,
                        false
                    )
                    // Both branches return so that the fallback dialog below never appears
                    // alongside a redirection.
                    return
                }
                else -> {
                    launchAction()
                    return
                }
            }
        }

        showErrorMessage(context, error.message(), error.cancelable) {
            finishViewOnError(it, error)
        }
    }

    private fun moveToHomeAndRefresh(activity: Activity) {
        // The event is posted first so that an existing MainActivity switches to home. A new
        // MainActivity is started only when the current activity is a different screen.
        EventBus.getDefault().post(MainActivity.MoveToHomeEvent())
        if (activity !is MainActivity) {
            activity.startActivity(MainActivity.getIntent(activity))
        }
    }

    private fun moveToIntroOrMain(context: Context) {
        // Inside MainActivity only the intro event is posted. From other screens, cached channel
        // and biz-space state is cleared before MainActivity is launched.
        if (context is MainActivity) {
            EventBus.getDefault().post(MainActivity.MoveToIntroEvent())
        } else {
            ProfileManager.clearChannelDetails()
            BizSpaceManager.clear()
            context.startActivity(MainActivity.getIntent(context))
        }
    }

    private fun serviceErrorNotice(context: Context, url: String?) {
        if (Strings.isNotEmptyOrNull(url)) {
            context.startActivity(PlusFriendServiceFailureActivity.newIntent(context, url!!))
        }
    }

    /**
     * False until the first redirection dialog has been created.
     */
    val isShowingRedirectionErrorDialog: Boolean
        get() = redirectionErrorDialog?.isShowing ?: false

    /**
     * Logs every error before classifying it. Returns true when the error was consumed here, and
     * false only for NotHandled.
     */
    fun onCommonError(context: Context, error: Error, redirectionLauncher: RedirectionLauncher): Boolean {
        Logger.e("onError::$error")

        val errorType = CommonErrorClassifier.classify(error)

        if (errorType == CommonErrorType.NotHandled) {
            return false
        }

        handleCommonError(context, error, errorType, redirectionLauncher)
        return true
    }

    /**
     * Supplied by the caller. launchRedirection receives the web-view intent, and
     * clearPendingAction is the third callback given to the redirection dialog.
     */
    interface RedirectionLauncher {
        fun launchRedirection(intent: Intent)
        fun clearPendingAction()
    }
}
