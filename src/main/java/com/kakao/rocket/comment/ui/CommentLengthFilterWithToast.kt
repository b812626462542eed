/*
 * LengthFilter that also shows a toast when input is cut short. The toast is throttled: overflows
 * within 2000 ms of the last toast stay silent.
 */
package com.kakao.rocket.comment.ui

import android.os.SystemClock
import android.text.InputFilter
import android.text.Spanned
import com.kakao.rocket.util.toast

class CommentLengthFilterWithToast(
    maxLength: Int,
    private val toastMessage: String,
) : InputFilter.LengthFilter(maxLength) {

    private var lastToastTime = 0L

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        val modified = super.filter(source, start, end, dest, dstart, dend)

        // LengthFilter returns null when input fits, so a non-null result shorter than the
        // inserted range means truncation. With 498 chars kept and 5 pasted, 2 are kept, and 2 < 5
        // triggers the toast; at 500 chars the empty result triggers it too.
        if (modified != null && source != null && modified.length < end - start) {
            val now = SystemClock.elapsedRealtime()

            if (now - lastToastTime > TOAST_THROTTLE_MS) {
                lastToastTime = now
                toast(toastMessage)
            }
        }

        return modified
    }

    companion object {
        private const val TOAST_THROTTLE_MS: Long = 2000
    }
}
