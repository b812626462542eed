/*
 * Snackbar tweaks that move the bar to the top, align its message text, and cap its line count
 * before showing.
 */
package com.kakao.rocket.extension

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.kakao.rocket.R

// 스낵바가 top 에 뜨도록 수정합니다.
internal fun Snackbar.setTop(): Snackbar {
    view.apply {
        (layoutParams as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            gravity = Gravity.TOP
            // Reassigning the edited params is what makes the view lay out again with the new
            // width and gravity.
            layoutParams = this
        }

        setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
    }

    return this
}

internal fun Snackbar.setTextGravity(gravity: Int): Snackbar {
    view.findViewById<TextView>(R.id.snackbar_text).gravity = gravity

    return this
}

internal fun Snackbar.show(maxLines: Int) {
    // The line cap must be set before show() so the bar is measured with it.
    view.findViewById<TextView>(R.id.snackbar_text).maxLines = maxLines

    show()
}
