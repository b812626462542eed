/*
 * Keeps at most one of its toasts on screen at a time. Each show cancels the previously shown
 * toast before it shows and stores the new one.
 */
package com.kakao.tv.tool.util

import android.content.Context
import android.widget.Toast

internal class InterruptToastManager : ToastManager {
    private var impressionToast: Toast? = null

    override fun show(context: Context, text: String?, duration: Int) {
        impressionToast?.cancel()
        Toast.makeText(context, text, duration).also {
            it.show()
            impressionToast = it
        }
    }

    override fun clear() {
        impressionToast?.cancel()
    }
}
