/*
 * Declares the Retrofit endpoints the app calls for notices, business spaces, wallets, onboarding,
 * agreements, notifications, store management, reviews and media. Every method is a suspend
 * function: a coroutine calls it, Retrofit performs the request, and the response body is
 * converted into the declared type. A non-2xx status makes the call throw HttpException, so
 * methods with no return type only report success or failure. Nothing is cached or shared between
 * calls, and ids such as spaceId, walletId and storeId are passed again on every request.
 * uploadVideo is the only method with no fixed path, because the caller supplies its URL and
 * headers.
 */
package com.kakao.rocket.api

import com.kakao.rocket.feature.mystore.core.MyStoreDeleteRequest
import com.kakao.rocket.feature.mystore.core.MyStoreModifyRequestBody
import com.kakao.rocket.feature.mystore.core.MyStoreReExaminationRequest
import com.kakao.rocket.feature.mystore.core.model.ExternalMediaSafeNumbers
import com.kakao.rocket.feature.mystore.core.model.MyStoreReview
import com.kakao.rocket.feature.mystore.core.model.MyStoreReviewReplyRequest
import com.kakao.rocket.feature.mystore.core.model.ReplyInfo
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.model.IntegratedNotificationDTO
import com.kakao.rocket.model.IntegratedNotificationNewCountDTO
import com.kakao.rocket.model.IntegratedNotificationResponseDTO
import com.kakao.rocket.model.MediaItemDTO
import com.kakao.rocket.model.MediaSearchRequestParam
import com.kakao.rocket.model.MediaSearchResponseDTO
import com.kakao.rocket.model.VideoUploadInfoRequestParam
import com.kakao.rocket.model.VideoUploadInfoResponse
import com.kakao.rocket.v4.data.model.AgreementsRequestDTO
import com.kakao.rocket.v4.data.model.AgreementsResponseDTO
import com.kakao.rocket.v4.data.model.AgreementsUpdateResponseDTO
import com.kakao.rocket.v4.data.model.BannerNoticeDTO
import com.kakao.rocket.v4.data.model.BizSpaceAllDTO
import com.kakao.rocket.v4.data.model.BizSpaceDTO
import com.kakao.rocket.v4.data.model.BizSpaceWalletCreateRequestDTO
import com.kakao.rocket.v4.data.model.BizSpaceWalletCreatedDTO
import com.kakao.rocket.v4.data.model.BizSpaceWalletDetailDTO
import com.kakao.rocket.v4.data.model.BizSpaceWalletExpensePageDTO
import com.kakao.rocket.v4.data.model.BizSpaceWalletFreeCashDTO
import com.kakao.rocket.v4.data.model.BizSpaceWalletFreeCashPageDTO
import com.kakao.rocket.v4.data.model.BizSpaceWalletItemDTO
import com.kakao.rocket.v4.data.model.BizSpaceWalletManagerRequestDTO
import com.kakao.rocket.v4.data.model.DashBoardDTO
import com.kakao.rocket.v4.data.model.OnboardingCardStatusItemsDTO
import com.kakao.rocket.v4.data.model.OnboardingStatusDTO
import com.kakao.rocket.v4.data.model.PopUpNoticeDTO
import com.kakao.rocket.v4.data.model.SpaceInfoDTO
import com.kakao.rocket.v4.data.model.SpaceListDTO
import com.kakao.rocket.v4.data.model.SpaceRequestConfirmDTO
import com.kakao.rocket.v4.data.model.UncheckedNoticeCountDTO

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Each path starts with a slash, so Retrofit resolves it against the host of the builder's base
 * URL and drops any path that base URL has.
 */
interface BizGatewayApi {

    /**
     * No parameters are sent, so the result depends only on the server and on headers the HTTP
     * client adds.
     */
    @GET("/talkchannel/mapi/banners/message")
    suspend fun getBannersMessage(): BannerMessage

    @GET("/kakaobusiness/app/v1/biz-lounge/bulletin/unchecked-count")
    suspend fun getUncheckedNoticeCount(): UncheckedNoticeCountDTO

