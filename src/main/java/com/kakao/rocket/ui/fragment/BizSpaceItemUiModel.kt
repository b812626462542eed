/*
 * Display data for one biz space; assets default empty, label absent.
 */
package com.kakao.rocket.ui.fragment

data class BizSpaceItemUiModel(
    val id: Long,
    val name: String,
    val imageUrl: String?,
    val assets: List<BizSpaceAssetUiModel> = emptyList(),
    val membershipLabel: String? = null,
)
