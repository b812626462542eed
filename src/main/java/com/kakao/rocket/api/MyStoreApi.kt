/*
 * Declares Retrofit endpoints for a profile's store: reading and saving store details,
 * re-examination, phone validation, holidays, tag suggestions, coordinates, safe numbers, file
 * upload, promotion stop, and review listing, picking and replying. Each method is a suspend call
 * whose response is converted into the declared type, or discarded when none is declared.
 * getTagSuggest returns a kotlinx JsonObject for the caller to read. Paths and query keys come
 * from the companion constants through string templates, so a constant and every placeholder built
 * from it change together. Nullable query arguments and null file parts are left out of the
 * request.
 */
package com.kakao.rocket.api

import com.kakao.rocket.feature.mystore.core.ItemType
import com.kakao.rocket.feature.mystore.core.MyStoreModifyRequestBody
import com.kakao.rocket.feature.mystore.core.model.ExternalMediaSafeNumbers
import com.kakao.rocket.feature.mystore.core.model.Holiday
import com.kakao.rocket.feature.mystore.core.model.MyStoreRemoteFileList
import com.kakao.rocket.feature.mystore.core.model.MyStoreReview
import com.kakao.rocket.feature.mystore.core.model.MyStoreReviewPick
import com.kakao.rocket.feature.mystore.core.model.PhoneNumberValidation
import com.kakao.rocket.feature.mystore.core.model.ReplyInfo
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.feature.mystore.core.model.StoreCoordinate

import kotlinx.serialization.json.JsonObject

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface MyStoreApi {
    // region const
    companion object {
        const val API_VERSION = "25"

        /////////////////////////////////////////////////////////
        ///////////// Query params //////////////////////////////
        /////////////////////////////////////////////////////////
        // region query params

        const val PROFILE_ID = "profile_id"
        /**
         * These keys are const val because annotation arguments must be compile-time constants.
         * PAGE, SIZE, STAR_RATING, OWNER_PICK and HAS_REPLY are the query names used by
         * getMyStoreReviewList.
         */
        const val PAGE = "page"
        const val REPLY_ID = "reply_id"
        const val REVIEW_ID = "review_id"
        const val SIZE = "size"
        const val STATUS = "status"
        /**
         * The star rating is sent as an Int and is omitted from the URL when the argument is null.
         */
        const val STAR_RATING = "star_rating"
        /**
         * OWNER_PICK and HAS_REPLY take Booleans here, rendered as true or false and omitted when
         * null. For example, page 1, size 20 and ownerPick true give
         * ?page=1&size=20&owner_pick=true.
         */
        const val OWNER_PICK = "owner_pick"
        const val HAS_REPLY = "has_reply"
        const val CONTENT = "content"
        const val FEED_BACK = "feedback"

        // endregion
    }

    // endregion

    // region Remote API

    // region store

    /**
     * 프로필에 해당하는 매장 정보를 가져옵니다.
     */
    @GET("/profiles/{$PROFILE_ID}/mystore/v2/store")
    suspend fun getStoreInformation(
        @Path(PROFILE_ID) profileId: Long,
        @Query(value = "item_list") itemType: ArrayList<ItemType?>? = null
    ): Store

    /**
     * 프로필 매장 정보를 저장합니다.
     */
    @POST("/profiles/{$PROFILE_ID}/mystore/v2/store/modify")
    suspend fun modifyStoreInformation(
        @Path(PROFILE_ID) profileId: Long,
        @Body body: MyStoreModifyRequestBody
    )

    /**
     * review 재심사 요청입니다.
     */
    @POST("/profiles/{$PROFILE_ID}/mystore/v2/store/review/retry")
    suspend fun requestReExamination(
        @Path(PROFILE_ID) profileId: Long,
        @Body body: MyStoreModifyRequestBody
    )

    /**
     * 전화번호를 검증합니다.
     */
    @GET("/mystore/v2/phone/valid")
    suspend fun validatePhoneNumber(
        @Query("phone_num") phoneNumber: String
    ): PhoneNumberValidation

    /**
     * Holiday 리스트를 가져옵니다.
     */
    @GET("/mystore/v2/openhour/holiday/list")
    suspend fun getHolidayList(): List<Holiday>

    /**
     * 이미지 파일을 업로드 합니다.
     */
    @Multipart
    @POST("/mystore/v2/upload/file")
    suspend fun uploadFiles(
        @Part files: List<MultipartBody.Part?>,
        @Part("type") type: RequestBody
    ): MyStoreRemoteFileList

    /**
     * Tag 서제스트를 요청합니다.
     */
    @GET("/mystore/v2/tag/search")
    suspend fun getTagSuggest(
        @Query("query") tag: String
    ): JsonObject

    /**
     * 주소지에 맞는 좌표를 요청합니다.
     */
    @GET("/mystore/v2/coordinates")
    suspend fun getCoordinates(
        @Query("x") wcongX: Double,
        @Query("y") wcongY: Double
    ): StoreCoordinate

    /**
     * 채널과 매칭된 안심번호와 알림톡 번호를 가져옵니다.
     */
    @GET("/profiles/{${PROFILE_ID}}/mystore/v2/safenum/list")
    suspend fun getExternalMediaSafeNumbers(
        @Path(PROFILE_ID) profileId: Long
    ): ExternalMediaSafeNumbers

    /**
     * 프로필에 홍보 중단을 요청합니다.
     */
    @HTTP(method = "DELETE", path = "/profiles/{profileId}/manager_apps/mystore", hasBody = true)
    suspend fun deleteMyStore(
        @Path("profileId") profileId: Long,
        @Body map: Map<String, String>
    )

    // endregion

    // region reviews

    /**
     * 프로필에 해당하는 리뷰 리스트를 가져옵니다.
     */
    @GET("/profiles/{$PROFILE_ID}/mystore/v2/review/list")
    suspend fun getMyStoreReviewList(
        @Path(PROFILE_ID) profileId: Long,
        @Query(value = PAGE) page: Int,
        @Query(value = SIZE) size: Int,
        @Query(value = STAR_RATING) starRating: Int? = null,
        @Query(value = OWNER_PICK) ownerPick: Boolean? = null,
        @Query(value = HAS_REPLY) hasReply: Boolean? = null
    ): MyStoreReview

    /**
     * 프로필과, 고객리뷰아이템에 해당하는 좋은리뷰를 끌올합니다
     */
    @POST("/profiles/{$PROFILE_ID}/mystore/v2/review/pick")
    suspend fun postMyStoreReviewPick(
        @Path(PROFILE_ID) profileId: Long,
        @Body reviewPick: MyStoreReviewPick?
    )

    /**
     * 프로필과, 고객리뷰아이템에 해당하는 좋은리뷰를 취소합니다
     */
    @POST("/profiles/{$PROFILE_ID}/mystore/v2/review/unpick")
    suspend fun postMyStoreReviewUnPick(
        @Path(PROFILE_ID) profileId: Long,
        @Body reviewPick: MyStoreReviewPick?
    )

    /**
     * 프로필에 해당하는 리뷰 응답글을 등록합니다.
     */
    @POST("/profiles/{$PROFILE_ID}/mystore/v2/review/reply")
    suspend fun postMyStoreReviewReply(
        @Path(PROFILE_ID) profileId: Long,
        @Body replyInfo: ReplyInfo?
    ): ReplyInfo

    // endregion

    // endregion

}
