/*
 * Passes the result of a positive press to the listener without closing the dialog itself. For
 * text field dialogs the result is the field's text. Otherwise it is a Bundle holding the check
 * box state when the check box row is visible, or null.
 */
package com.kakao.rocket.core.designsystem.component.dialog

import android.app.Dialog
import android.view.View
import androidx.core.os.bundleOf
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.component.TextField

internal class PositiveButtonDismissCallback(
    private val controller: DialogController,
    private val listener: ((Dialog, Any?) -> Unit)?
) : DialogController.DismissCallback {

    override fun onDismiss() {
        // Searches contentView, which initContentContainer set to the built content, and a missing
        // field gives null. The else branch reads binding, so it throws if setupView has not run.
        val data = if (controller.isTextFieldVisible) {
            controller.contentView?.findViewById<TextField>(R.id.text_field)?.getText()?.toString()
        } else {
            controller.binding.run {
                if (checkBoxContainer.visibility == View.VISIBLE) {
                    // This key is read back by the Bundle?.isChecked() extension, which returns
                    // false for a null bundle.
                    bundleOf("isChecked" to checkBox.isChecked)
                } else {
                    null
                }
            }
        }
        listener?.invoke(controller.dialog, data)
    }
}
