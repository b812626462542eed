/*
 * Acts as the base fragment for screens whose API calls report through PlusFriendApiLifeCycle.
 * onAttach injects fragments that are not Hilt-generated and registers event-bus listeners, and
 * onDetach unregisters them. onViewCreated reads a HasOptionsMenu annotation, whose menu is then
 * inflated in onCreateOptionsMenu. onStarted and onFinish toggle isFetching and the loading UI.
 * Errors go to a lazily built delegator for common handling before showErrorView, and pending APIs
 * and redirection-popup cancels are forwarded to a PlusFriendBaseActivity host.
 */
package com.kakao.rocket.v3.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.kakao.rocket.annotation.HasOptionsMenu
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.base.SkipLoadingOnApiCall
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseDelegator
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel
import com.kakao.rocket.widget.WaitingDialog
import dagger.android.support.AndroidSupportInjection
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class PlusFriendBaseFragment : Fragment(),
        PlusFriendApiLifeCycle,
        PlusViewModelReceiver,
        PermissionUtils.PermissionCallbacks {

    /**
     * Zero means no menu is inflated.
     */
    private var menuResId = 0

    /**
     * Subclasses read this to avoid starting a second load.
     */
    var isFetching = false

    protected abstract val VM: PlusFriendBaseViewModel

    /**
     * Built lazily because it needs a context and the subclass's VM. The last argument is false
     * only for NonObservingBaseViewModel fragments.
     */
    private val plusFriendDelegator: PlusFriendBaseDelegator by lazy {
        PlusFriendBaseDelegator(
            requireContext(),
            this,
            VM,
            this !is NonObservingBaseViewModel
        )
    }

    private fun initOptionsMenu(clazz: Class<*>) {
        // Without the annotation, menuResId stays 0 and no menu is set up.
        val annotation = clazz.getAnnotation(HasOptionsMenu::class.java) ?: return
        setHasOptionsMenu(true)
        menuResId = annotation.value
    }

    private fun applyOptionsMenu() {
        // Reflection errors are logged instead of crashing view creation.
        try {
            initOptionsMenu(javaClass)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * This is false for fragments marked SkipLoadingOnApiCall.
     */
    private val showLoadingOnApiCall: Boolean get() = this !is SkipLoadingOnApiCall

    override fun onAttach(context: Context) {
        // Hilt's fragments are injected by their Hilt_ base; the others get their fields from AppComponent.
        if (this !is GeneratedComponentManagerHolder) {
            AndroidSupportInjection.inject(this)
        }
        // Only listener fragments register, but onDetach unregisters every fragment.
        if (this is EventBusManager.OnBusEventListener) {
            EventBusManager.register(this)
        }
        // Injection happens before super.onAttach.
        super.onAttach(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (menuResId != 0) inflater.inflate(menuResId, menu)
    }

    override fun onDetach() {
        super.onDetach()
        EventBusManager.unregister(this)
    }

    override fun onError(error: PlusFriendApiResult.Error) {

        if(!isAdded) return

        // The delegator reports whether it handled the error, and showErrorView falls back to a
        // generic message when it did not.
        val handled = plusFriendDelegator.onCommonError(error)
        showErrorView(error, handled)
    }

    open fun showErrorView(error: PlusFriendApiResult.Error, handledCommonError: Boolean) {
        if (!handledCommonError) {
            plusFriendDelegator.showErrorMessage(error)
        }
    }

    override fun addPendingApi(apiDeffered: PlusFriendApiDeffered<*>) {

        if(!isAdded) return

        try {
            // Only a PlusFriendBaseActivity host queues the call, and any exception from it is
            // swallowed.
            if (activity is PlusFriendBaseActivity) (activity as PlusFriendBaseActivity).addPendingApi(apiDeffered)
        } catch (e: Exception) {
        }
    }

    fun closeDialog(tag: String) {

        val fragment = activity?.supportFragmentManager?.findFragmentByTag(tag)

        if (fragment != null && fragment is DialogFragment) {
            fragment.dismiss()
        }
    }

    protected fun delegatorLoad() {
        // Reading the lazy property forces the delegator to be created.
        plusFriendDelegator
    }

    override fun onCancelRedirectionErrorPopup() {

        if(!isAdded) return

        try {
            // MainActivity hosts are skipped even when they are PlusFriendBaseActivity.
            if (activity !is MainActivity && activity is PlusFriendBaseActivity) {
                (activity as PlusFriendBaseActivity).onCancelRedirectionErrorPopup()
            }
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyOptionsMenu()
    }

    override fun onStarted(showLoading: Boolean) {

        // isFetching is set even when the fragment is detached, but loading is shown only while it
        // is added.
        isFetching = true

        if (isAdded && showLoading) plusFriendDelegator.showLoading(true)
    }

    override fun onFinish(showLoading: Boolean) {

        isFetching = false

        // The waiting dialog is cancelled regardless of whether the fragment is added.
        if (showLoading) WaitingDialog.cancelWaitingDialog()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the results to PermissionUtils with this fragment as the callback target.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * These callbacks do nothing by default, so subclasses override only what they need.
     */
    override fun onPermissionsGranted(requestCode: Int) {

    }

    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>, isPermanentlyDenied: Boolean) {

    }
}
