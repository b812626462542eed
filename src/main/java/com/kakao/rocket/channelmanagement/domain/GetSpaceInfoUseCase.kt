/*
 * Injected wrapper that fetches a space by id from the biz gateway repository, not the channel
 * management one, returning its Result unchanged.
 */
package com.kakao.rocket.channelmanagement.domain

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.domain.model.BizSpace
import javax.inject.Inject

class GetSpaceInfoUseCase @Inject constructor(
    private val repository: BizGatewayRepository
) {
    suspend operator fun invoke(spaceId: Long): Result<BizSpace> {
        return repository.getBizSpace(spaceId)
    }
}
