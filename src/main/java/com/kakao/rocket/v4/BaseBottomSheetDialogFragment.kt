/*
 * A base bottom-sheet dialog fragment that opens fully expanded, places subclass content inside a
 * shared layout with an optional title and tap-to-dismiss areas, and closes itself when a
 * CloseBottomSheetEvent is posted on the event bus. The bus registration lasts from onAttach to
 * onDetach. onCreateDialog sets up the sheet behavior, back handling, window animation, cutout
 * mode and navigation bar scrim. onCreateView then inflates the binding and adds getContentView(),
 * onViewCreated wires the views, and onStart removes horizontal inset padding. Subclasses
 * customise it through getContentView, dismissEvent, onCollapsed, the UseHeader marker and the
 * empty permission callbacks.
 */
package com.kakao.rocket.v4

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.edgetoedge.addNavigationBarScrim
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.BottomSheetDialogLayoutBinding
import com.kakao.rocket.ui.picker.utils.SoftInputHelper
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.fragment.CloseBottomSheetEvent
import com.kakao.talk.visible
import com.kakao.talk.visibleOrGone
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), PermissionUtils.PermissionCallbacks, EventBusManager.OnBusEventListener, PlusViewModelReceiver {
    /**
     * Marker only: initViews shows the title view when the fragment implements it and hides it
     * with gone otherwise.
     */
    interface UseHeader

    /**
     * Assigned in onCreateView, so calling setTitle before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetDialogLayoutBinding
    /**
     * Holds the alert from showAlertMessage while it is up; both dismiss and cancel reset it to
     * null so a later message can be shown.
     */
    private var dialog: RocketDialog? = null

    /**
     * Shows the title even when the fragment does not implement UseHeader.
     */
    fun setTitle(title: String) {
        this.binding.tvTitle.text = title
        this.binding.tvTitle.visible()
    }

    fun setTitle(@StringRes titleRes: Int) {
        this.binding.tvTitle.setText(titleRes)
        this.binding.tvTitle.visible()
    }

    private fun clearHorizontalCutoutPadding() {
        // If the container view is missing, insets are left alone.
        val container = requireDialog().findViewById<View>(R.id.container) ?: return
        // The listener runs the default inset handling first, then zeroes left and right padding
        // while keeping top and bottom, so horizontal insets add no side padding.
        ViewCompat.setOnApplyWindowInsetsListener(container) { v, insets ->
            val cleared = ViewCompat.onApplyWindowInsets(v, insets)
            v.setPadding(0, v.paddingTop, 0, v.paddingBottom)
            cleared
        }
        // Triggers an inset pass now so the padding is cleared without waiting for the next inset
        // change.
        container.requestApplyInsets()
    }

    private fun expandIntoDisplayCutout(window: Window) {
        val attrs = window.attributes
        // API 30 and above use ALWAYS; older versions fall back to SHORT_EDGES.
        attrs.layoutInDisplayCutoutMode = if (Build.VERSION.SDK_INT >= 30) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Reassigning the attributes is what applies the changed cutout mode to the window.
        window.attributes = attrs
    }

    /**
     * Whatever a subclass returns is added to contentContainer; null leaves that container empty.
     */
    open fun getContentView(): View? {
        return null
    }

    private fun initViews(binding: BottomSheetDialogLayoutBinding) {
        // Tapping either area outside the content closes the sheet through
        // dismissAllowingStateLoss, which also hides the keyboard and calls onCollapsed.
        binding.vRemain.setOnClickListener { dismissAllowingStateLoss() }
        binding.vLeastRemain.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvTitle.visibleOrGone(this is UseHeader)
    }

    private fun showAlertMessage(message: String) {
        // Only one alert at a time: while one is showing, a new message is dropped.
        if (dialog?.isShowing() == true) return
        dialog = RocketDialogUtils.showDialog(requireContext(), message, onDismiss = { dialog = null }, cancel = { dialog = null })
    }

    /**
     * Hook that runs before the sheet closes, through dismiss or through dismissAllowingStateLoss.
     */
    open fun dismissEvent() {}

    override fun dismiss() {
        dismissEvent()
        super.dismiss()
    }

    /**
     * Unlike dismiss(), this path also hides the keyboard and calls onCollapsed before
     * dismissEvent.
     */
    override fun dismissAllowingStateLoss() {
        hideKeyboard()
        onCollapsed()
        dismissEvent()
        super.dismissAllowingStateLoss()
    }

    fun hideKeyboard() {
        SoftInputHelper.hideSoftInput(requireActivity())
    }

    override fun onAttach(context: Context) {
        // Paired with the unregister in onDetach, so close events reach the fragment only while it
        // is attached.
        EventBusManager.register(this)
        super.onAttach(context)
    }

    open fun onCollapsed() {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), this.theme)
        // Together with STATE_EXPANDED, the sheet opens fully and a downward drag hides it instead
        // of stopping at the peek height.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // An offset of -1 is the fully hidden position, so onCollapsed fires as the sheet
                // is dragged out of view.
                if (slideOffset == -1f) onCollapsed()
            }
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    (dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(bottomSheet.windowToken, 0)
                }
            }
        })
        // Tied to the fragment's lifecycle; because the callback is always enabled, Back is
        // consumed even when the sheet is not cancelable, and then nothing happens.
        dialog.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isCancelable) {
                    dialog.cancel()
                }
            }
        })
        dialog.window?.let { window ->
            window.setWindowAnimations(R.style.Dialog_Slide_Animation)
            expandIntoDisplayCutout(window)
            // Adds a scrim sized to the navigation bar's bottom inset and returns the insets
            // unchanged, so the views below still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                window.addNavigationBarScrim(bottomInset)
                insets
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetDialogLayoutBinding.inflate(layoutInflater, container, false)
        getContentView()?.let {
            binding.contentContainer.addView(it)
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        EventBusManager.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseBottomSheetEvent) {
        // Events that arrive while the fragment is not added are ignored.
        if (isAdded) {
            dismiss()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>, isPermanentlyDenied: Boolean) {}

    override fun onPermissionsGranted(requestCode: Int) {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to PermissionUtils with this fragment as the callbacks receiver.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when requireDialog() can already return the dialog and its container.
        clearHorizontalCutoutPadding()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the binding that onCreateView assigned.
        initViews(binding)
    }
}
