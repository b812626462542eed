/*
 * Holds one category record decoded from snake_case JSON keys, with two ids, short and full names,
 * and a string list.
 */
package com.kakao.rocket.feature.mystore.basicinfo.edit.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys absent from the JSON still decode.
 */
@Serializable
data class StoreCategoryWithDocList(
    @SerialName("cate_id") val cateId: Int = 0,
    @SerialName("root_cate_id") val rootCateId: Int = 0,
    @SerialName("cate_name") val cateName: String = "",
    @SerialName("cate_full_name") val cateFullName: String = "",
    @SerialName("review_doc_list") val reviewDocList: List<String> = emptyList(),
)
