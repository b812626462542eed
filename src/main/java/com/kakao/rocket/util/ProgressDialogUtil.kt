/*
 * Keeps one shared progress dialog and its cancel callback in a singleton, so an activity can show
 * it, dismiss it and update its text. show dismisses a dialog that is still visible before
 * building a transparent, undimmed one. dismiss drops the stored reference. updateProgress posts
 * to the main thread and reads that same reference only when the posted block runs.
 */
package com.kakao.rocket.util

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import com.kakao.rocket.R
import com.kakao.rocket.log.Logger
import com.kakao.rocket.service.ProgressState
import com.kakao.rocket.widget.TextProgressDialog

object ProgressDialogUtil {
    private var dialog: TextProgressDialog? = null
    private var onCanceled: (() -> Unit)? = null

    fun show(activity: Activity, cancelable: Boolean = false, onCanceled: (() -> Unit)? = null) {
        if (dialog?.isShowing == true) {
            dismiss()
        }

        // The listener below reads this field when the cancel happens, so a later show call
        // replaces the callback that an older dialog would run.
        ProgressDialogUtil.onCanceled = onCanceled

        try {
            dialog = TextProgressDialog(activity, R.style.CustomProgressDialog).apply {
                this.setCancelable(cancelable)
                this.setOnCancelListener {
                    ProgressDialogUtil.onCanceled?.invoke()
                }

                this.setOnDismissListener {
                    dialog?.updateProgressText("")
                }

                this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                DialogUtils.disableDialogDimmedArea(this@apply, activity)
            }

            // Failures while building or showing are logged and swallowed, so callers get no
            // signal that no dialog appeared.
            dialog?.show()
        } catch (e: Throwable) {
            Logger.e(e)
        }
    }

    fun dismiss() {
        try {
            dialog?.let {
                it.dismiss()
                dialog = null
            }
        } catch (ignore: Exception) {
            Logger.e(ignore)
        }
    }

    fun updateProgress(progressState: ProgressState) {
        try {
            // Posting to the main looper lets background work call this method, while the text
            // change still happens on the UI thread.
            Handler(Looper.getMainLooper()).post {
                var message = progressState.phase
                val percent = progressState.progressInfo?.percent
                // The percent is appended only while the dialog is showing; phase "Uploading" with
                // 40 gives "Uploading 40%", and a null percent leaves just the phase.
                if (dialog?.isShowing == true && percent != null) {
                    message = "$message ${percent}%"
                }

                dialog?.updateProgressText(message)
            }
        } catch (ignore: Exception) {
            Logger.e(ignore)
        }
    }
}
