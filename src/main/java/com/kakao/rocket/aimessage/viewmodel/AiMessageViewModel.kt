/*
 * Holds the AI message screen's state in three flows: whether the text field was focused, the
 * bottom list (attachment, templates, post and coupon flags) and one-off error events.
 * initIntroData fills the bottom list from the repository, and the update and remove calls later
 * replace only the attachment, keeping the fetched fields.
 */
package com.kakao.rocket.aimessage.viewmodel

import com.kakao.rocket.aimessage.data.AiMessageRepository
import com.kakao.rocket.aimessage.model.AiMessageBottomListUiState
import com.kakao.rocket.aimessage.model.AiMessageUiState
import com.kakao.rocket.aimessage.model.AttachmentSelection
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class AiMessageViewModel @Inject constructor(
    private val repository: AiMessageRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow<AiMessageUiState>(AiMessageUiState.NotClickedTextField)
    val uiState: StateFlow<AiMessageUiState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, emit waits for the current collectors, and an error emitted
     * while nobody collects is lost.
     */
    private val _aiMessageError = MutableSharedFlow<AiMessageError>()
    val aiMessageError: SharedFlow<AiMessageError> = _aiMessageError.asSharedFlow()

    private val _bottomListUiState = MutableStateFlow(AiMessageBottomListUiState())
    val bottomListUiState: StateFlow<AiMessageBottomListUiState> = _bottomListUiState.asStateFlow()

    /**
     * Only one attachment is held, so choosing a post or coupon replaces any earlier one; other
     * fields are copied unchanged.
     */
    fun updateAttachmentSelection(post: PublishedPost) {
        _bottomListUiState.value = bottomListUiState.value.copy(
            attachmentSelection = AttachmentSelection.AttachedPost(post)
        )
    }

    fun updateAttachmentSelection(coupon: Coupon) {
        _bottomListUiState.value = bottomListUiState.value.copy(
            attachmentSelection = AttachmentSelection.AttachedCoupon(coupon)
        )
    }

    fun initIntroData(
        profileId: Long,
        post: PublishedPost?,
        coupon: Coupon?
    ) {
        launch {
            val result = repository.getAiPromptIntro(profileId).onSuccess { ui ->
                val selection = when {
                    post != null -> AttachmentSelection.AttachedPost(post)
                    coupon != null -> AttachmentSelection.AttachedCoupon(coupon)
                    else -> AttachmentSelection.AddPostCoupon
                }
                _bottomListUiState.value = bottomListUiState.value.copy(
                    attachmentSelection = selection,
                    templates = ui.templates,
                    hasCoupon = ui.hasCoupon,
                    hasPost = ui.hasPost
                )
            }
            result.onFailureHandleCommon { e ->
                Logger.e(e.message)
                // The retry captures the original arguments, so on success it resets the
                // attachment to that post or coupon again.
                _aiMessageError.emit(AiMessageError.NormalError(onRetry = {
                    initIntroData(profileId, post, coupon)
                }))
            }
        }
    }

    /**
     * Nothing in this class sets the state back, so it stays ClickedTextField once the field is
     * focused.
     */
    fun onFocusTextField() {
        _uiState.value = AiMessageUiState.ClickedTextField
    }

    /**
     * Returns to AddPostCoupon; templates and flags stay.
     */
    fun removeAttachment() {
        _bottomListUiState.value = bottomListUiState.value.copy(
            attachmentSelection = AttachmentSelection.AddPostCoupon
        )
    }
}