    @GET("/kakaobusiness/app/v1/biz-lounge/bulletin/banner")
    suspend fun getPinnedNotice(): BannerNoticeDTO

    @POST("/kakaobusiness/app/v1/biz-lounge/bulletin/check")
    suspend fun setCheckNotice()

    /**
     * spaceType is nullable, and when it is null Retrofit leaves the parameter out of the URL
     * instead of sending an empty value.
     */
    @GET("/kakaobusiness/app/v2/biz-spaces/all")
    suspend fun getAllBizSpaces(@Query("spaceType") spaceType: String?): BizSpaceAllDTO

    /**
     * page and size are required, and the other three parameters default to null and are dropped
     * when null. For example, getBizSpaces(0, 20) sends ?page=0&size=20, and adding
     * includeRequests = true appends &includeRequests=true.
     */
    @GET("/kakaobusiness/setup-app/v1/spaces")
    suspend fun getBizSpaces(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("assetName") assetName: String? = null,
        @Query("assetType") assetType: String? = null,
        @Query("includeRequests") includeRequests: Boolean? = null
    ): SpaceListDTO

    /**
     * The Long id is written into the path as text, so 42 gives
     * /kakaobusiness/setup-app/v1/spaces/42.
     */
    @GET("/kakaobusiness/setup-app/v1/spaces/{spaceId}")
    suspend fun getSpaceInfo(@Path("spaceId") spaceId: Long): SpaceInfoDTO
    /**
     * The colon in requests:confirm is literal path text; only segments in braces are substituted.
     */
    @POST("/kakaobusiness/setup-app/v1/spaces/requests:confirm")
    suspend fun confirmBizSpaceRequest(@Body body: SpaceRequestConfirmDTO)

    /**
     * assetType is required, while assetId and encodedAssetId are each sent only when they are
     * non-null.
     */
    @GET("/kakaobusiness/app/v2/biz-spaces/by-asset")
    suspend fun getBizSpaceByAsset(
        @Query("assetType") assetType: String,
        @Query("assetId") assetId: String? = null,
        @Query("encodedAssetId") encodedAssetId: String? = null
    ): BizSpaceDTO

    @GET("/kakaobusiness/app/v2/dashboard/spaces/{spaceId}/app")
    suspend fun getDashBoard(@Path("spaceId") spaceId: Long): DashBoardDTO

    /**
     * The JSON array is converted to a List, and an empty array yields an empty list.
     */
    @GET("/kakaobusiness/app/v2/promotions/popup-notices/{spaceId}")
    suspend fun getPopupNotices(@Path("spaceId") spaceId: Long): List<PopUpNoticeDTO>

    /**
     * walletId is a String here and in the expenses and manager-request calls but a Long in the
     * free-cash calls; either way it is written as text into the same {walletId} segment.
     */
    @GET("/kakaobusiness/app/v2/spaces/{spaceId}/wallets/{walletId}")
    suspend fun getBizSpaceWalletDetail(
        @Path("spaceId") spaceId: Long,
        @Path("walletId") walletId: String
    ): BizSpaceWalletDetailDTO

    /**
     * All seven parameters are required. from and to are passed through exactly as given, and
     * isDivision is rendered as true or false.
     */
    @GET("/kakaobusiness/app/v2/spaces/{spaceId}/wallets/{walletId}/expenses")
    suspend fun getBizSpaceWalletExpenses(
        @Path("spaceId") spaceId: Long,
        @Path("walletId") walletId: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("isDivision") isDivision: Boolean
    ): BizSpaceWalletExpensePageDTO

    @POST("/kakaobusiness/app/v2/spaces/{spaceId}/wallets/{walletId}/free-cash/{freeCashId}/use")
    suspend fun useBizSpaceWalletFreeCash(
        @Path("spaceId") spaceId: Long,
        @Path("walletId") walletId: Long,
        @Path("freeCashId") freeCashId: Long
    ): BizSpaceWalletFreeCashDTO

