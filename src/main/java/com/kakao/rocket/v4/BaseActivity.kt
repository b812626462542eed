/*
 * A base screen that sets up injection and a splash screen, then subscribes to a view model's
 * streams of errors, loading state, alerts, toasts and finish requests and turns each into UI.
 * Errors go through collectError to errorDelegator along with a launcher bound to the view model
 * that raised them. When launchRedirection is called, that view model is stored in
 * pendingRedirectionViewModel. A RESULT_OK return from the started screen restarts its pending
 * action, falling back to the screen's own viewModel. Alerts go through a single dialog field, so
 * only one shows at a time.
 */
package com.kakao.rocket.v4

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope

import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.extension.launchWithLifecycle
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.widget.WaitingDialog

import dagger.android.AndroidInjection
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseActivity : Activity(), PlusViewModelReceiver {

    protected abstract val viewModel: BaseViewModel
    internal var pendingRedirectionViewModel: BaseViewModel? = null    // redirection 성공후 이어서 호출할 요청 ViewModel

    /**
     * Keeps observeBaseViewModel from subscribing twice to the same view model instance.
     */
    private val observedViewModels = mutableSetOf<BaseViewModel>()
    protected var splashScreen: SplashScreen? = null
    /**
     * Set to null by the ok and cancel callbacks, which lets the next alert open.
     */
    private var dialog: RocketDialog? = null

    val isShowingRedirectionErrorDialog: Boolean
        get() = errorDelegator.isShowingRedirectionErrorDialog

    fun showToast(res: Int) {
        showToast(getString(res))
    }

    fun showToast(message: CharSequence) {
        Toast.makeText(this@BaseActivity, message, Toast.LENGTH_SHORT).show()
    }

    fun clearPendingAction() {
        clearPendingActionInternal()

    }

    /**
     * The view model's action is cleared before its reference is dropped, since nothing else holds
     * it afterwards.
     */
    private fun clearPendingActionInternal() {
        pendingRedirectionViewModel?.clearPendingAction()
        pendingRedirectionViewModel = null
        onCancelRedirectionErrorPopup()
    }

    open fun onCancelRedirectionErrorPopup() {}

    // common error(공통시나리오) 처리 시스템에서 redirectView 를 표시하기 위한 activity 호출시 실제 호출하는 코드
    val redirectApiErrorResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // Any result other than RESULT_OK restarts nothing and leaves
            // pendingRedirectionViewModel as it was.
            lifecycleScope.launch {
                var viewModel = pendingRedirectionViewModel
                if (viewModel == null) {
                    viewModel = this@BaseActivity.viewModel
                }

                // The field is cleared before the action restarts, so a redirect raised again
                // during that action can store its own view model without it being wiped
                // afterwards.
                pendingRedirectionViewModel = null
                viewModel.startPendingAction()
            }
        }
    }

    /**
     * Created on first use, by collectError or by reading isShowingRedirectionErrorDialog.
     */
    val errorDelegator by lazy { ErrorDelegator() }



    /**
     * RedirectView 호출
     *
     * @param originViewModel 호출한 원본 요청에 해당하는 ViewModel
     */
    private fun redirectionLauncher(originViewModel: BaseViewModel) = object : ErrorDelegator.RedirectionLauncher {
        override fun launchRedirection(intent: Intent) {
            // The origin is stored before launching so the result callback knows which view model
            // to resume.
            pendingRedirectionViewModel = originViewModel
            redirectApiErrorResult.launch(intent)
        }

        // Same steps as clearPendingActionInternal, but acting on the captured origin rather than
        // the stored field.
        override fun clearPendingAction() {
            originViewModel.clearPendingAction()
            pendingRedirectionViewModel = null
            onCancelRedirectionErrorPopup()
        }
    }

    protected open fun collectError(error: Error, originFlows: BaseViewModel) {
        // A new launcher is built for each error. With ignoreCommonError true the delegator is
        // skipped and handledCommonError is false, so an alert can still appear if showErrorAlert
        // is set.
        showErrorView(error, if (error.ignoreCommonError) false else errorDelegator.onCommonError(this, error, redirectionLauncher(originFlows)))
    }

    /**
     * Error 별로 Error UI 를 표시하기.
     * 각 Activity 마다 예외가 있다면 override 하여 구현할 것
     * @param error 로드중 발생한 에러
     * @param handledCommonError 공통 에러 처리 여부
     */
    open fun showErrorView(error: Error, handledCommonError: Boolean) {
        // For example, handled false with showErrorAlert true shows the message, while handled
        // true shows nothing here.
        if (!handledCommonError && error.showErrorAlert) {
            errorDelegator.showErrorMessage(this, error)
        }
    }

    fun observeBaseViewModel(plusViewModelFlows: BaseViewModel): Job {
        // add returns false for an instance already in the set; the new Job returned then is tied
        // to no collection.
        if (!observedViewModels.add(plusViewModelFlows)) {
            return Job()
        }

        plusViewModelFlows.debouncedError.launchWithLifecycle(this) {
            collectError(it, plusViewModelFlows)
        }

        plusViewModelFlows.isLoading.launchWithLifecycle(this) {
            if (it) {
                WaitingDialog.showWaitingDialog(this)
            } else {
                WaitingDialog.cancelWaitingDialog()
            }
        }

        plusViewModelFlows.alertMessageId.launchWithLifecycle(this) {
            showAlertMessage(getString(it))
        }

        plusViewModelFlows.alertMessage.launchWithLifecycle(this) {
            showAlertMessage(it)
        }

        plusViewModelFlows.alertMessageForAction.launchWithLifecycle(this) { (message, action) ->
            showAlertMessage(message, action)
        }

        plusViewModelFlows.toastMessageId.launchWithLifecycle(this) { toast(it) }
        plusViewModelFlows.toastMessage.launchWithLifecycle(this) { toast(it) }
        // Only the finishView collection's job is returned to the caller.
        return plusViewModelFlows.finishView.launchWithLifecycle(this) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt's screens are injected by their Hilt_ base; the others get their fields from AppComponent.
        if (this !is GeneratedComponentManagerHolder) {
            AndroidInjection.inject(this)
        }
        // Installed before super.onCreate, as the splash screen API requires.
        splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        GlobalApplication.setCurrentActivity(this)
        // The set belongs to this instance, so a recreated activity subscribes again.
        observeBaseViewModel(viewModel)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sending Up to the back dispatcher lets registered back callbacks handle it.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun showAlertMessage(message: String, onOk: (() -> Unit)? = null) {
        if (dialog?.isShowing() == true) {
            // 화면단에서 이미 Alert 가 표시된 경우는 무시
            return
        }

        // The ok callback clears dialog before running onOk, so onOk may open another alert.
        dialog = RocketDialogUtils.showDialog(
          this,
          message,
          ok = {
              dialog = null
              onOk?.invoke()
          },
            cancel = {
                dialog = null
            }
        )
    }
}
