/*
 * Wraps each remote call on the injected bizGatewayApi in a suspend function that returns a Result
 * instead of throwing. Every method has the same shape: it may convert domain input into a request
 * DTO, calls the api, and may map the response into a domain model with toModel or toBizSpace. A
 * clean finish is wrapped in Result.Success. Any Exception thrown along the way is logged with
 * Logger.e and turned into Result.Fail through handleBizGatewayError. The class keeps no state of
 * its own besides the api reference, so no call order between its methods is needed.
 */
package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.BizGatewayApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.ChannelAgreements
import com.kakao.rocket.model.IntegratedNotificationDTO
import com.kakao.rocket.model.IntegratedNotificationResponseDTO
import com.kakao.rocket.model.MediaItemDTO
import com.kakao.rocket.model.OnboardingCardStatus
import com.kakao.rocket.model.OnboardingStatus
import com.kakao.rocket.model.PopUpNoticeModel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleBizGatewayError
import com.kakao.rocket.v4.data.model.AgreementsUpdateResponseDTO
import com.kakao.rocket.v4.data.model.BannerNoticeDTO
import com.kakao.rocket.v4.data.model.BizSpaceWalletCreateRequestDTO
import com.kakao.rocket.v4.data.model.BizSpaceWalletCreatedDTO
import com.kakao.rocket.v4.data.model.BizSpaceWalletManagerRequestDTO
import com.kakao.rocket.v4.data.model.DashBoardDTO
import com.kakao.rocket.v4.data.model.OnboardingCardStatusItemsDTO
import com.kakao.rocket.v4.data.model.SpaceRequestConfirmDTO
import com.kakao.rocket.v4.data.model.UncheckedNoticeCountDTO
import com.kakao.rocket.v4.data.model.toBizSpace
import com.kakao.rocket.v4.data.model.toRequestDTO
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceAll
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.rocket.v4.domain.model.BizSpacePage
import com.kakao.rocket.v4.domain.model.BizSpaceRequestAction
import com.kakao.rocket.v4.domain.model.BizSpaceRequestType
import com.kakao.rocket.v4.domain.model.BizSpaceWalletDetail
import com.kakao.rocket.v4.domain.model.BizSpaceWalletExpensePage
import com.kakao.rocket.v4.domain.model.BizSpaceWalletFreeCash
import com.kakao.rocket.v4.domain.model.BizSpaceWalletFreeCashPage
import com.kakao.rocket.v4.domain.model.BizSpaceWalletItem

import javax.inject.Inject

/**
 * BizGateway API를 사용하는 Repository
 */
