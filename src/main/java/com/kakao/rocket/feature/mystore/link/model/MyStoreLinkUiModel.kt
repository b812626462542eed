/*
 * Holds one editable link row for the UI and converts it to and from AddInfoData. Each new
 * instance gets a random id, so list diffing can tell rows apart even when their URLs match.
 */
package com.kakao.rocket.feature.mystore.link.model

import com.kakao.rocket.feature.mystore.core.model.AddInfoData
import java.util.UUID

data class MyStoreLinkUiModel(
    val id: String = UUID.randomUUID().toString(),
    val url: String = "",
    val validation: MyStoreLinkInputFieldValidationState = MyStoreLinkInputFieldValidationState.VALID,
    val isReordering: Boolean = false,
) {
    companion object {
        fun from(data: AddInfoData) =
            MyStoreLinkUiModel(
                url = data.url ?: "",
            )
    }

    fun toAddInfoData(order: Int): AddInfoData =
        AddInfoData(
            fieldId = "HOMEPAGE",
            url = url,
            textData = null,
            ynFlag = null,
        )
}
