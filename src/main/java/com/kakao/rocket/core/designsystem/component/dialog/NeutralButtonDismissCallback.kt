/*
 * Forwards a neutral press to the listener with the controller's dialog and null, without
 * cancelling or dismissing the dialog itself.
 */
package com.kakao.rocket.core.designsystem.component.dialog

import android.app.Dialog

internal class NeutralButtonDismissCallback(
    private val listener: ((Dialog, Any?) -> Unit)?,
    private val controller: DialogController
) : DialogController.DismissCallback {
    override fun onDismiss() {
        listener?.invoke(controller.dialog, null)
    }
}
