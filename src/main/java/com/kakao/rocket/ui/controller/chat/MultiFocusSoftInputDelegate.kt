/*
 * Shows or hides the soft keyboard for the view under rootView that currently holds focus, or
 * defaultFocus when none does, looked up on every call.
 */
package com.kakao.rocket.ui.controller.chat

import android.view.View
import com.kakao.rocket.util.SoftInputUtils

class MultiFocusSoftInputDelegate(
        private val rootView: View,
        private val defaultFocus: View
) : SoftInputDelegate {

    private val currentFocus: View
        get() = rootView.findFocus() ?: defaultFocus

    override fun hideSoftInput() {
        SoftInputUtils.hideSoftInput(currentFocus)
    }

    override fun showSoftInput() {
        SoftInputUtils.showSoftInput(currentFocus)
    }
}
