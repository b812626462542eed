/*
 * Runnable doing the same two layout updates as InputLayoutPreDrawRunnable but guarded by the
 * fragment's contentBinding, so a null contentBinding skips both.
 */
package com.kakao.rocket.comment.ui

import android.view.View

class OnViewCreatedPreDrawRunnable(
    private val view: View,
    private val fragment: CommentListBottomSheetDialogFragment
) : Runnable {
    override fun run() {
        if (fragment.contentBinding != null) {
            fragment.updateCommentListHeight()
            fragment.coordinateBottomContainerPosition()
        }
    }
}
