/*
 * Bottom list state: by default AddPostCoupon is selected, there are no templates, and no coupon
 * or post exists.
 */
package com.kakao.rocket.aimessage.model

data class AiMessageBottomListUiState(
    val attachmentSelection: AttachmentSelection = AttachmentSelection.AddPostCoupon,
    val templates: List<AIMessagePromptTemplate.AddText> = emptyList(),
    val hasCoupon: Boolean = false,
    val hasPost: Boolean = false,
)
