/*
 * Describes a dialog as a value that can show itself. OneButton holds single-button settings with
 * defaults and passes them in declaration order to RocketDialogUtils.showDialog.
 */
package com.kakao.rocket.util

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import com.kakao.rocket.R

interface RocketDialogItem {
    fun show(context: Context)

    data class OneButton(
        val message: CharSequence? = null,
        val title: CharSequence? = null,
        val ok: (() -> Unit)? = null,
        @StringRes val okTextRes: Int = R.string.alert_dialog_positive,
        val cancelable: Boolean = true,
        val cancel: (() -> Unit)? = null,
        val onDismiss: ((DialogInterface) -> Unit)? = null) : RocketDialogItem {
        override fun show(context: Context) {
            RocketDialogUtils.showDialog(context, message, title, ok, okTextRes, cancelable, cancel, onDismiss)
        }
    }
}
