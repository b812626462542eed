/*
 * Shows an API error as an alert dialog and may retry a failed service request. getIntent packs
 * the exception and the retry Intent and starts the activity in a new task. onCreate and
 * onNewIntent both parse the extras and choose the buttons by error kind. HTTP errors get only OK,
 * which closes the screen. Network and unexpected errors get OK, which starts the retry Intent as
 * a service and closes, and Cancel, which just closes.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.KAction
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.layout.AbsLayout

class NotificationDialogActivity : BaseActivity<AbsLayout<*>>() {
    companion object {
        /**
         * Extra keys shared by getIntent and parseIntent; both must match.
         */
        private const val EXTRA_ERROR = "ext.err.thr"
		private const val EXTRA_TO_RETRY = "ext.ret"

		@JvmStatic
		fun getIntent(context: Context?, toRetry: Intent?, throwable: ApiException?): Intent = Intent(context, NotificationDialogActivity::class.java)
				.putExtra(EXTRA_TO_RETRY, toRetry)
				.putExtra(EXTRA_ERROR, throwable)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
	}

	private fun handleError(apiException: ApiException, toRetry: Intent) {
		when (apiException.kind) {
			ApiException.Kind.HTTP -> showDialog(apiException.message, false, object : KAction { override fun run() { finish() } }, null)
			ApiException.Kind.NETWORK -> showDialog(apiException.message, false, object : KAction { override fun run() { startService(toRetry); finish() } }, object : KAction { override fun run() { finish() } })
			ApiException.Kind.UNEXPECTED -> showDialog(apiException.message, false, object : KAction { override fun run() { startService(toRetry); finish() } }, object : KAction { override fun run() { finish() } })
			else -> {}
		}
	}

	private fun parseIntent() {
		// Both extras are required: the cast and the !! below throw when either is absent.
		val e = intent.getSerializableExtra(EXTRA_ERROR) as ApiException
		val toResend = intent.getParcelableExtra<Intent>(EXTRA_TO_RETRY)
		Logger.d(e)
        handleError(e, toResend!!)
	}

	private fun showDialog(message: String?, cancelable: Boolean, onOk: KAction, onCancel: KAction?) {
		// With no message no dialog is built, so none of the finish actions run.
		if (message == null) return
		val builder = AlertDialog.Builder(this, R.style.Theme_Rocket_Dialog_Normal)
                .setCancelable(cancelable)
                .setMessage(message)
                .setPositiveButton(R.string.alert_dialog_positive) { _, _ -> onOk.run() }
        if (onCancel != null) {
			builder.setNegativeButton(R.string.alert_dialog_negative) { _, _ -> onCancel.run() }
		}
		builder.show()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		parseIntent()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		// Replaces the stored intent so parseIntent reads the new extras, not the launch ones.
		setIntent(intent)
		parseIntent()
	}
}
