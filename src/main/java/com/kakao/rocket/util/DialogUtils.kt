package com.kakao.rocket.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import androidx.annotation.StringRes
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.dialog.Item
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.model.ListAction

/**
 * Plain dialogs shown at once and handed back (as bare Dialogs, so a caller can dismiss them).
 * A string resource of 0 means "none". On a one-button dialog, onConfirm runs on the button;
 * onCancel runs on back, an outside touch or the negative button.
 */
object DialogUtils {

    @JvmStatic
    fun showDialog(context: Context, @StringRes messageId: Int): Dialog =
        show(context, message = context.getString(messageId))

    @JvmStatic
    fun showDialog(context: Context, message: CharSequence?): Dialog =
        show(context, message = message)

    fun showDialog(
        context: Context,
        @StringRes titleId: Int = 0,
        message: CharSequence? = null,
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        cancelable: Boolean = true
    ): Dialog = show(context, title = titleText(context, titleId), message = message, ok = onConfirm, cancel = onCancel, cancelable = cancelable)

    fun showDialog(
        context: Context,
        @StringRes titleId: Int = 0,
        message: CharSequence? = null,
        cancelable: Boolean = true,
        okCallback: (() -> Unit)?
    ): Dialog = show(context, title = titleText(context, titleId), message = message, ok = okCallback, cancelable = cancelable)

    fun showDialog(context: Context, message: CharSequence?, positiveListener: (() -> Unit)?): Dialog =
        show(context, message = message, ok = positiveListener)

    /**
     * Confirm/cancel dialog: onConfirm on the positive button, onCancel on the negative one and on
     * any other cancelling exit.
     */
    fun showTwoButtonsDialog(
        context: Context,
        title: CharSequence?,
        message: CharSequence?,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)? = null,
        cancelable: Boolean = true
    ): Dialog = show(context, title = title, message = message, ok = onConfirm, cancel = onCancel, cancelable = cancelable,
        negativeText = context.getString(R.string.alert_dialog_negative))

    /**
     * Tells the user a DSP sign-up is needed first; onConfirm opens the sign-up.
     */
    fun showDspSignUpGuideDialog(context: Context, onConfirm: () -> Unit): Dialog =
        show(context, message = context.getString(R.string.dsp_sign_up_title), ok = onConfirm,
            negativeText = context.getString(R.string.alert_dialog_negative))

    /**
     * One row per action, by name; a tap runs the action and closes the list.
     */
    @JvmStatic
    fun showListDialog(context: Context, actions: List<ListAction>): Dialog {
        val items = actions.map { action ->
            object : Item(title = action.name) {
                override fun onClick() {
                    action.action?.invoke()
                }
            }
        }
        val dialog = RocketDialog.Builder(context)
            .setItems(items)
            .setDismissOnItemClicked(true)
            .extract()
        dialog.show()
        return dialog
    }

    /**
     * Keeps the activity behind the dialog undimmed (progress dialogs float over the screen).
     */
    @JvmStatic
    fun disableDialogDimmedArea(dialog: Dialog, activity: Activity) {
        if (activity.isFinishing) return
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    private fun titleText(context: Context, @StringRes titleId: Int): CharSequence? =
        if (titleId != 0) context.getString(titleId) else null

    private fun show(
        context: Context,
        title: CharSequence? = null,
        message: CharSequence? = null,
        ok: (() -> Unit)? = null,
        cancel: (() -> Unit)? = null,
        cancelable: Boolean = true,
        negativeText: String? = null
    ): Dialog {
        val builder = RocketDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.alert_dialog_positive)) { _, _ -> ok?.invoke() }
            .setCancelable(cancelable)
            .setOnCancelListener { cancel?.invoke() }
        negativeText?.let { builder.setNegativeButton(it) { _, _ -> cancel?.invoke() } }
        val dialog = builder.extract()
        dialog.show()
        return dialog
    }
}
