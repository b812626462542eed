/*
 * Shows and hides the soft keyboard for one view, first giving the view focus when showing if it
 * lacks focus.
 */
package com.kakao.rocket.ui.controller.chat

import android.view.View
import com.kakao.rocket.util.SoftInputUtils

class BasicSoftInputDelegate(
    private val view: View
) : SoftInputDelegate {

    override fun hideSoftInput() {
        SoftInputUtils.hideSoftInput(view)
    }

    override fun showSoftInput() {
        if (!view.hasFocus()) {
            view.requestFocus()
        }
        SoftInputUtils.showSoftInput(view)
    }
}
