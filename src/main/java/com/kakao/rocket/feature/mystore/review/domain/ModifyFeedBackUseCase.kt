/*
 * Sends a request that changes the current store's review feedback flag, built from the given
 * value and its opposite.
 */
package com.kakao.rocket.feature.mystore.review.domain

import com.kakao.rocket.feature.mystore.core.ItemType
import com.kakao.rocket.feature.mystore.core.MyStoreModifyRequestBody
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.feature.mystore.data.MyStoreRepository
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.util.Strings
import com.kakao.rocket.v4.Result
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

class ModifyFeedBackUseCase @Inject constructor(
    private val repository: MyStoreRepository,
) {
    suspend operator fun invoke(feedback: String): Result<Unit> = coroutineScope {
        val requestBody = MyStoreModifyRequestBody(
            listOf(ItemType.FEEDBACK),
            Store(feedback = if (Strings.equalsIgnoreCase("Y", feedback)) "N" else "Y"),
            Store(feedback = feedback)
        )
        // The store id is read from BizSpaceManager when the call runs rather than passed in.
        repository.modifyInformation(storeId = BizSpaceManager.currentStoreId, body = requestBody)
    }
}
