/*
 * Immutable data class grouping an item's identifiers and display fields.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.ui.fragment.BizSpaceAssetUiModel
import kotlin.ranges.IntRange

/**
 * Only id, name and imageUrl lack defaults; the other fields start as null or an empty list.
 */
data class BizSpaceSearchItemUiModel(
    val id: Long,
    val name: String,
    val imageUrl: String?,
    val highlight: IntRange? = null,
    val assets: List<BizSpaceAssetUiModel> = emptyList(),
    val membershipLabel: String? = null
)
