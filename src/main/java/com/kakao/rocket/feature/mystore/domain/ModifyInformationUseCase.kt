/*
 * Forwards a store modification request body to the repository unchanged and returns its
 * Result<Unit>; unlike the phone-number use case, the store id comes from the caller.
 */
package com.kakao.rocket.feature.mystore.domain

import com.kakao.rocket.feature.mystore.core.MyStoreModifyRequestBody
import com.kakao.rocket.feature.mystore.data.MyStoreRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class ModifyInformationUseCase @Inject constructor(private val repository: MyStoreRepository) {

    suspend operator fun invoke(
        storeId: Long,
        myStoreModifyRequestBody: MyStoreModifyRequestBody
    ): Result<Unit> {
        return repository.modifyInformation(storeId, myStoreModifyRequestBody)
    }
}
