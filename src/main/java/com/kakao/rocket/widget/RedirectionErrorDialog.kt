/*
 * Shows one RocketDialog at a time from this object and ignores show calls while an earlier dialog
 * is on screen. isShowing becomes true when the dialog reports that it is shown, and false on
 * dismiss, when the optional dismiss callback also runs.
 */
package com.kakao.rocket.widget

import android.content.Context
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.dialog.OnShowListener
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog

class RedirectionErrorDialog(private val context: Context) {
	var isShowing = false
		private set

	@Synchronized
	fun show(
		message: CharSequence,
		ok: (() -> Unit)? = null,
		cancel: (() -> Unit)? = null,
		dismiss: (() -> Unit)? = null,
		enableClose: Boolean = false,
		cancelable: Boolean = true
	) {
		if (!isShowing) {
			RocketDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(context.getString(R.string.alert_dialog_positive), { _, _ -> ok?.invoke() })
				.let {
					// Adds the negative button only when enableClose is true; otherwise cancel is
					// never invoked.
					if (enableClose) it.setNegativeButton(context.getString(R.string.alert_dialog_negative), { _, _ -> cancel?.invoke() }) else it
				}
				.setOnShowListener(object : OnShowListener { override fun onShow() { isShowing = true } })
				.setOnDismissListener {
					isShowing = false
					dismiss?.invoke()
				}
				.setCancelable(cancelable)
				.create().show()
		}
	}
}
