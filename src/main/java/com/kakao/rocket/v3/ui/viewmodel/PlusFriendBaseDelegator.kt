/*
 * Turns what a PlusFriendBaseViewModel publishes into visible effects: alert dialogs, toasts, a
 * waiting dialog, maintenance notices and error handling. When observeViewModel is true,
 * construction subscribes to the view model's streams through lifecycleOwner. A null model means
 * nothing is observed and getMaintenanceInfo does nothing. Each error is first given to
 * onCommonError. If CommonErrorClassifier returns a type other than NotHandled, the error is
 * dispatched to logout, navigation, a service notice or redirection. Otherwise an alert shows its
 * message and may close the screen after OK. Closing the screen and finding the host activity both
 * depend on whether lifecycleOwner is an activity or a fragment.
 */
package com.kakao.rocket.v3.ui.viewmodel

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Maintenance
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.RocketWebViewActivity
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment
import com.kakao.rocket.v4.CommonErrorClassifier
import com.kakao.rocket.v4.CommonErrorType
import com.kakao.rocket.widget.RedirectionErrorDialog
import com.kakao.rocket.widget.WaitingDialog
import org.greenrobot.eventbus.EventBus

/**
 * BaseViewModel 에서 노출된 member 들을 UI 와 연결해주는 Delegator 클래스
 *
 * @param context: 다이얼로그, 토스트, 화면 이동에 사용하는 Context
 * @param lifecycleOwner: ViewModel 관찰 및 화면 종료 처리에 사용하는 LifecycleOwner
 * @param model: 관찰할 [PlusFriendBaseViewModel] (null-able)
 */
