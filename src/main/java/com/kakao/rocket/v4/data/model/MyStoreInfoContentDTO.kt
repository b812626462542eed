/*
 * Holds store-info dashboard content decoded by kotlinx.serialization, where each field has a
 * default so absent keys still decode, and maps it to the MyStoreInfoContent model.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.MyStoreInfoContent
import kotlinx.serialization.Serializable

@Serializable
data class MyStoreInfoContentDTO(
    val category: StoreCategoryDTO? = null,
    val menu: MenuDTO? = null,
    val offerService: OfferServiceDTO? = null,
    val photo: PhotoDTO? = null,
    val sort: Int = 0,
    val tag: TagDTO? = null,
    val displayAddress: String? = null,
    val verify: String? = null,
    val step: String? = null,
    val placeName: String? = null,
) : DashBoardContentDTO {
    override fun toModel(): MyStoreInfoContent {
        // Nested DTOs convert only when present, so a null section stays null in the model; the
        // arguments are positional and must keep the model constructor's parameter order.
        return MyStoreInfoContent(
            category?.toModel(),
            menu?.toModel(),
            offerService?.toModel(),
            photo?.toModel(),
            sort,
            tag?.toModel(),
            displayAddress,
            verify,
            step,
            placeName
        )
    }
}
