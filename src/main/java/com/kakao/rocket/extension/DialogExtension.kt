/*
 * Shows a dialog; when asked, it logs any Exception from show() and swallows it instead of
 * throwing.
 */
package com.kakao.rocket.extension

import android.app.Dialog
import com.kakao.rocket.log.Logger

fun Dialog.show(ignoreException: Boolean) {
    if (ignoreException) {
        try {
            show()
        } catch (ignore: Exception) {
            Logger.w(ignore)
        }
    } else {
        show()
    }
}
