/*
 * Provides a base bottom sheet that inflates a shared layout, puts the subclass's content view
 * into its container, opens fully expanded with a slide animation and dismisses when vRemain is
 * tapped. API lifecycle callbacks arrive here. Started and error callbacks go through a lazily
 * built delegator. Pending API calls and redirection-cancel events are forwarded to the hosting
 * PlusFriendBaseActivity, and finish cancels the waiting dialog. Event bus registration follows
 * attach and detach, and permission results are routed through PermissionUtils.
 */
package com.kakao.rocket.v3.ui.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kakao.rocket.R
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.BottomSheetDialogLayoutBinding
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.utils.SoftInputHelper
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseDelegator
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel
import com.kakao.rocket.widget.WaitingDialog
import com.kakao.talk.visible
import com.kakao.talk.visibleOrGone
import dagger.android.support.AndroidSupportInjection

open class PlusFriendBaseBottomSheetDialogFragment : BottomSheetDialogFragment(), PlusFriendApiLifeCycle, PermissionUtils.PermissionCallbacks {
    /**
     * Marker: a subclass that implements it gets the title view shown by initViews; otherwise the
     * title starts gone until setTitle is called.
     */
    interface UseHeader

    private var VM: PlusFriendBaseViewModel? = null
    lateinit var binding: BottomSheetDialogLayoutBinding
    /**
     * Subclasses override this to hand their view model to the delegator; it is read once, when
     * the delegator is first built.
     */
    protected open fun getVM(): PlusFriendBaseViewModel? = VM
    /**
     * Set in onStarted before the isAdded check and cleared in onFinish.
     */
    private var isFetching: Boolean = false
    /**
     * Subclasses return the view placed inside contentContainer; null leaves the container empty.
     */
    open fun getContentView(): View? = null
    /**
     * Built on first use from onError or onStarted, so requireContext is only called while the
     * fragment is added.
     */
    private val plusFriendDelegator: PlusFriendBaseDelegator by lazy {
        PlusFriendBaseDelegator(requireContext(), this, getVM(), this !is NonObservingBaseViewModel)
    }

    private fun initViews(binding: BottomSheetDialogLayoutBinding) {
        binding.vRemain.setOnClickListener { dismissAllowingStateLoss() }

        binding.tvTitle.visibleOrGone(this is UseHeader)
    }

    override fun addPendingApi(apiDeffered: PlusFriendApiDeffered<*>) {
        // Forwarding needs the host, so calls arriving while the fragment is not added are
        // dropped; a host that is not PlusFriendBaseActivity drops them too, through the safe
        // cast.
        if (!isAdded) {
            return
        }

        // Exceptions from the host are logged, not thrown back to the API caller.
        try {
            (activity as? PlusFriendBaseActivity)?.addPendingApi(apiDeffered)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override fun dismissAllowingStateLoss() {
        // The keyboard is hidden before dismissing; requireActivity inside hideKeyboard throws if
        // the fragment has no activity.
        hideKeyboard()
        super.dismissAllowingStateLoss()
    }

    fun hideKeyboard() {
        val activity = requireActivity()
        SoftInputHelper.hideSoftInput(activity)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so injected fields are set ahead of later lifecycle
        // work; only fragments that implement the listener register on the bus.
        AndroidSupportInjection.inject(this)
        if (this is EventBusManager.OnBusEventListener) {
            EventBusManager.register(this)
        }
        super.onAttach(context)
    }

    override fun onCancelRedirectionErrorPopup() {
        if (!isAdded) {
            return
        }

        try {
            (activity as? PlusFriendBaseActivity)?.onCancelRedirectionErrorPopup()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // SkipCollapse 활성화 필요
        return BottomSheetDialog(requireContext(), theme).apply {
            // With skipCollapsed and STATE_EXPANDED, the sheet opens at full height and drags
            // straight to hidden, with no collapsed stop in between.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            window?.also { it.setWindowAnimations(R.style.Dialog_Slide_Animation) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binding is lateinit, so setTitle before this point throws.
        binding = BottomSheetDialogLayoutBinding.inflate(layoutInflater, container, false).apply {
            getContentView()?.also {
                contentContainer.addView(it)
            }
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Called for every fragment, including those that never registered in onAttach.
        EventBusManager.unregister(this)
    }

    override fun onError(error: PlusFriendApiResult.Error) {
        if (!isAdded) {
            return
        }

        plusFriendDelegator.processError(error)
    }

    override fun onFinish(dismissWaiting: Boolean) {
        // Unlike onStarted, this has no isAdded check, so a late finish still clears the flag and
        // the waiting dialog.
        isFetching = false
        if (dismissWaiting) {
            WaitingDialog.cancelWaitingDialog()
        }
    }

    /**
     * Both permission callbacks do nothing here; subclasses override them to react.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>, canceled: Boolean) {}

    override fun onPermissionsGranted(requestCode: Int) {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes this fragment to PermissionUtils as the callback target.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onStarted(showLoading: Boolean) {
        isFetching = true
        if (!isAdded) {
            return
        }

        // Loading is shown only while added and only when the caller asks for it.
        if (showLoading) {
            plusFriendDelegator.showLoading(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned binding.
        initViews(binding)
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
        // Shows the title even in fragments that do not implement UseHeader.
        binding.tvTitle.visible()
    }
}
