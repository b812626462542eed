/*
 * Builds and shows a configurable dialog hosted in a DialogFragment. The nested Builder records
 * each setting in one DialogController.Params object, and create() hands that object and the
 * context to a new RocketDialog. When the fragment is created, onCreate builds a ComponentDialog,
 * wraps it in a DialogController, applies the params, sets up the views and registers back
 * handling; onCreateDialog then returns that same dialog. The params and the allowRecreate flag
 * are saved with the instance state, so a recreated fragment can rebuild the same dialog or remove
 * itself. extract() runs the same setup steps without a fragment and returns the bare Dialog.
 */
package com.kakao.rocket.core.designsystem.component.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.component.TextField
import com.kakao.rocket.core.designsystem.util.getActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class RocketDialog : DialogFragment() {

    /**
     * Saved in onSaveInstanceState and read back in onCreate; when it is false, a restored
     * fragment removes itself.
     */
    var allowRecreate: Boolean = true

    /**
     * Assigned in onCreate or extractDialog; most members below read it directly, so calling them
     * before either has run throws for an uninitialized lateinit.
     */
    open lateinit var controller: DialogController
    /**
     * Set only by newInstance, so it is null in a fragment the framework recreates; onCreate then
     * falls back to requireContext().
     */
    var mContext: Context? = null
    open var params: DialogController.Params? = null
    open var window: Window? = null

    var isDismissOnButtonClicked: Boolean = true

    /**
     * Built in onCreate and returned by onCreateDialog, which the DialogFragment lifecycle calls
     * after onCreate.
     */
    open lateinit var mDialog: Dialog

    /**
     * The constructor is private, but the companion invoke operator keeps the Builder(context)
     * call syntax working, and RocketDialog.with delegates to it.
     */
    open class Builder private constructor(
        var mContext: Context
    ) {
        companion object {
            operator fun invoke(context: Context): Builder = Builder(context)
        }

        /**
         * Every setter writes into this one object, which is passed by reference to the dialog in
         * create(), so a later setter on the same Builder changes that object as well.
         */
        var params = DialogController.Params()

        /** 메시지 */
        open fun setMessage(message: CharSequence?) = apply {
            params.message = message
        }

        fun setSubtitle(subtitle: CharSequence?) = apply {
            params.subtitle = subtitle
        }

        open fun setMessage(messageId: Int) = apply {
            params.message = mContext.getText(messageId)
        }

        fun messageCustomizer(customizer: (TextView) -> Unit) = apply { params.messageCustomizer = MessageCustomizer { customizer(it) } }

        /** 제목 */
        open fun setTitle(title: CharSequence?) = apply {
            params.title = title
        }

        fun setSubtitle(subtitleId: Int) = apply {
            params.subtitle = mContext.getText(subtitleId)
        }

        open fun setTitle(titleId: Int) = apply {
            params.title = mContext.getText(titleId)
        }

        /** 하단 메시지 */
        fun setSubMessage(message: String) = apply {
            // An empty string leaves any previously set sub message unchanged instead of clearing
            // it.
            if(message.isEmpty()) return@apply
            params.subMessage = message
        }

        /** 타이틀 이미지 */
        fun setTitleImage(view: View) = apply {
            params.titleImageView = view
        }

        open fun setTitleSingleLine() = apply {
            params.titleSingleLine = true
        }

        fun setTitleView(titleView: View) = apply {
            params.titleView = titleView
        }

        fun setTitleA11yFocusOnInit(titleA11yFocusOnInit: Boolean) = apply {
            params.titleA11yFocusOnInit = titleA11yFocusOnInit
        }

        /** 닫기 버튼 */
        fun setForceCancelable(forceCancelable: Boolean) = apply {
            params.isForceCancelable = forceCancelable
        }

        @Deprecated(message = "스팩아님. 호출부 TdDialog에서 분리")
        fun setBackgroundDrawable(bgDrawable: Drawable?) = apply {
            params.bgDrawable = bgDrawable
        }

        /** 버튼 */
        fun setPositiveButton(@StringRes resId: Int, onClickListener: ((Dialog, Any?) -> Unit)? = null) = apply {
            params.buttonPositiveText = mContext.getString(resId)
            params.positiveButtonClickListener = onClickListener
        }

        fun setPositiveButton(text: String, onClickListener: ((Dialog, Any?) -> Unit)? = null) = apply {
            params.buttonPositiveText = text
            params.positiveButtonClickListener = onClickListener
        }

        fun setNeutralButton(@StringRes resId: Int, onClickListener: ((Dialog, Any?) -> Unit)? = null) = apply {
            params.buttonNeutralText = mContext.getString(resId)
            params.neutralButtonClickListener = onClickListener
        }

        fun setNeutralButton(text: String, onClickListener: ((Dialog, Any?) -> Unit)? = null) = apply {
            params.buttonNeutralText = text
            params.neutralButtonClickListener = onClickListener
        }

        fun setNegativeButton(@StringRes resId: Int, onClickListener: ((Dialog, Any?) -> Unit)? = null) = apply {
            params.buttonNegativeText = mContext.getString(resId)
            params.negativeButtonClickListener = onClickListener
        }

        fun setNegativeButton(text: String? = null, onClickListener: ((Dialog, Any?) -> Unit)? = null) = apply {
            // With no text given, the label falls back to the R.string.Cancel resource.
            params.buttonNegativeText = text ?: mContext.getString(R.string.Cancel)
            params.negativeButtonClickListener = onClickListener
        }

        fun setDismissOnButtonClicked(isDismissOnButtonClicked: Boolean) = apply {
            this.params.dismissOnButtonClicked = isDismissOnButtonClicked
        }

        /** check box */
        fun setCheckBoxMessage(@StringRes messageId: Int, forAgree: Boolean = false) = apply {
            params.checkBoxMessage = mContext.getString(messageId)
            params.isCheckBoxForAgree = forAgree
        }

        fun setCheckBoxChecked(isChecked: Boolean) = apply {
            params.isCheckBoxChecked = isChecked
        }

        fun setOnCheckChangedListener(onCheckChanged: ((isChecked: Boolean) -> Unit)) = apply {
            params.onCheckChanged = onCheckChanged
        }

        /** custom view */
        open fun setContentView(view: View?, onViewInflated: ((View) -> Unit)? = null) = apply {
            params.contentView = view
            params.onViewInflated = onViewInflated
        }

        fun setContentView(@LayoutRes layoutResId: Int, onViewInflated: ((View) -> Unit)? = null) = apply {
            params.contentViewResId = layoutResId
            params.onViewInflated = onViewInflated
        }

        fun setCustomView(view: View?, onViewInflated: ((View) -> Unit)) = apply {
            params.customView = view
            params.onViewInflated = onViewInflated
        }

        /**
         * Wraps the items in a DialogListAdapter that starts at the given selected position; -1 is
         * the default when nothing is selected.
         */
        fun setItems(
            items: List<DialogListItem>,
            selected: Int = -1,
            clickable: () -> Boolean = { true },
            selectionType: SelectionType = SelectionType.None
        ) = apply {
            val adapter = DialogListAdapter(mContext, items, selectionType)
            adapter.selectedPosition = selected
            setAdapter(adapter) {
                // The clickable lambda is evaluated on every click, so it can block clicks while
                // the dialog is open; when it returns false, neither the selection nor the item's
                // click action changes.
                if (clickable() == true) {
                    val item = adapter.getItem(it)
                    adapter.setSelection(it)
                    item.performClick()
                }
            }
        }

        fun setAdapter(listAdapter: DialogListAdapter, onClickListener: ((position: Int) -> Unit)?) = apply {
            params.listAdapter = listAdapter
            params.listener = onClickListener
        }

        fun setDismissOnItemClicked(value: Boolean) = apply {
            params.dismissOnListItemClicked = value
        }

        /** dialog on screen event */
        open fun setCancelable(cancelable: Boolean) = apply {
            params.cancelable = cancelable
        }

        fun setFeedbackListener(listener: (DialogController.Reason) -> Unit) = apply {
            params.onCancelListener = listener
        }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) = apply {
            this.params.mDismissListener = listener
        }

        fun setOnShowListener(listener: OnShowListener?) = apply {
            params.showListener = listener
        }

        fun setOnKeyListener(listener: DialogInterface.OnKeyListener?) = apply {
            params.keyListener = listener
        }

        fun setApplicationOverlayType(overlay: Boolean) = apply {
            this.params.applicationOverlayType = overlay
        }

        @Deprecated(message = "no customize allowed")
        fun setMaxWidth(maxWidth: Int) = apply {
            params.maxWidth = maxWidth
        }

        @Deprecated(message = "no customize allowed")
        fun setMaxHeight(maxHeight: Int) = apply {
            params.maxHeight = maxHeight
        }

        fun setProgressInitialize(
            initial: Int = 0,
            max: Int = 100,
            isIndeterminate: Boolean? = null
        ) = apply {
            // With the defaults, progress starts at 0 of 100; a null isIndeterminate is stored as
            // is.
            params.initalProgress = initial
            params.maxProgress = max
            params.progressIndeterminate = isIndeterminate
        }

        fun setProgressText(text: String) = apply {
            params.progressText = text
        }

        fun setOnCancelListener(listener: DialogInterface.OnCancelListener? = null) = apply {
            params.cancelListener = listener
        }

        fun setScrollbarFadingEnabled(value: Boolean) = apply {
            this.params.isScrollbarFadingEnabled = value
        }

        fun setPickerScrollOnVertical(isScrollVertical: Boolean) = apply {
            params.isScrollOnVertical = isScrollVertical
        }

        fun setButtonEnabled(witch: Int, enabled: Boolean) = apply {
            params.buttonEnabled = Pair(witch, enabled)
        }

        fun setContainerVerticalPadding(dp: Int) = apply {
            params.containerVerticalPaddingDp = dp
        }

        fun setOnTextFieldInflated(onInflated: ((dialog: Dialog, textField: TextField, controller: DialogController) -> Unit)) = apply {
            params.onTextFieldInflated = onInflated
        }

        fun setTextFieldVisibility(isVisible: Boolean) = apply {
            params.isTextFieldVisible = isVisible
        }

        /**
         * Returns a new fragment that has not been added to a FragmentManager, so its dialog and
         * controller do not exist until the fragment is shown.
         */
        open fun create(): RocketDialog {
            return with(newInstance(this.mContext, params)) {
                dialog?.setOnCancelListener {
                    params?.onCancelListener?.invoke(DialogController.Reason.OutsideTouched)
                }
                return@with this
            }
        }

        open fun show() {
            show(null)
        }

        open fun show(allowRecreate: Boolean? = null) {
            // On the main thread, Dispatchers.Main.immediate runs the block at once; from any
            // other thread, Dispatchers.Main posts it to the main looper, so the dialog appears
            // later.
            val scope = if (Thread.currentThread() == Looper.getMainLooper().thread) {
                CoroutineScope(Dispatchers.Main.immediate)
            } else {
                CoroutineScope(Dispatchers.Main)
            }

            scope.launch {
                // Any exception from creating or showing is swallowed and the coroutine ends. The
                // allowRecreate override applies only when it is non-null, to the RocketDialog
                // that show() returns.
                try {
                    create().show()
                        .apply {
                        allowRecreate?.let { this.allowRecreate = it }
                    }
                } catch (e: Exception) {
                    return@launch
                }
            }
        }

        open fun show(fragmentManager: FragmentManager) {
            create().show(fragmentManager)
        }

        @Deprecated(message = "TdDialog.with()를 통해 다이얼로그를 사용해주세요.")
        open fun extract(): Dialog {
            // Builds the dialog, controller, views and back handling without a fragment, so none
            // of the fragment's save, restore or onCreateView steps apply to the returned Dialog.
            return with(newInstance(this.mContext, params)) {
                val dialog = extractDialog(this@Builder.mContext)
                params?.apply(controller)
                controller.setupView()
                registerBackPressedCallback(dialog)
                return@with dialog
            }
        }
    }

    class CloseDialogEvent

    /**
     * A null or non-AppCompatActivity host makes the cast throw; the catch logs the error and the
     * fragment is not shown. This instance is returned in both cases.
     */
    fun show(): RocketDialog {
        try {
            show((mContext?.getActivity() as AppCompatActivity).supportFragmentManager, TAG)
        } catch (e: Exception) {
            Log.e(TAG, "$e")
        }
        return this
    }

    fun show(manager: FragmentManager): RocketDialog {
        try {
            show(manager, TAG)
        } catch (e: Exception) {
            Log.e(TAG, "$e")
        }
        return this
    }

    /**
     * Leaves controller and window set on this instance, which the back callback and the touch
     * handling read later.
     */
    fun extractDialog(context: Context): Dialog {
        val dialog = createDialog(context)
        window = dialog.window
        controller = DialogController(context, dialog, window)
        return dialog
    }

    /** Dialog that cancels on touch release while cancelable and the host activity is not finishing. */
    fun createDialog(context: Context): Dialog = object : ComponentDialog(context, R.style.TalkDesign_Theme_Dialog) {

        // Checks only the host activity: it is false when no activity is found or when the
        // activity is finishing.
        private fun isCancelable(): Boolean {
            val activity = context.getActivity()
            return activity != null && activity.isFinishing.not()
        }

        // On ACTION_UP, if both the controller's cancelable flag and the activity check pass, it
        // reports OutsideTouched and then cancels. It returns false in every case.
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                if (controller.cancelable && isCancelable()) {
                    params?.onCancelListener?.invoke(DialogController.Reason.OutsideTouched)
                    cancel()
                }
            }
            return false
        }
    }

    /**
     * Stores the pair on the controller and skips the initialization check that setButtonEnabled
     * performs.
     */
    fun buttonEnabled(witch: Int, enabled: Boolean) {
        controller.buttonEnabledSet = Pair(witch, enabled)
    }

    fun setButtonEnabled(witch: Int, isEnabled: Boolean) {
        if (!::controller.isInitialized) {
            throw IllegalStateException("controller was not initialized.")
        }
        controller.setButtonEnabled(witch, isEnabled)
    }

    fun isButtonEnabled(witch: Int): Boolean {
        // An unknown button id or a missing button reads as disabled.
        return controller.getButton(witch)?.isEnabled ?: false
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    override fun dismiss() {
        try {
            // dialog?.dismiss() evaluates to Unit when a dialog exists and to null when none does,
            // so super.dismiss() runs only when dialog is null. Exceptions are logged, not
            // rethrown.
            dialog?.dismiss() ?: super.dismiss()
        } catch (e: Exception) {
            Log.e(TAG, "$e")
        }
    }

    fun cancel() {
        try {
            dialog?.cancel()
        } catch (e: Exception) {
            Log.e(TAG, "$e")
        }
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        dialog?.setOnDismissListener(onDismissListener)
    }

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?) {
        dialog?.setOnCancelListener(onCancelListener)
    }

    fun maxWidth(width: Int) {
        controller.maxWidth = width
    }

    fun updateProgress(progress: Int) {
        controller.updateProgress(progress)
    }

    fun updateProgressText(text: String) {
        controller.updateProgressText(text)
    }

    @Deprecated(message = "button 반환 미지원 예정")
    fun getButton(whichButton: Int): Button? {
        if (!::controller.isInitialized) {
            throw IllegalStateException("controller was not initialized.")
        }
        return controller.getButton(whichButton)
    }

    fun isForceCancelable(): Boolean {
        // Returns false before a controller exists, instead of throwing as getButton and
        // setButtonEnabled do.
        return if(::controller.isInitialized) {
            controller.isForceCancelable
        } else {
            false
        }
    }

    /**
     * Applies the stored params and then builds the views, the same order onCreate and extract
     * use; controller must already be assigned.
     */
    fun setup() {
        params?.apply(controller)
        controller.setupView()
    }

    private fun canDismissDialog(dialog: Dialog): Boolean {
        val activity = dialog.context.getActivity()
        return activity != null && !activity.isFinishing
    }

    // Callback to handle the back navigation event
    private fun registerBackPressedCallback(dialog: Dialog) {
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback is always enabled, so a back press is consumed even when it does
                // nothing because the dialog is not cancelable. It reports Reason.Keypad and
                // dismisses instead of cancelling, so DialogInterface cancel listeners are not
                // called.
                if (controller.cancelable && canDismissDialog(dialog)) {
                    params?.onCancelListener?.invoke(DialogController.Reason.Keypad)
                    dialog.dismiss()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /** Dialog 상태 보존, Process Killed 등으로부터 복구가 가능하도록 */
        savedInstanceState?.let { state ->
            allowRecreate = state.getBoolean(STATE_KEY_ALLOW_RECREATE, true)
            // Restored with allowRecreate off: the fragment removes itself, so it is not shown
            // again after recreation. The removal is committed asynchronously, so a dialog is
            // still built below.
            if(allowRecreate == false) {
                // When allowRecreate is false, the saved params are never read.
                remove()
            } else {
                params = BundleCompat.getParcelable(state, STATE_KEY_PARAMS, DialogController.Params::class.java)

                if(params == null) {
                    // A missing params entry also removes the fragment; the dialog below is then
                    // built with params left null, so no params are applied to it.
                    remove()
                }
            }
        }


        val context = requireContext()
        mDialog = createDialog(context)

        val dialog = mDialog

        // mContext is null after recreation, as newInstance is not called then, so the fragment's
        // own context is used instead.
        val controllerContext = mContext ?: requireContext()
        window = dialog.window
        controller = DialogController(controllerContext, dialog, window)
        params?.apply(controller)
        controller.setupView()

        registerBackPressedCallback(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return mDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The show listener is invoked here, as the fragment builds its view, before the soft
        // input is requested.
        controller.onShowListener?.onShow()

        // Clearing these two window flags lets the dialog window take focus and interact with the
        // input method, which showSoftInput below relies on.
        dialog?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )

        controller.showSoftInput()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Forwards only to the listener from setOnCancelListener; the DialogFragment superclass
        // handler is not invoked here.
        params?.cancelListener?.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The DialogFragment cleanup runs first, then the listener from setOnDismissListener.
        super.onDismiss(dialog)
        params?.mDismissListener?.onDismiss(dialog)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEvent(event: CloseDialogEvent) {
        // Dismisses only when a dialog is currently showing; otherwise the event does nothing.
        if (isShowing()) {
            dismiss()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Requires the controller, which onCreate assigns before any configuration change can
        // reach this fragment.
        controller.onConfigurationChanged()
    }

    /** 공통 상태 처리 */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_KEY_ALLOW_RECREATE, allowRecreate)
        // Params must be Parcelable for this call; onCreate reads it back under the same key with
        // BundleCompat.getParcelable.
        outState.putParcelable(STATE_KEY_PARAMS, params)

        super.onSaveInstanceState(outState)
    }

    fun remove() {
        // commitAllowingStateLoss does not throw if state has already been saved, so the removal
        // can be committed from onCreate during a restore.
        parentFragmentManager.beginTransaction().run {
            remove(this@RocketDialog)
            commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Used as the fragment tag in both show overloads and as the log tag.
         */
        const val TAG = "TdDialog"

        private const val STATE_KEY_ALLOW_RECREATE = "allow_recreate"
        private const val STATE_KEY_PARAMS = "params"

        /**
         * The framework does not call this when it recreates the fragment, so mContext and params
         * start unset then, and params are restored from the saved state in onCreate.
         */
        private fun newInstance(context: Context, params: DialogController.Params?): RocketDialog {
            return RocketDialog().apply {
                this.mContext = context
                this.params = params
            }
        }

        fun with(context: Context): Builder {
            return Builder.invoke(context)
        }
    }

}
