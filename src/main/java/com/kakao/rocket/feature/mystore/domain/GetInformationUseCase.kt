/*
 * Fetches store information for the given item types and runs the repository result through
 * handle, so callers get one Result<Store> whose failures are already shaped for the screen.
 */
package com.kakao.rocket.feature.mystore.domain

import com.kakao.rocket.feature.mystore.core.ItemType
import com.kakao.rocket.feature.mystore.core.createException
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.feature.mystore.data.MyStoreRepository
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class GetInformationUseCase @Inject constructor(private val repository: MyStoreRepository) {

    private fun handle(result: Result<Store>) = when (result) {
        is Result.Success -> {
            // A Success is kept only when the store's step yields no exception; otherwise it
            // becomes a Fail carrying that exception.
            val exception = result.data.step.createException()
            if (exception != null) {
                Result.Fail(Error(throwable = exception))
            } else {
                result
            }
        }
        is Result.Fail -> Result.Fail(result.error.finishViewOnError().disableCancelable())
    }

    suspend operator fun invoke(
        storeId: Long,
        vararg type: ItemType
    ) = repository.getInformation(storeId, *type).run(::handle)
}
