/*
 * Runnable that recomputes the comment list height, then repositions the bottom container, and
 * does nothing while the fragment's inputBinding is null.
 */
package com.kakao.rocket.comment.ui

import android.view.View

class InputLayoutPreDrawRunnable(
    private val view: View,
    private val fragment: CommentListBottomSheetDialogFragment
) : Runnable {
    override fun run() {
        if (fragment.inputBinding != null) {
            fragment.updateCommentListHeight()
            fragment.coordinateBottomContainerPosition()
        }
    }
}
