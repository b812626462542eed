/*
 * Decodes one inflow-insight dashboard entry from serialized JSON and turns it into the domain
 * InflowInsightContent, where each search keyword and inflow path item is converted through its
 * own toModel.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.InflowInsightContent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any of these keys still decodes, for example
 * to sort 0, null labels and empty rank lists.
 */
@Serializable
data class InflowInsightContentDTO(
    @SerialName("sort")
    val sort: Int = 0,
    @SerialName("assetType")
    val assetType: String? = null,
    @SerialName("assetLabel")
    val assetLabel: String? = null,
    @SerialName("searchKeywords")
    val searchKeywords: List<InflowRankItemDTO> = emptyList(),
    @SerialName("inflowPaths")
    val inflowPaths: List<InflowRankItemDTO> = emptyList(),
) : DashBoardContentDTO {
    override fun toModel() = InflowInsightContent(
        sort = sort,
        assetType = assetType,
        assetLabel = assetLabel,
        searchKeywords = searchKeywords.map { it.toModel() },
        inflowPaths = inflowPaths.map { it.toModel() },
    )
}
