/*
 * Gives my-store screens their own handling for two error types and leaves every other error to
 * the base class. For a RequiredVerificationException, a two-button dialog's confirm button opens
 * the document re-examination screen through launcherForResultByPass. When that screen returns,
 * this activity always finishes, and it passes RESULT_OK back only if the launched screen reported
 * it.
 */
package com.kakao.rocket.feature.mystore.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.kakao.rocket.feature.mystore.basicinfo.documents.ui.MyStoreAddDocumentsActivity
import com.kakao.rocket.feature.mystore.core.ModificationException
import com.kakao.rocket.feature.mystore.core.RequiredVerificationException
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.Error

abstract class MyStoreBaseActivity : BaseActivity() {
    override val isAllowControlKeyboardOnScroll: Boolean = true

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which registerForActivityResult requires.
     */
    private val launcherForResultByPass: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }

    override fun showErrorView(
        error: Error,
        handledCommonError: Boolean,
    ) {
        // Errors already handled as common errors get no view here, not even the base class's.
        if (handledCommonError) return

        when (val throwable = error.throwable) {
            is RequiredVerificationException -> {
                RocketDialogUtils.showTwoButtonDialog(
                    context = this@MyStoreBaseActivity,
                    message = throwable.serverAlertMessage ?: throwable.message,
                    title = when {
                        // When a server alert message is present it becomes the dialog message, so
                        // the title is dropped and that text stands alone.
                        throwable.serverAlertMessage != null -> null
                        else -> throwable.title
                    },
                    ok = { launcherForResultByPass.launch(MyStoreAddDocumentsActivity.getIntentForReExamination(this)) },
                    onDismiss = { finish() },
                )
            }

            is ModificationException -> {
                // Not cancelable, so the only way out is the button, which finishes the screen.
                RocketDialogUtils.showDialog(
                    this,
                    throwable.message,
                    throwable.title,
                    { finish() },
                    cancelable = false,
                )
            }

            else -> super.showErrorView(error, handledCommonError)
        }
    }
}
