/*
 * Shows a one-option "more" sheet for a comment. The author, whose user id matches the signed-in
 * comment account, gets a delete option, and everyone else gets a report option. The picked row id
 * routes to deleteComment or reportComment on CommentViewModel. The sheet is tagged so that hide,
 * or the companion dismiss, can close it.
 */
package com.kakao.tv.sis.sheet

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.viewer.original.comment.CommentViewModel
import com.kakao.tv.sis.data.repository.Comment
import com.kakao.tv.sis.sheet.data.MenuItem
import com.kakao.tv.sis.sheet.opacity.BottomSheetDialogFragment

internal class CommentDialogManager(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val viewModel: CommentViewModel
) {

    companion object {
        /**
         * The ids are 32768 and 32769 (1 shl 15, plus one); the click handler matches rows only
         * against these two values.
         */
        private const val ID_COMMENT_DELETE = 1.shl(15)
        private const val ID_COMMENT_REPORT = 1.shl(15) + 1

        private const val TAG_COMMENT = "ktv_comment"

        /**
         * Lets callers that hold only a FragmentManager close the sheet without a manager
         * instance.
         */
        fun dismiss(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG_COMMENT) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }

    fun hide() {
        (fragmentManager.findFragmentByTag(TAG_COMMENT) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    fun show(comment: Comment) {
        val menuList = mutableListOf<MenuItem>()
        val account = viewModel.commentAccount.value
        // A null account or a null account id falls to the report branch, so delete is offered
        // only on a confirmed id match.
        if (account?.id != null && comment.user.id == account.id) {
            menuList.add(
                MenuItem.Content(
                    id = ID_COMMENT_DELETE,
                    title = context.getString(R.string.ktv_sis_comments_dialog_delete),
                    icon = R.drawable.ktv_sis_ic_delete
                )
            )
        } else {
            menuList.add(
                MenuItem.Content(
                    id = ID_COMMENT_REPORT,
                    title = context.getString(R.string.ktv_sis_setting_report),
                    icon = R.drawable.ktv_sis_ic_bt_report
                )
            )
        }
        BottomSheetDialogFragment.newInstance(
            menuList = menuList,
            title = context.getString(R.string.ktv_sis_comments_dialog_more_title)
        ) {
            // Ids other than the two constants throw an Exception.
            when (it.id) {
                ID_COMMENT_DELETE -> viewModel.deleteComment(commentId = comment.id)
                ID_COMMENT_REPORT -> viewModel.reportComment(url = comment.reportUrl)
                else -> throw Exception("Unexpected CommentID: ${it.id}")
            }
        }.show(fragmentManager, TAG_COMMENT)
    }
}