    /**
     * status fills a path segment, so it must always be supplied; from and to are nullable queries
     * that are omitted when null.
     */
    @GET("/kakaobusiness/app/v2/spaces/{spaceId}/wallets/{walletId}/free-cash/{status}")
    suspend fun getBizSpaceWalletFreeCashes(
        @Path("spaceId") spaceId: Long,
        @Path("walletId") walletId: Long,
        @Path("status") status: String,
        @Query("from") from: String?,
        @Query("to") to: String?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): BizSpaceWalletFreeCashPageDTO

    @GET("/kakaobusiness/app/v2/spaces/{spaceId}/wallets")
    suspend fun getBizSpaceWallets(@Path("spaceId") spaceId: Long): List<BizSpaceWalletItemDTO>

    /**
     * The request DTO is serialized as the body by the converter registered with Retrofit.
     */
    @POST("/kakaobusiness/app/v2/spaces/{spaceId}/wallets")
    suspend fun createBizSpaceWallet(
        @Path("spaceId") spaceId: Long,
        @Body request: BizSpaceWalletCreateRequestDTO
    ): BizSpaceWalletCreatedDTO

    @GET("/kakaobusiness/app/v2/spaces/{spaceId}/wallets/{walletId}/manager-request")
    suspend fun getBizSpaceWalletManagerRequest(
        @Path("spaceId") spaceId: Long,
        @Path("walletId") walletId: String
    ): BizSpaceWalletManagerRequestDTO

    /**
     * This uses the same path as the GET above and returns the same DTO type.
     */
    @POST("/kakaobusiness/app/v2/spaces/{spaceId}/wallets/{walletId}/manager-request")
    suspend fun requestBizSpaceWalletManager(
        @Path("spaceId") spaceId: Long,
        @Path("walletId") walletId: String
    ): BizSpaceWalletManagerRequestDTO

    /**
     * POST sends a whole OnboardingStatusDTO to this path, while the PATCH below sends only card
     * items; neither reads a response body.
     */
    @POST("/kakaobusiness/app/v2/onboarding/spaces/{spaceId}")
    suspend fun updateOnBoardingStatus(@Path("spaceId") spaceId: Long, @Body status: OnboardingStatusDTO)

    @PATCH("/kakaobusiness/app/v2/onboarding/spaces/{spaceId}")
    suspend fun updateOnboardingCardStatus(
        @Path("spaceId") spaceId: Long,
        @Body items: OnboardingCardStatusItemsDTO
    )

    @GET("/kakaobusiness/app/v1/account/agreements")
    suspend fun getAgreements(): AgreementsResponseDTO

    /**
     * PUT returns AgreementsUpdateResponseDTO, not the AgreementsResponseDTO that the GET above
     * returns.
     */
    @PUT("/kakaobusiness/app/v1/account/agreements")
    suspend fun setAgreements(@Body body: AgreementsRequestDTO): AgreementsUpdateResponseDTO

    /**
     * The Kotlin parameter is serviceKeys but the query key is serviceKey, so the default produces
     * ?serviceKey=TALK_CHANNEL.
     */
    @GET("/bss/biz-noti/api/v2/notifications/new-count")
    suspend fun getUnreadCount(
        @Query("serviceKey") serviceKeys: String = "TALK_CHANNEL"
    ): IntegratedNotificationNewCountDTO

    /**
     * A List query repeats its key for each element, so listOf("A", "B") sends
     * serviceKeys=A&serviceKeys=B. With all defaults the request is
     * type=web&page=1&size=10&serviceKeys=TALK_CHANNEL.
     */
    @GET("/bss/biz-noti/api/v2/notifications")
    suspend fun getNotifications(
        @Query("type") type: String = "web",
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 10,
        @Query("serviceKeys") serviceKeys: List<String> = listOf("TALK_CHANNEL")
    ): IntegratedNotificationResponseDTO

    // 특정 알림 읽음 처리
    @PATCH("/bss/biz-noti/api/v2/notifications/{id}")
    suspend fun readNotifications(
        @Path("id") id: Long,
        @Query("type") type: String = "web",
    ): IntegratedNotificationDTO

