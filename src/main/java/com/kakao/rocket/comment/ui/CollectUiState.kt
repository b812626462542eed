/*
 * Binds the comment bottom sheet to its view model by launching four child coroutines in the
 * receiver scope, so the function returns once they start and each runs until that scope is
 * cancelled. One coroutine drives the title count from list state, and one turns one-off events
 * into error alerts, toasts or restored input. The other two apply reply mode and keyboard
 * requests, and set the profile image on the input box.
 */
package com.kakao.rocket.comment.ui

import com.kakao.rocket.R
import com.kakao.rocket.comment.model.CommentErrorPresentation
import com.kakao.rocket.comment.model.CommentUiEvent
import com.kakao.rocket.ui.comment.util.SocialFormattingUtils
import com.kakao.rocket.ui.model.UiState
import com.kakao.rocket.util.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.collectUiState(
    fragment: CommentListBottomSheetDialogFragment,
) {
    launch {
        fragment.viewModel.stateStore.stateFlow
            .collect { state ->
                if (state is UiState.Success) {
                    // A success carrying null data is skipped, so the title keeps whatever count
                    // it showed before.
                    val data = state.data ?: return@collect
                    // Only a positive total shows the counter; a total of 0 hides it rather than
                    // showing "0".
                    if (data.totalCount > 0) {
                        fragment.setTitleCount(
                            SocialFormattingUtils.formatCount(data.totalCount.toLong())
                        )
                        fragment.setTitleCountVisibility(true)
                    } else {
                        fragment.setTitleCountVisibility(false)
                    }
                }
            }
    }

    launch {
        fragment.viewModel.uiEvent.collect { event ->
            when (event) {
                is CommentUiEvent.ShowError -> {
                    // This passes a callback that dismisses the sheet, while the CommentNotAllowed
                    // branch passes none.
                    showCommentErrorPresentation(
                        fragment.requireContext(),
                        event.presentation,
                        { fragment.dismissAllowingStateLoss() },
                    )
                }
                is CommentUiEvent.ShowPinCommentSuccessToast -> {
                    toast(
                        fragment.getString(R.string.comment_pin_success)
                    )
                }
                is CommentUiEvent.ShowUnpinCommentSuccessToast -> {
                    toast(
                        fragment.getString(R.string.comment_unpin_success)
                    )
                }
                is CommentUiEvent.CommentNotAllowed -> {
                    showCommentErrorPresentation(
                        fragment.requireContext(),
                        CommentErrorPresentation.Alert(
                            event.message,
                            R.string.comment_load_fail,
                        ),
                    )
                }
                is CommentUiEvent.RestoreInputText -> {
                    // The safe calls skip restoration when the input binding is not present.
                    fragment.inputBinding?.commentInputBox?.setText(event.text)
                    // Text of only spaces, such as "  ", is restored but leaves the send button
                    // disabled.
                    fragment.inputBinding?.commentInputBox?.setSendButtonEnabled(
                        event.text.isNotBlank()
                    )
                }
            }
        }
    }

    launch {
        fragment.viewModel.inputUiState.collect { inputState ->
            fragment.updateReplyContainer(inputState.replyMode)
            fragment.updatePlaceholderText(inputState.replyMode)

            if (inputState.showKeyboard) {
                fragment.openCommentInputBottomSheet()
                // This runs only after the input sheet has been opened for a state that asked for
                // the keyboard.
                fragment.viewModel.markKeyboardAsShown()
            }
        }
    }

    launch {
        fragment.viewModel.channelProfileImageUrl.collect { profileImageUrl ->
            fragment.inputBinding?.commentInputBox?.setProfileImage(profileImageUrl)
        }
    }
}
