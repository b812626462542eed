package com.kakao.rocket.widget

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import com.kakao.rocket.R
import com.kakao.rocket.log.Logger

/**
 * The app's one progress dialog (waiting_dialog_layout). showWaitingDialog and cancelWaitingDialog
 * share a single instance, made again when asked for from another context; newWaitingDialog gives
 * a dialog of its own that the caller shows and cancels.
 */
object WaitingDialog {
    private val lock = Any()
    private var waitingDialog: Dialog? = null

    /**
     * Not dismissible by back or an outside touch unless cancelable.
     */
    @JvmStatic
    @JvmOverloads
    fun newWaitingDialog(context: Context, cancelable: Boolean = false): Dialog {
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.waiting_dialog_layout)
            setCancelable(cancelable)
            setCanceledOnTouchOutside(false)
        }
    }

    @JvmStatic
    fun getWaitingDialog(context: Context): Dialog {
        synchronized(lock) {
            val dialog = waitingDialog
            if (dialog != null && dialog.context.isSame(context)) {
                return dialog
            }
            try {
                dialog?.cancel()
            } catch (e: Exception) {
                Logger.d(e)
            }
            return newWaitingDialog(context).also { waitingDialog = it }
        }
    }

    /**
     * A dialog already showing is left as it is. show() can fail on a finishing window; that is
     * only logged.
     */
    @JvmStatic
    @JvmOverloads
    fun showWaitingDialog(context: Context, cancelable: Boolean = false) {
        val dialog = getWaitingDialog(context)
        dialog.setCancelable(cancelable)
        if (dialog.isShowing) {
            return
        }
        try {
            dialog.show()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * The next show builds a fresh dialog.
     */
    @JvmStatic
    fun cancelWaitingDialog() {
        val dialog = synchronized(lock) {
            waitingDialog.also { waitingDialog = null }
        } ?: return
        try {
            dialog.cancel()
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    private fun Context.isSame(other: Context): Boolean {
        var context: Context? = this
        while (context != null) {
            if (context === other) return true
            context = (context as? ContextWrapper)?.baseContext
        }
        return false
    }
}
