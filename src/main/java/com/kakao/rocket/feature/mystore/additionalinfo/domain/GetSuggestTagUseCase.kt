/*
 * Turns a tag keyword into suggested tags. It fetches raw JSON through the repository, decodes
 * each element of its "item_list" array into a SuggestTag, and wraps the list in Success, or in
 * Fail when anything throws.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.domain

import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.feature.mystore.additionalinfo.data.AdditionalInfoRepository
import com.kakao.rocket.feature.mystore.additionalinfo.ui.SuggestTag
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.jsonArray
import javax.inject.Inject

class GetSuggestTagUseCase @Inject constructor(
    private val repository: AdditionalInfoRepository
) {
    suspend operator fun invoke(tag: String): Result<List<SuggestTag>> {
        return try {
            val result = repository.suggestTag(tag)
            val list = ArrayList<SuggestTag>().apply {
                // A missing "item_list" key leaves the list empty, giving Success with no items.
                result["item_list"]?.jsonArray?.forEach {
                    RocketJson.get().decodeFromString<SuggestTag>(it.toString())?.run(::add)
                }
            }
            Result.Success(list)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }
}
