/*
 * Declares the waiting-dialog, toast, dialog and navigation operations a message-sending screen's
 * layout must provide. The dialog methods return the RocketDialog they create.
 */
package com.kakao.rocket.ui.layout

import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog

interface MessageSenderCommonLayout {
    fun cancelWaitingDialog()

    fun showWaitingDialog(cancelable: Boolean)

    fun showToast(res: Int)

    fun showDialogForOneBtn(message: CharSequence, ok: Runnable?, cancel: Runnable?, finishOkBtn: Boolean, cancelable: Boolean): RocketDialog

    fun showDialog(message: CharSequence, ok: Runnable?, cancelable: Boolean): RocketDialog

    fun showDialog(resourceId: Int, ok: Runnable?, cancelable: Boolean): RocketDialog

    fun moveToIntroOrMain()
}
