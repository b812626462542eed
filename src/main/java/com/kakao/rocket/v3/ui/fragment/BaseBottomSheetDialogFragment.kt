/*
 * Provides a base bottom sheet dialog that opens fully expanded and places subclass content in a
 * shared layout with an optional title. It sends API lifecycle callbacks to a delegator that is
 * built lazily, or to the host activity. Attaching registers the sheet on the event bus and
 * detaching unregisters it, so a CloseBottomSheetEvent dismisses every sheet that is attached.
 * onCreateView inserts the subclass content and sets binding before onViewCreated wires up the
 * dismiss clicks. onCollapsed runs when the sheet slides to fully hidden and also on each
 * dismissAllowingStateLoss.
 */
package com.kakao.rocket.v3.ui.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kakao.rocket.R
import com.kakao.rocket.core.edgetoedge.addNavigationBarScrim
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.BottomSheetDialogLayoutBinding
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseDelegator
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel
import com.kakao.rocket.widget.WaitingDialog
import com.kakao.talk.visible
import com.kakao.talk.visibleOrGone
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(),
    PlusFriendApiLifeCycle,
    PermissionUtils.PermissionCallbacks,
    EventBusManager.OnBusEventListener,
    PlusViewModelReceiver {

    /**
     * Marker interface: a subclass that implements it gets the title view shown by initViews.
     */
    interface UseHeader

    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    lateinit var binding: BottomSheetDialogLayoutBinding
    /**
     * True between onStarted and onFinish, and only written by those two methods.
     */
    private var isFetching: Boolean = false

    override fun onAttach(context: Context) {
        EventBusManager.register(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            // With skipCollapsed set and the state at STATE_EXPANDED, the sheet opens at full
            // height and a downward drag goes past the peek height straight to hidden.
            behavior.run {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // In BottomSheetBehavior the slide offset runs from -1 (hidden) to 1
                        // (expanded), so this fires only once the sheet has been dragged fully
                        // away.
                        if (slideOffset == -1f) {
                            this@BaseBottomSheetDialogFragment.onCollapsed()
                        }
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                    }
                })
            }
            // Registered with the fragment as the lifecycle owner. When the dialog is not
            // cancelable, the back press is still consumed and nothing happens.
            onBackPressedDispatcher.addCallback(this@BaseBottomSheetDialogFragment, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isCancelable) {
                        cancel()
                    }
                }
            })

            // Draws a scrim behind the navigation bar, sized by its bottom inset
            window?.run {
                setWindowAnimations(R.style.Dialog_Slide_Animation)
                // Recomputes the scrim on each inset dispatch and returns the insets unconsumed,
                // so views further down still receive them.
                ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
                    val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    this@run.addNavigationBarScrim(bottom)
                    insets
                }
            }
        }

    /**
     * Subclasses override this to supply the sheet body; a null result leaves contentContainer
     * empty.
     */
    open fun getContentView(): View? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetDialogLayoutBinding.inflate(layoutInflater, container, false)
        val contentView = getContentView()
        if (contentView != null) {
            binding.contentContainer.addView(contentView)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(binding)
    }

    private fun initViews(binding: BottomSheetDialogLayoutBinding) {
        binding.vRemain.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.vLeastRemain.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The title shows only for UseHeader subclasses, but setTitle makes it visible either way.
        binding.tvTitle.visibleOrGone(this is UseHeader)
    }

    override fun dismissAllowingStateLoss() {
        // The keyboard is hidden before super dismisses, while the activity focus can still be
        // queried.
        hideKeyboard()
        onCollapsed()
        super.dismissAllowingStateLoss()
    }

    open fun onCollapsed() {
    }

    override fun onStarted(showLoading: Boolean) {
        isFetching = true
        // The delegator is built with requireContext, so loading is shown only while the fragment
        // is added; isFetching is still set either way.
        if (isAdded) {
            if (showLoading) {
                plusFriendDelegator.showLoading(true)
            }
        }
    }

    override fun onFinish(showLoading: Boolean) {
        isFetching = false
        if (showLoading) {
            // The waiting dialog is cancelled directly, with no isAdded check, unlike onStarted.
            WaitingDialog.cancelWaitingDialog()
        }
    }

    /**
     * Subclasses override this; it is read only once, when the delegator is first built.
     */
    protected open val VM: PlusFriendBaseViewModel? = null

    private val plusFriendDelegator: PlusFriendBaseDelegator by lazy {
        // The last argument asks for observing unless the subclass implements
        // NonObservingBaseViewModel.
        PlusFriendBaseDelegator(requireContext(), this, VM, this !is NonObservingBaseViewModel)
    }

    override fun onError(error: PlusFriendApiResult.Error) {
        if (isAdded.not())
            return

        // The delegator reports whether it handled a common error; the default showErrorView shows
        // a message only when it did not.
        val handledCommonError = plusFriendDelegator.onCommonError(error)
        showErrorView(error, handledCommonError)
    }

    open fun showErrorView(error: PlusFriendApiResult.Error, handledCommonError: Boolean) {
        if (handledCommonError.not()) {
            plusFriendDelegator.showErrorMessage(error)
        }
    }

    override fun addPendingApi(apiDeffered: PlusFriendApiDeffered<*>) {
        if (isAdded) {
            try {
                val act = activity
                // Pending APIs go to the host only when it is a PlusFriendBaseActivity; otherwise
                // they are dropped, and any exception is just logged.
                if (act is PlusFriendBaseActivity) {
                    act.addPendingApi(apiDeffered)
                }
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int) {
    }

    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>, isPermanentlyDenied: Boolean) {
    }

    override fun onCancelRedirectionErrorPopup() {
        if (isAdded) {
            try {
                val act = activity
                if (act is PlusFriendBaseActivity)
                    act.onCancelRedirectionErrorPopup()
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionUtils calls back onPermissionsGranted or onPermissionsDenied, which are empty
        // here for subclasses to override.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onDetach() {
        super.onDetach()

        EventBusManager.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseBottomSheetEvent) {
        // The event is delivered on the main thread, and only a fragment that is still added
        // dismisses.
        if (isAdded) {
            dismiss()
        }
    }

    fun hideKeyboard() {
        runCatching {
            val act = requireActivity()
            val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val currentFocusedView = act.currentFocus
            if (currentFocusedView != null) {
                imm.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
            } else {
                // When no view has focus, the root window's token is used instead; runCatching
                // swallows the throw from requireActivity when the fragment is detached.
                imm.hideSoftInputFromWindow(act.window.decorView.rootView.windowToken, 0)
            }
        }
    }

    fun setTitle(title: String) {
        // binding must already exist, so call this only after onCreateView.
        binding.tvTitle.text = title
        binding.tvTitle.visible()
    }
}