class BizGatewayRepository @Inject constructor(
    val bizGatewayApi: BizGatewayApi
) {
    // region BizSpace API
    
    suspend fun getBizSpaces(
        page: Int,
        size: Int,
        assetName: String? = null,
        assetType: BizSpaceAssetType? = null,
        includeRequests: Boolean = false
    ): Result<BizSpacePage> {
        // The try is used as an expression, so whichever branch finishes, Success or Fail, is the
        // value this function returns.
        return try {
            // Inputs are normalised before the call: a blank assetName such as "  " is sent as
            // null, assetType is sent as its enum constant name, and includeRequests false is sent
            // as null, so only true is ever passed explicitly.
            val bizSpacePage = bizGatewayApi.getBizSpaces(
                page = page,
                size = size,
                assetName = assetName?.ifBlank { null },
                assetType = assetType?.name,
                includeRequests = if (includeRequests) true else null
            ).toModel()

            // Success is reached only after both the network call and toModel have finished
            // without throwing, so a mapping failure also ends up in the catch below.
            Result.Success(bizSpacePage)
        } catch (e: Exception) {
            // Logging happens before mapping the error, so the original exception is recorded even
            // though callers only see the mapped failure.
            Logger.e(e)
            // handleBizGatewayError turns the raw exception into the payload of Result.Fail; every
            // method in this class reports errors through this same call.
            Result.Fail(handleBizGatewayError(e))
        }
    }

    suspend fun getAllBizSpaces(): Result<BizSpaceAll> {
        return try {
            // spaceType is fixed to "BUSINESS", so callers of this method cannot ask for any other
            // space type.
            val bizSpace = bizGatewayApi.getAllBizSpaces(
                spaceType = "BUSINESS"
            ).toModel()

            Result.Success(bizSpace)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }


    suspend fun getBizSpace(spaceId: Long): Result<BizSpace> {
        return try {
            // This response is converted with the imported toBizSpace extension rather than a
            // toModel call, yet it still produces the same BizSpace type as getBizSpaceByAsset.
            val bizSpace = bizGatewayApi.getSpaceInfo(spaceId).toBizSpace()

            Result.Success(bizSpace)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }


    suspend fun getBizSpaceByAsset(assetType: BizSpaceAssetType, assetId: String? = null, encodedAssetId: String? = null): Result<BizSpace> {
        return try {
            // assetId and encodedAssetId both default to null and are forwarded unchanged; nothing
            // here checks that at least one of them is set.
            val bizSpace = bizGatewayApi.getBizSpaceByAsset(assetType = assetType.name, assetId = assetId, encodedAssetId = encodedAssetId).toModel()

            Result.Success(bizSpace)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }

    suspend fun confirmBizSpaceRequest(
        requestType: BizSpaceRequestType,
        requestId: Long,
        action: BizSpaceRequestAction
    ): Result<Unit> {
        return try {
            // The request type and action go over the wire as enum constant names, and the
            // response is ignored. Success(Unit) only means the call did not throw.
            bizGatewayApi.confirmBizSpaceRequest(SpaceRequestConfirmDTO(requestType = requestType.name, requestId = requestId, action = action.name))

            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }

    // endregion
    
    // region BizSpaceWallet API
    
    suspend fun getBizSpaceWallets(spaceId: Long): Result<List<BizSpaceWalletItem>> {
        return try {
            // Each wallet is mapped one by one. An empty response becomes Success with an empty
            // list, not a failure.
            val wallets = bizGatewayApi.getBizSpaceWallets(spaceId).map { it.toModel() }

            Result.Success(wallets)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }

    
    suspend fun getBizSpaceWalletDetail(spaceId: Long, walletId: String): Result<BizSpaceWalletDetail> {
        return try {
            // walletId is a String here and in the manager request methods, while the free cash
            // methods take it as a Long.
            val bizSpaceWalletDetail = bizGatewayApi.getBizSpaceWalletDetail(spaceId = spaceId, walletId = walletId).toModel()

            Result.Success(bizSpaceWalletDetail)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }
    
    suspend fun getBizSpaceWalletExpenses(
        spaceId: Long,
        walletId: String,
        from: String,
        to: String,
        page: Int,
        size: Int,
        isDivision: Boolean
    ): Result<BizSpaceWalletExpensePage> {
        return try {
            // from and to are passed as plain strings with no format check here, and isDivision is
            // forwarded as given.
            val expensePage = bizGatewayApi.getBizSpaceWalletExpenses(
                spaceId = spaceId,
                walletId = walletId,
                from = from,
                to = to,
                page = page,
                size = size,
                isDivision = isDivision
            ).toModel()

            Result.Success(expensePage)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }
    
    suspend fun getBizSpaceWalletFreeCashes(
        spaceId: Long,
        walletId: Long,
        status: String,
        from: String?,
        to: String?,
        page: Int,
        size: Int
    ): Result<BizSpaceWalletFreeCashPage> {
        return try {
            // Unlike the expense query, from and to may be null here, while status is always
            // required.
            val freeCashPage = bizGatewayApi.getBizSpaceWalletFreeCashes(
                spaceId = spaceId,
                walletId = walletId,
                status = status,
                from = from,
                to = to,
                page = page,
                size = size
            ).toModel()

            Result.Success(freeCashPage)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }
    
    suspend fun useBizSpaceWalletFreeCash(
        spaceId: Long,
        walletId: Long,
        freeCashId: Long
    ): Result<BizSpaceWalletFreeCash> {
        return try {
            // Arguments are passed by position, so their order (spaceId, walletId, freeCashId)
            // must match the api method's parameter order.
            val freeCash = bizGatewayApi.useBizSpaceWalletFreeCash(
                spaceId, walletId, freeCashId
            ).toModel()

            Result.Success(freeCash)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }

    suspend fun getBizSpaceWalletManagerRequest(spaceId: Long, walletId: String): Result<BizSpaceWalletManagerRequestDTO> {
        return try {
            // The api DTO is returned as is, without mapping to a domain model, so callers depend
            // on the data layer type.
            val walletManagerRequest = bizGatewayApi.getBizSpaceWalletManagerRequest(spaceId = spaceId, walletId = walletId)

            Result.Success(walletManagerRequest)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }

    }

    suspend fun createBizSpaceWallet(
        spaceId: Long, request: BizSpaceWalletCreateRequestDTO
    ): Result<BizSpaceWalletCreatedDTO> {
        return try {
            // The caller builds the request DTO, and this method passes it through without
            // changing or checking it.
            val walletDTO = bizGatewayApi.createBizSpaceWallet(
                spaceId = spaceId, request = request
            )

            Result.Success(walletDTO)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }

    suspend fun requestBizSpaceWalletManager(
        spaceId: Long,
        walletId: String
    ): Result<BizSpaceWalletManagerRequestDTO> {
        return try {
            // The response type is the same as getBizSpaceWalletManagerRequest, so both the read
            // and the request return the same manager request record shape.
            val walletManagerRequest = bizGatewayApi.requestBizSpaceWalletManager(spaceId = spaceId, walletId = walletId)

            Result.Success(walletManagerRequest)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }

    }

    // endregion
    
    // region Dashboard & Notice API

    suspend fun getDashBoard(spaceId: Long): Result<DashBoardDTO> {
        return try {
            // The dashboard DTO is returned without mapping.
            val dashBoard = bizGatewayApi.getDashBoard(spaceId)

            Result.Success(dashBoard)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }

    suspend fun getPinnedNotice(): Result<BannerNoticeDTO> {
        return try {
            val bannerNoticeDTO = bizGatewayApi.getPinnedNotice()

            Result.Success(bannerNoticeDTO)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }

    suspend fun getPopupNotices(spaceId: Long): Result<List<PopUpNoticeModel>> {
        return try {
            // Each popup notice DTO is mapped to PopUpNoticeModel. An empty list from the api
            // gives Success with an empty list.
            val popupNoticeDTOList = bizGatewayApi.getPopupNotices(spaceId).map { it.toModel() }

            Result.Success(popupNoticeDTOList)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }

    suspend fun getUncheckedNoticeCount(): Result<UncheckedNoticeCountDTO> {
        return try {
            val noticeCount = bizGatewayApi.getUncheckedNoticeCount()

            Result.Success(noticeCount)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }

    suspend fun setCheckNotice(): Result<Unit> {
        return try {
            // The api response is ignored, so Success(Unit) only means the call completed without
            // throwing.
            bizGatewayApi.setCheckNotice()

            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }
    
    // endregion
    
    // region Notification API
    
    suspend fun getNotifications(page: Int = 1): Result<IntegratedNotificationResponseDTO> {
        return try {
            // page defaults to 1 in the signature, so a call with no argument asks the api for
            // page 1.
            val notifications = bizGatewayApi.getNotifications(
                page = page
            )

            Result.Success(notifications)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }
    
    suspend fun readNotifications(notificationId: Long): Result<IntegratedNotificationDTO> {
        return try {
            // The notification DTO returned by the api is passed back to the caller unchanged.
            val notification = bizGatewayApi.readNotifications(notificationId)

            Result.Success(notification)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }
    
    // endregion
    
    // region Media API
    
    suspend fun getMediaItem(mediaId: Long, profileId: Long): Result<MediaItemDTO> {
        return try {
            // Both mediaId and profileId are required and are passed by position in this order.
            val mediaItem = bizGatewayApi.getMediaItem(mediaId, profileId)

            Result.Success(mediaItem)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }
    
    // endregion
    
    // region Agreements API
    
    suspend fun getAgreements(): Result<ChannelAgreements> {
        return try {
            // The response is mapped to ChannelAgreements, the same type setAgreements accepts, so
            // a value read here can be edited and sent back.
            val agreements = bizGatewayApi.getAgreements().toModel()

            Result.Success(agreements)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }
    
    suspend fun setAgreements(agreements: ChannelAgreements): Result<AgreementsUpdateResponseDTO> {
        return try {
            // The conversion to the request DTO sits inside the try, so if it throws, the caller
            // gets Result.Fail instead of an exception.
            val requestDTO = agreements.toRequestDTO()
            val response = bizGatewayApi.setAgreements(requestDTO)

            Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }
    
    // endregion

    // region OnBoarding API
    suspend fun updateOnBoardingStatus(spaceId: Long, status: OnboardingStatus): Result<Unit> {
        return try {
            // The status is converted inside the try, so a conversion error is reported as
            // Result.Fail like a network error.
            val statusDTO = status.toDTO()
            bizGatewayApi.updateOnBoardingStatus(spaceId = spaceId, status = statusDTO)

            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }

    suspend fun updateOnboardingCardStatus(spaceId: Long, items: List<OnboardingCardStatus>): Result<Unit> {
        return try {
            // The mapped items are wrapped in a single OnboardingCardStatusItemsDTO, so an empty
            // input list is still sent, as an empty items list.
            val status = OnboardingCardStatusItemsDTO(items.map { it.toDTO() })
            bizGatewayApi.updateOnboardingCardStatus(spaceId = spaceId, items = status)

            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleBizGatewayError(e))
        }
    }
    // endregion
}