    /**
     * itemList is one string query value and is omitted when it is null.
     */
    @GET("/kakaobusiness/setup-app/v1/mystore/stores/{storeId}")
    suspend fun getMyStoreInformation(
        @Path("storeId") storeId: Long,
        @Query("itemList") itemList: String? = null
    ): Store

    @PUT("/kakaobusiness/setup-app/v1/mystore/stores/{storeId}")
    suspend fun modifyMyStoreInformation(
        @Path("storeId") storeId: Long,
        @Body body: MyStoreModifyRequestBody
    )

    @GET("/kakaobusiness/setup-app/v1/mystore/stores/{storeId}/safenums")
    suspend fun getExternalMediaSafeNumbers(@Path("storeId") storeId: Long): ExternalMediaSafeNumbers

    @HTTP(method = "DELETE", path = "/kakaobusiness/setup-app/v1/mystore/stores/{storeId}", hasBody = true)
    suspend fun deleteMyStore(@Path("storeId") storeId: Long, @Body body: MyStoreDeleteRequest)

    @POST("/kakaobusiness/setup-app/v1/mystore/stores/{storeId}/reevaluation")
    suspend fun requestMyStoreReExamination(@Path("storeId") storeId: Long, @Body body: MyStoreReExaminationRequest)

    /**
     * starRating, ownerPick and hasReply are optional filters that are dropped when null.
     * ownerPick and hasReply are Strings here, so the caller decides their exact text.
     */
    @GET("/kakaobusiness/setup-app/v1/mystore/stores/{storeId}/reviews")
    suspend fun getMyStoreReviewList(
        @Path("storeId") storeId: Long,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("starRating") starRating: Int? = null,
        @Query("ownerPick") ownerPick: String? = null,
        @Query("hasReply") hasReply: String? = null
    ): MyStoreReview

    /**
     * The reply DTO is sent as the body, and the server's ReplyInfo is returned.
     */
    @POST("/kakaobusiness/setup-app/v1/mystore/stores/{storeId}/reviews/{reviewId}/reply")
    suspend fun postMyStoreReviewReply(
        @Path("storeId") storeId: Long,
        @Path("reviewId") reviewId: Long,
        @Body body: MyStoreReviewReplyRequest
    ): ReplyInfo

    /**
     * Pick and unpick share one path: POST sets it, and the DELETE below clears it. Neither call
     * sends a body.
     */
    @POST("/kakaobusiness/setup-app/v1/mystore/stores/{storeId}/reviews/{reviewId}/pick")
    suspend fun postMyStoreReviewPick(@Path("storeId") storeId: Long, @Path("reviewId") reviewId: Long)

    @DELETE("/kakaobusiness/setup-app/v1/mystore/stores/{storeId}/reviews/{reviewId}/pick")
    suspend fun deleteMyStoreReviewPick(@Path("storeId") storeId: Long, @Path("reviewId") reviewId: Long)

    /**
     * profileId is a required query value alongside the mediaId path segment.
     */
    @GET("/kakaobusiness/app/v1/media/{mediaId}")
    suspend fun getMediaItem(@Path("mediaId") mediaId: Long, @Query("profileId") profileId: Long): MediaItemDTO

    /**
     * Search criteria travel in the body, while paging and sort travel in the query. The defaults
     * give page=1&size=5 with no sort parameter.
     */
    @POST("/kakaobusiness/app/v1/media/search")
    suspend fun getVideos(
        @Body body: MediaSearchRequestParam,
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 5,
        @Query("sort") sort: String? = null
    ): MediaSearchResponseDTO

    @Multipart
    @POST
    suspend fun uploadVideo(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Part file: MultipartBody.Part
    )

    /**
     * This is sent as a POST whose body is the upload request parameters.
     */
    @POST("/kakaobusiness/app/v1/vod/upload/register")
    suspend fun getVideoUploadInfo(@Body body: VideoUploadInfoRequestParam): VideoUploadInfoResponse
}
