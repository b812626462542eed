/*
 * Provides suspend calls that fetch business spaces through the gateway repository and return its
 * Result. The list and page calls unwrap the response and build a new Success or Fail from its
 * data or error. The single-space lookups return the repository result as it is. Callers choose
 * only the page number, starting at FIRST_PAGE, because the page size is fixed here.
 */
package com.kakao.rocket.service

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceAll
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.rocket.v4.domain.model.BizSpacePage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BizSpaceService @Inject constructor(
    private val bizGatewayRepository: BizGatewayRepository
) {
    companion object {
        const val FIRST_PAGE = 1
        /**
         * Sent with every page request, so callers cannot ask for a different page size.
         */
        private const val PAGE_SIZE = 10
    }

    suspend fun getAllBizSpaces(): Result<BizSpaceAll> {
        return when (val response = bizGatewayRepository.getAllBizSpaces()) {
            is Result.Success -> Result.Success(response.data)
            is Result.Fail -> Result.Fail(response.error)
        }
    }

    suspend fun getBizSpace(spaceId: Long): Result<BizSpace> {
        return bizGatewayRepository.getBizSpace(spaceId)
    }

    /**
     * Both asset ids default to null and are forwarded unchanged together with the asset type.
     */
    suspend fun getBizSpaceByAsset(
        assetType: BizSpaceAssetType,
        assetId: String? = null,
        encodedAssetId: String? = null
    ): Result<BizSpace> {
        return bizGatewayRepository.getBizSpaceByAsset(assetType, assetId, encodedAssetId)
    }

    suspend fun getBizSpacePage(
        page: Int = FIRST_PAGE,
        assetName: String? = null,
        assetType: BizSpaceAssetType? = null,
        includeRequests: Boolean = false
    ): Result<BizSpacePage> {
        // The page number is passed through unchanged, so page 2 asks the repository for page 2
        // with size 10.
        return when (val response = bizGatewayRepository.getBizSpaces(
            page,
            PAGE_SIZE,
            assetName,
            assetType,
            includeRequests
        )) {
            is Result.Success -> Result.Success(response.data)
            is Result.Fail -> Result.Fail(response.error)
        }
    }
}
