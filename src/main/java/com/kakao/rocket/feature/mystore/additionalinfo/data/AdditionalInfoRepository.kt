/*
 * Passes a tag keyword to the store API's tag-suggest call and returns its raw JSON object
 * unchanged.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.data

import com.kakao.rocket.api.MyStoreApi
import kotlinx.serialization.json.JsonObject
import javax.inject.Inject

class AdditionalInfoRepository @Inject constructor(
    private val api: MyStoreApi
) {
    suspend fun suggestTag(tag: String): JsonObject = api.getTagSuggest(tag)
}
