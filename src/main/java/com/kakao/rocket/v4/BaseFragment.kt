/*
 * Base fragment that ties dependency injection and event-bus registration to attach and detach,
 * turns a @HasOptionsMenu annotation into an inflated menu, and binds view-model streams to UI
 * reactions. observeFragmentViewModel subscribes once per view model to its error, loading, alert,
 * toast and finish streams. Errors go through an ErrorDelegator, which is taken from the hosting
 * BaseActivity or created here, then cached. When the delegator launches a redirect, the
 * originating view model is parked in pendingRedirectionViewModel, and an OK result resumes its
 * pending action.
 */
package com.kakao.rocket.v4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.annotation.HasOptionsMenu
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.core.extension.launchWithLifecycle
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.widget.WaitingDialog
import dagger.android.support.AndroidSupportInjection
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

open class BaseFragment : Fragment(), PermissionUtils.PermissionCallbacks, PlusViewModelReceiver {
    private val bus: EventBus by lazy { EventBus.getDefault() }
    private var dialog: RocketDialog? = null

    private var activityErrorDelegator: ErrorDelegator? = null

    /**
     * Zero means no menu to inflate; it is set from the annotation during onViewCreated.
     */
    private var menuResId: Int = 0

    /**
     * A view model passed a second time is not subscribed again; the caller gets a fresh Job with
     * nothing attached to it.
     */
    private val observedViewModels = mutableSetOf<BaseViewModel>()

    // After a successful redirection, resume the action that was pending on the originating view model.
    private val redirectApiErrorResult = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                // The field is read and cleared before startPendingAction runs, so a redirect
                // started again from that action can store its own pending model without it being
                // wiped.
                val model = pendingRedirectionViewModel
                pendingRedirectionViewModel = null
                model?.startPendingAction()
            }
        }
    }
    /**
     * Set by launchRedirection, and cleared by clearPendingAction or when an OK result arrives.
     */
    internal var pendingRedirectionViewModel: BaseViewModel? = null

    override fun onAttach(context: Context) {
        // Hilt's fragments are injected by their Hilt_ base; the others get their fields from AppComponent.
        if (this !is GeneratedComponentManagerHolder) {
            AndroidSupportInjection.inject(this)
        }
        // Registration comes before super.onAttach and unregistration after super.onDetach, so the
        // listener stays subscribed for the whole time the fragment is attached.
        if (this is EventBusManager.OnBusEventListener) {
            bus.register(this)
        }
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        if (this is EventBusManager.OnBusEventListener) {
            bus.unregister(this)
        }
    }

    override fun onPermissionsGranted(requestCode: Int) {}
    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>, isPermanentlyDenied: Boolean) {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionUtils reports back through onPermissionsGranted or onPermissionsDenied on this
        // fragment; subclasses override those empty hooks to react.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyOptionsMenu()
    }

    private fun applyOptionsMenu() {
        try {
            // javaClass is the runtime subclass, so the annotation is read from the concrete
            // fragment. Failures are only logged, so view creation carries on without a menu.
            initOptionsMenu(javaClass)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    // Enables the options menu when the fragment class is annotated with @HasOptionsMenu.
    private fun initOptionsMenu(cls: Class<*>) {
        val annotation = cls.getAnnotation(HasOptionsMenu::class.java) ?: return
        setHasOptionsMenu(true)
        menuResId = annotation.value
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (menuResId != 0) {
            inflater.inflate(menuResId, menu)
        }
    }

    fun observeFragmentViewModel(flows: BaseViewModel): Job {
        if (!observedViewModels.add(flows)) {
            return Job()
        }

        flows.debouncedError.launchWithLifecycle(this) { error ->
            var handledCommonError = false
            // Errors that opt out skip the delegator. When the delegator reports the error as
            // handled, the default showErrorView shows no second alert.
            if (!error.ignoreCommonError) {
                getActivityErrorDelegator()?.apply {
                    handledCommonError = onCommonError(requireContext(), error, redirectionLauncher(flows))
                }
            }
            showErrorView(error, handledCommonError)
        }

        flows.isLoading.launchWithLifecycle(this) {
            if (it) {
                WaitingDialog.showWaitingDialog(requireContext())
            } else {
                WaitingDialog.cancelWaitingDialog()
            }
        }

        flows.alertMessageId().launchWithLifecycle(this) {
            showAlertMessage(this@BaseFragment.getString(it))
        }

        flows.alertMessage().launchWithLifecycle(this) {
            showAlertMessage(it)
        }

        flows.toastMessageId().launchWithLifecycle(this) {
            toast(it)
        }

        flows.toastMessage().launchWithLifecycle(this) {
            toast(it)
        }

        // Only the finish subscription's Job is returned; the other streams are launched but not
        // handed back.
        return flows.finishView().launchWithLifecycle(this) {
            // After the state is saved, popping the back stack would fail with a state-loss error,
            // so the finish event is dropped.
            if (!parentFragmentManager.isStateSaved) {
                if (parentFragmentManager.backStackEntryCount > 0) {
                    parentFragmentManager.popBackStack()
                } else {
                    requireActivity().finish()
                }
            }
        }
    }

    private fun redirectionLauncher(originViewModel: BaseViewModel) = object : ErrorDelegator.RedirectionLauncher {
        override fun clearPendingAction() {
            originViewModel.clearPendingAction()
            pendingRedirectionViewModel = null
        }

        override fun launchRedirection(intent: Intent) {
            // The view model is stored before launching, so the result callback knows whose
            // pending action to resume.
            pendingRedirectionViewModel = originViewModel
            redirectApiErrorResult.launch(intent)
        }
    }

    fun showErrorMessage(message: String) {
        getActivityErrorDelegator()?.showErrorMessage(requireContext(), Error(message = message))
    }

    open fun showErrorView(error: Error, handledCommonError: Boolean) {
        if (!handledCommonError && error.showErrorAlert) {
            getActivityErrorDelegator()?.showErrorMessage(requireContext(), error)
        }
    }

    private fun showAlertMessage(alertMessage: String) {
        // Only one alert shows at a time; messages that arrive while one is open are dropped. The
        // ok and cancel callbacks reset the field so the next alert can appear.
        if (dialog?.isShowing() == true) return
        dialog = RocketDialogUtils.showDialog(
            requireContext(),
            message = alertMessage,
            ok = { dialog = null },
            cancel = { dialog = null }
        )
    }

    private fun getActivityErrorDelegator(): ErrorDelegator? {
        if (activityErrorDelegator == null) {
            // Resolved once and cached. If the host is not a BaseActivity, or no activity is
            // attached yet, a standalone ErrorDelegator is used from then on.
            activityErrorDelegator = (activity as? BaseActivity)?.errorDelegator ?: ErrorDelegator()
        }
        return activityErrorDelegator
    }
}
