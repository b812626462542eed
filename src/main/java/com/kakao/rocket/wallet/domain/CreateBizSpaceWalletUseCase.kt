/*
 * Wraps a channel asset and an optional business number into a wallet-creation request for one
 * space, and returns the repository's result as is.
 */
package com.kakao.rocket.wallet.domain

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository
import com.kakao.rocket.v4.data.model.BizSpaceWalletCreateRequestDTO
import com.kakao.rocket.v4.data.model.BizSpaceWalletCreatedDTO
import javax.inject.Inject

class CreateBizSpaceWalletUseCase @Inject constructor(
    private val repository: BizGatewayRepository
) {
    suspend operator fun invoke(
        spaceId: Long,
        channelAssetId: String,
        businessNumber: String?
    ): com.kakao.rocket.v4.Result<BizSpaceWalletCreatedDTO> {
        // The asset type is fixed, and businessType is set only when businessNumber is non-null: a
        // null number leaves both fields null, while any number yields "BUSINESS".
        return repository.createBizSpaceWallet(
            spaceId,
            BizSpaceWalletCreateRequestDTO(
                assetType = "TALK_CHANNEL",
                assetId = channelAssetId,
                businessType = businessNumber?.let { "BUSINESS" },
                businessNumber = businessNumber
            )
        )
    }
}