class PlusFriendBaseDelegator(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    model: PlusFriendBaseViewModel?,
    val observeViewModel: Boolean = true
) {

    /**
     * Holds the constructor's model unchanged, and it may be null. It is declared before init, so
     * it is already assigned when init subscribes.
     */
    val VM: PlusFriendBaseViewModel? = model

    init {
        if (this.observeViewModel) {
            observeBaseViewModel()
        }
    }

    private fun observeBaseViewModel() {
        // When VM is null, no stream is subscribed and none of the callbacks below ever run.
        VM?.let { vm ->
            vm.showAlertMessageId.invoke(lifecycleOwner, false) { messageId ->
                messageId?.let { showAlertMessage(context.getString(it)) }
            }
            // Empty strings are dropped, so the view model can emit "" without a blank dialog
            // appearing.
            vm.showAlertMessage.invoke(lifecycleOwner, false) { message ->
                if (message.isNotEmpty()) showAlertMessage(message)
            }
            // The pair's first value is the message and the second is the action run when OK is
            // pressed. An empty message suppresses the dialog and also its action.
            vm.showAlertMessageForAction.invoke(lifecycleOwner, false) {
                if (it.first.isNotEmpty()) showAlertMessage(it.first, it.second)
            }
            vm.showLoading.invoke(lifecycleOwner, false) { show ->
                this.showLoading(show)
            }
            vm.showToastMessageId.invoke(lifecycleOwner, false) { messageId ->
                messageId?.let { showToast(context.getString(it)) }
            }
            vm.showToastMessage.invoke(lifecycleOwner, false) { message ->
                if (message.isNotEmpty()) showToast(message)
            }
            // Null errors are ignored. For any other error, the common handler runs first, and the
            // plain message alert appears only when that handler returns false.
            vm.onError.invoke(lifecycleOwner, false) { error ->
                error?.let {
                    onCommonError(it).also { result ->
                        if (!result) {
                            showErrorMessage(it)
                        }
                    }
                }
            }
            vm.showMaintenanceAlert.invoke(lifecycleOwner, false) { maintenance ->
                showMaintenanceDialog(maintenance)
            }
        }
    }

    private fun showMaintenanceDialog(maintenance: Maintenance) {
        // The notice is shown only when a PlusFriendBaseActivity can be found, either directly or
        // as the fragment's host. Otherwise the maintenance info is dropped.
        getBaseActivity()?.showMaintenanceDialog(maintenance)
    }

    fun getMaintenanceInfo(action: ((maintenance: Maintenance) -> Unit)? = null) {
        VM?.getMaintenanceInfo(action)
    }

    fun showLoading(show: Boolean) {
        if (show) {
            // Showing needs the context, but cancelling does not take one.
            WaitingDialog.showWaitingDialog(context)
        } else {
            WaitingDialog.cancelWaitingDialog()
        }
    }

    fun showToast(message: String) {
        message.toast()
    }

    private fun showAlertMessage(message: String, doOk: (() -> Unit)? = null) {
        // The OK callback wraps doOk, so passing null just closes the dialog.
        RocketDialogUtils.showDialog(context, message, null, { doOk?.invoke() })
    }

    private fun serviceErrorNotice(url: String?) {
        getBaseActivity()?.serviceErrorNotice(url)
    }

    /**
     * 에러 메시지를 alert 로 보여주고, 확인 시 필요한 경우 화면을 종료
     */
    fun showErrorMessage(error: PlusFriendApiResult.Error) {
        // After OK, the screen closes only if the error's finishViewOnError flag is set.
        showAlertMessage(error.message()) {
            finishViewOnError(error)
        }
    }

    /**
     * A common error is handled as such; any other error is shown as its message.
     */
    fun processError(error: PlusFriendApiResult.Error) {
        // Follows the same path as the onError observer, so callers can send errors that do not
        // come through the view model.
        if (!onCommonError(error)) {
            showErrorMessage(error)
        }
    }

    /**
     * 공통 에러로 분류되면 처리하고 true, 분류되지 않으면 false 를 반환
     */
    fun onCommonError(error: PlusFriendApiResult.Error): Boolean {
        // Logs at error level on every call, including for errors that turn out not to be common.
        Logger.e("onCommonError:{$error}")
        Logger.e("lifecycleOwner:{$lifecycleOwner}")
        Logger.e("viewModel:{$VM}")

        val errorType = CommonErrorClassifier.classify(error)
        // A NotHandled result does nothing beyond the logging above, which leaves the caller free
        // to show the message itself.
        if (errorType == CommonErrorType.NotHandled) return false

        handleCommonError(error, errorType)
        return true
    }

    /**
     * 에러 타입에 따른 공통 에러 처리
     */
    private fun handleCommonError(error: PlusFriendApiResult.Error, errorType: CommonErrorType) {
        when (errorType) {
            CommonErrorType.Unauthorized -> {
                R.string.message_for_logout_confirm_simple.toast()
                // Shows a toast first, then clears the account and starts the login screen.
                GlobalApplication.getInstance().clearAccountToStartLoginActivity()
            }
            CommonErrorType.Forbidden -> {
                R.string.error_message_for_403.toast()
                // Shows a toast, then navigates away.
                moveToIntroOrMain()
            }
            CommonErrorType.ForbiddenWithRedirection -> {
                handleRedirectionOrShowError(context, error)
            }
            CommonErrorType.NotFound -> {
                val message = context.getString(R.string.error_message_for_not_found_normal)
                showAlertMessage(message) {
                    // Sets the flag on the passed error object itself before closing. This makes
                    // the screen close after OK even if the error originally had finishViewOnError
                    // false.
                    error.finishViewOnError = true
                    finishViewOnError(error)
                }
            }
            CommonErrorType.ServiceUnavailable -> {
                // The url is forwarded unchecked and may be null. It reaches the activity only
                // when getBaseActivity finds one.
                serviceErrorNotice(error.url)
            }
            CommonErrorType.ChannelUnavailable -> {
                showAlertMessage(error.message()) { moveToHomeAndRefresh() }
            }
            CommonErrorType.Redirection -> {
                // Plain redirection and forbidden-with-redirection both follow the same path.
                handleRedirectionOrShowError(context, error)
            }
            CommonErrorType.NotHandled -> {
                // 이 경우는 발생하지 않아야 하지만, 안전을 위해 로그만 남김
                Logger.e("handleCommonError called with NotHandled type - this should not happen")
            }
        }
    }

    private fun hostActivity(): Activity? {
        // For an Activity owner, the host is the owner itself. For a Fragment owner, it is the
        // fragment's activity, which is null when the fragment is detached. For any other owner,
        // it is the context if that context is an Activity.
        return when (lifecycleOwner) {
            is Activity -> lifecycleOwner
            is Fragment -> lifecycleOwner.activity
            else -> context as? Activity
        }
    }

    private fun moveToIntroOrMain() {
        // Inside MainActivity, or in a fragment whose context is MainActivity, an event is posted
        // for MainActivity to handle. Elsewhere, the cached channel and biz space state is cleared
        // and MainActivity is started.
        if (lifecycleOwner is MainActivity ||
            (lifecycleOwner is Fragment && lifecycleOwner.context is MainActivity)
        ) {
            EventBus.getDefault().post(MainActivity.MoveToIntroEvent())
        } else {
            ProfileManager.clearChannelDetails()
            BizSpaceManager.clear()
            hostActivity()?.let { it.startActivity(MainActivity.getIntent(it)) }
        }
    }

    private fun moveToHomeAndRefresh() {
        // Posted in every case, and before any new MainActivity start.
        EventBus.getDefault().post(MainActivity.MoveToHomeEvent())
        if (lifecycleOwner is MainActivity ||
            (lifecycleOwner is Fragment && lifecycleOwner.context is MainActivity)
        ) {
            // MainActivity 안에서는 이벤트만으로 처리
        } else {
            hostActivity()?.let { it.startActivity(MainActivity.getIntent(it)) }
        }
    }

    /**
     * Created the first time it is needed and reused for later redirection errors.
     * isShowingRedirectionErrorDialog reads it.
     */
    private var redirectionErrorDialog: RedirectionErrorDialog? = null

    private fun finishViewOnError(error: PlusFriendApiResult.Error) {
        if (error.finishViewOnError) {
            // An activity owner finishes itself. A fragment owner triggers a back press on its
            // host activity, so that activity's back handling decides what happens. Any other
            // owner type leaves the screen open.
            when (lifecycleOwner) {
                is PlusFriendBaseActivity -> {
                    (lifecycleOwner as? PlusFriendBaseActivity)?.finish()
                }
                is PlusFriendBaseFragment -> {
                    (lifecycleOwner as? PlusFriendBaseFragment)?.getActivity()?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }

    /**
     * Returns null for any other owner type. The maintenance dialog, the service notice and the
     * redirection launch are then skipped without any message.
     */
    private fun getBaseActivity(): PlusFriendBaseActivity? = when (lifecycleOwner) {
        is PlusFriendBaseActivity -> lifecycleOwner as? PlusFriendBaseActivity
        is PlusFriendBaseFragment -> lifecycleOwner.getActivity() as? PlusFriendBaseActivity
        else -> null
    }

    /**
     * 리다이렉션이 가능한 경우 redirection을 수행하거나 ErrorMessage를 보여주는 일련의 처리
     */
    private fun handleRedirectionOrShowError(context: Context, error: PlusFriendApiResult.Error) {
        fun moveToPlusChat(redirection: PlusFriendApiResult.Redirection) {
            // Opens RocketWebViewActivity through the activity's redirectApiErrorResult launcher.
            // Nothing happens if the launcher is null.
            getBaseActivity()?.let { activity ->
                activity.redirectApiErrorResult?.launch(
                    RocketWebViewActivity.newIntent(
                        context,
                        ApiException.Redirection().apply {
                            // A null redirection url becomes an empty string.
                            this.url = redirection.url ?: ""
                            this.title = redirection.title
                            this.enableClose = redirection.enableClose
                            shouldReturnSuccessOnBackPress =
                                redirection.shouldReturnSuccessOnBackPress
                        }
                    )
                )
            }
        }

        fun tryToShowErrorDialog(): Boolean {
            // With a redirection and a non-empty raw message, a dialog asks first. OK opens the
            // web view, and cancel notifies the activity and clears its pending action. With an
            // empty raw message, the web view opens directly. With no redirection, the result is
            // false.
            error.redirection?.let { redirection ->
                if (!error.rawMessage().isNullOrEmpty()) {
                    redirectionErrorDialog = redirectionErrorDialog ?: RedirectionErrorDialog(context)
                    // If show returns null, the result is false. The caller then falls back to the
                    // plain alert, so the user still sees the message.
                    redirectionErrorDialog?.show(
                        message = error.message(),
                        ok = { moveToPlusChat(redirection) },
                        cancel = {
                            getBaseActivity()?.let {
                                it.onCancelRedirectionErrorPopup()
                                it.clearPendingAction()
                            }
                        },
                        null,
                        enableClose = redirection.enableClose
                    ) ?: return false
                } else {
                    moveToPlusChat(redirection)
                }
                return true
            } ?: run {
                return false
            }
        }

        // Returns early once a redirection dialog has been shown or the web view has been
        // launched.
        if (tryToShowErrorDialog()) return

        // This fallback also covers errors classified as redirection that carry no redirection
        // data.
        showAlertMessage(error.message()) { finishViewOnError(error) }
    }

    /**
     * 리다이렉션 에러 팝업이 노출되었는지 여부를 반환
     */
    fun isShowingRedirectionErrorDialog(): Boolean = redirectionErrorDialog?.isShowing ?: false

    companion object {
        const val REQUEST_TO_CRUX_SIGNUP = 39321
    }
}
