/*
 * Serializable holder for a store review dashboard payload, with every field defaulting to null,
 * which converts to the domain model by mapping its nested objects.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.MyStoreReviewContent
import kotlinx.serialization.Serializable

@Serializable
data class MyStoreReviewContentDTO(
        val feedback: String? = null,
        val verify: String? = null,
        val statistics: MyStoreStatisticsDTO? = null,
        val reviewList: List<MyStoreReviewDTO>? = null
) : DashBoardContentDTO {

    /**
     * A null statistics or reviewList stays null; otherwise each review is mapped and collected
     * into a new ArrayList.
     */
    override fun toModel(): MyStoreReviewContent =
            MyStoreReviewContent(feedback, verify, statistics?.toModel(), reviewList?.map { it.toModel() }?.toCollection(ArrayList()))
}
