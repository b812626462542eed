/*
 * Declares the server's HTTP endpoints for profiles, chats, comments, posts, coupons, messages and
 * users as a Retrofit interface. Each abstract method is one request, and its annotations carry
 * the verb, the URL template, the headers and how each argument is encoded. On each call, Retrofit
 * fills the template's {placeholders} from @Path arguments, adds @Query, @Field and @Part values,
 * encodes any @Body with the registered converter, and adapts the reply to the declared return
 * type. Many endpoints are declared several times in different styles. A suspend form returning
 * the body throws HttpException on a non-2xx status. A form returning Response hands back the
 * status instead of throwing. RxJava Single, Maybe and Completable forms stay idle until
 * subscribed. Placeholder names come from the companion's constants, so a template and its @Path
 * annotation share one string.
 */
package com.kakao.rocket.api

import com.kakao.rocket.aimessage.model.AiMessageRequestModel
import com.kakao.rocket.aimessage.model.AiPromptIntro
import com.kakao.rocket.channelmanagement.detail.model.BusinessInfoValidations
import com.kakao.rocket.channelmanagement.detail.model.UpdateParams
import com.kakao.rocket.channelmanagement.detail.model.UpdateProfileRequestBody
import com.kakao.rocket.channelmanagement.model.ManagerAppsInformation
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.chat.ChatResponseStatGuideDTO
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.PfChatFileJson
import com.kakao.rocket.chat.PfChatImageJson
import com.kakao.rocket.chat.PfChatVideoJson
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.ProfileConsultAiFlag
import com.kakao.rocket.chat.ProfileConsultAiMode
import com.kakao.rocket.chat.ProfileConsultEnabled
import com.kakao.rocket.chat.ProfileConsultNonFriendMessage
import com.kakao.rocket.chat.ProfileConsultOperationTime
import com.kakao.rocket.chat.ProfileConsultRejectionMessage
import com.kakao.rocket.chat.UserLastSeenInfo
import com.kakao.rocket.coupon.model.CouponImage
import com.kakao.rocket.message.LatestMessages
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageImage
import com.kakao.rocket.message.TargetCount
import com.kakao.rocket.message.TestMessage
import com.kakao.rocket.model.ActionLog
import com.kakao.rocket.model.AddChatRoomToTargetGroupResponse
import com.kakao.rocket.model.AiManagerKnowledgeRequest
import com.kakao.rocket.model.KrewbotKnowledgeRequest
import com.kakao.rocket.model.AppConfigs
import com.kakao.rocket.model.BusinessInfo
import com.kakao.rocket.model.Call2Action
import com.kakao.rocket.model.Category
import com.kakao.rocket.model.ChatNotificationCount
import com.kakao.rocket.model.ChatSearchQuery
import com.kakao.rocket.model.Comment
import com.kakao.rocket.model.CommentAround
import com.kakao.rocket.model.CommentCount
import com.kakao.rocket.model.Country
import com.kakao.rocket.model.CountryCallingCode
import com.kakao.rocket.model.CountrySetupType
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponCard
import com.kakao.rocket.model.CouponInfo
import com.kakao.rocket.model.CouponStatistic
import com.kakao.rocket.model.CouponTemplateImage
import com.kakao.rocket.model.CsInfo
import com.kakao.rocket.model.Device
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.HomeTabRequest
import com.kakao.rocket.model.HomeTabResponse
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.Link
import com.kakao.rocket.model.LinkUrl
import com.kakao.rocket.model.Maintenance
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.MarketingPromotion
import com.kakao.rocket.model.Membership
import com.kakao.rocket.model.MessageTabBanner
import com.kakao.rocket.model.Mystore
import com.kakao.rocket.model.MessageTargetCountries
import com.kakao.rocket.model.MessageTemplate
import com.kakao.rocket.model.MessageTemplateImage
import com.kakao.rocket.model.MessageTemplateIntroModel
import com.kakao.rocket.model.MessageTemplateTag
import com.kakao.rocket.model.Notice
import com.kakao.rocket.model.NotificationCount
import com.kakao.rocket.model.NotificationDTO
import com.kakao.rocket.model.OtpRequest
import com.kakao.rocket.model.Place
import com.kakao.rocket.model.PopUpNoticeModel
import com.kakao.rocket.model.PostItemType
import com.kakao.rocket.model.PostUploadToChannelRequestParam
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileBot
import com.kakao.rocket.model.ProfileConnections
import com.kakao.rocket.model.ProfileCreate
import com.kakao.rocket.model.ProfileDeleteRequest
import com.kakao.rocket.model.ProfileMessageCpms
import com.kakao.rocket.model.ProfileMessageEstimateAmount
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.ScheduledPost
import com.kakao.rocket.model.SignupUser
import com.kakao.rocket.model.SimpleProfile
import com.kakao.rocket.model.TargetGroup
import com.kakao.rocket.model.TargetMessageCondition
import com.kakao.rocket.model.TargetMessageGroup
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.model.TermsAgree
import com.kakao.rocket.model.UnderAgeResult
import com.kakao.rocket.model.UnpublishedPost
import com.kakao.rocket.model.User
import com.kakao.rocket.model.UserCheckTalkUser
import com.kakao.rocket.model.Video
import com.kakao.rocket.model.VideoFarmResult
import com.kakao.rocket.model.Voucher
import com.kakao.rocket.model.WriteCommentRequestBody
import com.kakao.rocket.model.cash.ProfileWallet
import com.kakao.rocket.model.cash.ProfileWalletExpenses
import com.kakao.rocket.model.cash.ProfileWalletSummary
import com.kakao.rocket.model.stomp.ProfileChatCount
import com.kakao.rocket.v3.domain.model.ChatRoomAssigneePair
import com.kakao.rocket.v3.domain.model.ChatRoomLabel

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import kotlinx.serialization.json.JsonObject

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * None of the methods has a body. All behaviour comes from the annotations plus whatever
 * converters, call adapters and interceptors the Retrofit instance is built with. Two methods with
 * the same verb and template send the same request and differ only in how the result reaches the
 * caller.
 */
interface RocketApi {
    /**
     * The method returns Unit, so the reply body is discarded and success is simply the absence of
     * an exception. A non-2xx status throws HttpException, and that is how a rejected validation
     * reaches the caller. postProfileValidation posts to the same path with a ProfileCreate body.
     */
    @POST("/profiles/validations")
    suspend fun checkBusinessInfoValidations(
        @Body profileValidations: BusinessInfoValidations
    )

    /**
     * This template has no leading slash, unlike most here. Retrofit therefore resolves it against
     * the base URL's path rather than the host root, and the two forms reach the same resource
     * only when the base URL has no path segment. With Response<Unit>, a failing status is
     * returned for the caller to inspect rather than thrown. checkHomeTabValidation hits the same
     * route as a Completable that errors instead.
     */
    @POST("profiles/{$PROFILE_ID}/home_tab/validations/{$TYPE}")
    suspend fun checkHomeTabValidationCo(
        @Path(PROFILE_ID) profileId: Long,
        @Path(TYPE) type: String,
    ): Response<Unit>

    /**
     * This sends the same GET as getChatsConsultByResponse and getChatsConsultBySingle. Here the
     * decoded body is returned directly and an error status is thrown, so a caller that needs the
     * status code uses the Response form.
     */
    @GET("/profiles/{$PROFILE_ID}/chats/consult")
    suspend fun getChatsConsult(@Path(PROFILE_ID) profileId: Long): PfProfileConsult

    @GET("/profiles/{$PROFILE_ID}/chats/consult")
    suspend fun getChatsConsultByResponse(@Path(PROFILE_ID) profileId: Long): Response<PfProfileConsult>

    /**
     * Because the result is wrapped in Response, a failed status does not throw. Callers check
     * isSuccessful before reading body(), which is null when the status is an error.
     */
    @GET("/profiles/{$PROFILE_ID}/chat_labels")
    suspend fun getChatRoomLabels(@Path(PROFILE_ID) profileId: Long): Response<List<ChatRoomLabel>>

    @FormUrlEncoded
    @POST("/profiles/{$PROFILE_ID}/chat_labels")
    suspend fun registerNewChatRoomLabel(
        @Path(PROFILE_ID) profileId: Long,
        @Field(NAME) name: String
    ): Response<ChatRoomLabel>

    @DELETE("/profiles/{$PROFILE_ID}/chat_labels/{$LABEL_ID}")
    suspend fun deleteChatRoomLabel(
        @Path(PROFILE_ID) profileId: Long,
        @Path(LABEL_ID) labelId: Long
    ): Response<Unit>

    /**
     * This is the same request as getChatRoomAttachedLabelsByResponse, except that an error status
     * is thrown here as HttpException instead of returned.
     */
    @GET("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/chat_labels")
    suspend fun getChatRoomAttachedLabels(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long
    ): List<ChatRoomLabel>

    @GET("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/chat_labels")
    suspend fun getChatRoomAttachedLabelsByResponse(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long
    ): Response<List<ChatRoomLabel>>

    /**
     * This PUT sends the new name as a form field. The label is addressed by the same profile and
     * label id pair that deleteChatRoomLabel takes.
     */
    @FormUrlEncoded
    @PUT("/profiles/{$PROFILE_ID}/chat_labels/{$LABEL_ID}")
    suspend fun updateChatRoomLabel(
        @Path(PROFILE_ID) profileId: Long,
        @Path(LABEL_ID) labelId: Long,
        @Field(NAME) name: String
    ): Response<ChatRoomLabel>

    /**
     * This attaches an existing label to one chat room and declares no body, so Retrofit sends an
     * empty one because PUT carries a body. The DELETE on the same template just below detaches
     * the label again.
     */
    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/chat_labels/{$LABEL_ID}")
    suspend fun putChatRoomLabel(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Path(LABEL_ID) labelId: Long
    ): Response<ChatRoomLabel>

    @DELETE("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/chat_labels/{$LABEL_ID}")
    suspend fun removeLabelFromChatRoom(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Path(LABEL_ID) labelId: Long
    ): Response<ChatRoomLabel>

    /**
     * A single PATCH assigns managers to several chat rooms at once. Each ChatRoomAssigneePair
     * becomes one element of the array body, and the rooms the server returns come back as a list.
     */
    @PATCH("/profiles/{$PROFILE_ID}/chats")
    suspend fun patchSetAssigneeToChatRoom(
        @Path(PROFILE_ID) profileId: Long,
        @Body assignList: ArrayList<ChatRoomAssigneePair>
    ): Response<List<ChatRoom>>

    /**
     * All six PATCH methods on chats/v2/consult hit one endpoint and differ only in the body type,
     * so each sends just the fields of the model it is given. The explicit Content-Type header
     * replaces the media type the converter would otherwise attach to the body.
     */
    @Headers("Content-Type: application/json")
    @PATCH("/profiles/{$PROFILE_ID}/chats/v2/consult")
    suspend fun patchChatsConsultNonFriendMessage(
        @Path(PROFILE_ID) profileId: Long,
        @Body param: ProfileConsultNonFriendMessage
    ): Response<PfProfileConsult>

    @Headers("Content-Type: application/json")
    @PATCH("/profiles/{$PROFILE_ID}/chats/v2/consult")
    suspend fun patchChatsConsultOperationTime(
        @Path(PROFILE_ID) profileId: Long,
        @Body param: ProfileConsultOperationTime
    ): Response<PfProfileConsult>

    @Headers("Content-Type: application/json")
    @PATCH("/profiles/{$PROFILE_ID}/chats/v2/consult")
    suspend fun patchChatsConsultRejectionMessage(
        @Path(PROFILE_ID) profileId: Long,
        @Body param: ProfileConsultRejectionMessage
    ): Response<PfProfileConsult>

    /**
     * Unlike the three Response-returning PATCHes above, this method and the two below return the
     * decoded PfProfileConsult directly and throw on an error status. This one is the form that
     * sends a ProfileConsultAiMode.
     */
    @Headers("Content-Type: application/json")
    @PATCH("/profiles/{$PROFILE_ID}/chats/v2/consult")
    suspend fun patchChatsConsult(
        @Path(PROFILE_ID) profileId: Long,
        @Body param: ProfileConsultAiMode
    ): PfProfileConsult


    @Headers("Content-Type: application/json")
    @PATCH("/profiles/{$PROFILE_ID}/chats/v2/consult")
    suspend fun patchChatsConsultAiFlagDirect(
        @Path(PROFILE_ID) profileId: Long,
        @Body param: ProfileConsultAiFlag
    ): PfProfileConsult

    @Headers("Content-Type: application/json")
    @PATCH("/profiles/{$PROFILE_ID}/chats/v2/consult")
    suspend fun patchChatsConsultEnabledDirect(
        @Path(PROFILE_ID) profileId: Long,
        @Body param: ProfileConsultEnabled
    ): PfProfileConsult

    @GET("/profiles/{$PROFILE_ID}/posts/{$ID}/comments")
    suspend fun getComments(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Long,
        @Query(SINCE) since: Long? = null,
        @Query(DIRECTION) direction: String? = null,
        @Query(SORT) sort: String? = null,
        @Query(SIZE) size: Int? = null,
        @Query(PARENT_ID) parentId: Long? = null
    ): Pageable<Comment>

    /**
     * This Rx form always sends since and direction, and it can never send sort, size or a parent
     * id.
     */
    @GET("/profiles/{$PROFILE_ID}/posts/{$ID}/comments")
    fun getCommentsBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) id: Long,
        @Query(SINCE) since: Long,
        @Query(DIRECTION) direction: String
    ): Single<Pageable<Comment>>

    /**
     * Each of the three optional queries is omitted when null, which makes null different from
     * false. withReplies = false is sent as with_replies=false, whereas null sends no with_replies
     * at all.
     */
    @GET("/profiles/{$PROFILE_ID}/posts/{$ID}/comments/{$COMMENT_ID}")
    suspend fun getComment(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Long,
        @Path(COMMENT_ID) commentId: Long,
        @Query(WITH_REPLIES) withReplies: Boolean? = null,
        @Query(REPLY_SIZE) replySize: Int? = null,
        @Query(REPLY_COMMENT_ID) replyCommentId: Long? = null
    ):
            Response<Comment>

    /**
     * This posts to the same route as postComment and postCommentBySingle. The body here is a
     * WriteCommentRequestBody rather than a whole Comment, so only that type's fields are
     * serialized.
     */
    @Headers("Content-Type: application/json")
    @POST("/profiles/{$PROFILE_ID}/posts/{$ID}/comments")
    suspend fun postCommentWithBody(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Long,
        @Body body: WriteCommentRequestBody,
    ): Comment

    @Headers("Content-Type: application/json")
    @POST("/profiles/{$PROFILE_ID}/posts/{$ID}/comments")
    suspend fun postComment(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) id: Long,
        @Body comment: Comment
    ): Comment

    /**
     * Retrofit's Rx adapter defers the POST until subscription, and each subscription sends its
     * own request. Subscribing twice therefore posts the comment twice.
     */
    @Headers("Content-Type: application/json")
    @POST("/profiles/{$PROFILE_ID}/posts/{$ID}/comments")
    fun postCommentBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) id: Long,
        @Body comment: Comment
    ): Single<Comment>

    /**
     * Like and unlike share one template and differ only by verb: POST adds the like and DELETE
     * removes it. Both return Unit, so only an HttpException on an error status reports failure.
     */
    @POST("/profiles/{$PROFILE_ID}/posts/{$ID}/comments/{$COMMENT_ID}/like")
    suspend fun likeComment(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Long,
        @Path(COMMENT_ID) commentId: Long
    )

    @DELETE("/profiles/{$PROFILE_ID}/posts/{$ID}/comments/{$COMMENT_ID}/like")
    suspend fun unlikeComment(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Long,
        @Path(COMMENT_ID) commentId: Long
    )

    /**
     * Pin uses PUT and unpin uses DELETE on the same /pin path. Both return the Comment decoded
     * from the reply.
     */
    @PUT("/profiles/{$PROFILE_ID}/posts/{$ID}/comments/{$COMMENT_ID}/pin")
    suspend fun pinComment(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Long,
        @Path(COMMENT_ID) commentId: Long
    ): Comment

    @DELETE("/profiles/{$PROFILE_ID}/posts/{$ID}/comments/{$COMMENT_ID}/pin")
    suspend fun unpinComment(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Long,
        @Path(COMMENT_ID) commentId: Long
    ): Comment

    @DELETE("/profiles/{$PROFILE_ID}/posts/{$ID}/comments/{$COMMENT_ID}")
    suspend fun deleteComment(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Long,
        @Path(COMMENT_ID) commentId: Long
    ): Comment

    @GET("/profiles/{$PROFILE_ID}/posts/{$ID}/comments/count")
    suspend fun getCommentCount(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Long
    ): CommentCount

    @GET("/profiles/{$PROFILE_ID}/posts/{$ID}/comments/{$COMMENT_ID}/around")
    suspend fun getCommentAround(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Long,
        @Path(COMMENT_ID) commentId: Long
    ): CommentAround

    @Multipart
    @POST("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/files")
    suspend fun postChatsFiles(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Part part: MultipartBody.Part
    ): PfChatFileJson

    @GET("/public/guides/chats/response_stat")
    suspend fun getChatResponseStatGuide(): ChatResponseStatGuideDTO

    /**
     * This posts the TestMessage body for an existing message id. Response<Unit> discards the
     * reply body and leaves the status for the caller to check.
     */
    @POST("/profiles/{$PROFILE_ID}/messages/{$MESSAGE_ID}/test")
    suspend fun sendTestMessage(
        @Path(PROFILE_ID) profileId: Long,
        @Path(MESSAGE_ID) messageId: Long,
        @Body testMessage: TestMessage
    ): Response<Unit>

    /**
     * The Content-Type header labels the converted TargetGroup body as application/json. The
     * created group comes back inside a Response rather than being thrown on failure.
     */
    @Headers("Content-Type: application/json")
    @POST("/profiles/{$PROFILE_ID}/target_groups")
    suspend fun createTargetGroup(
        @Path(PROFILE_ID) profileId: Long,
        @Body newGroup: TargetGroup
    ): Response<TargetGroup>

    /**
     * This reads target_groups/normal, while getTargetGroupsAll reads target_groups/all. The two
     * routes share a profile id but are separate endpoints.
     */
    @GET("/profiles/{$PROFILE_ID}/target_groups/normal")
    suspend fun getTargetGroups(
        @Path(PROFILE_ID) profileId: Long
    ): Response<Pageable<TargetGroup>>

    @GET("/profiles/{$PROFILE_ID}/messages/targetCountries")
    suspend fun getProfileMessageTargetCountries(
        @Path(PROFILE_ID) profileId: Long
    ): Response<MessageTargetCountries>

    @GET("/profiles/{$PROFILE_ID}/messages/targetCountries/all")
    suspend fun getProfileMessageTargetCountriesAll(
        @Path(PROFILE_ID) profileId: Long
    ): Response<MessageTargetCountries>

    /**
     * The POST is not sent until the Single is subscribed, and every new subscription sends
     * another POST of the same UnpublishedPost.
     */
    @Headers("Content-Type: application/json")
    @POST("/profiles/{$PROFILE_ID}/posts")
    fun postPosts(
        @Path(PROFILE_ID) profileId: Long,
        @Body post: UnpublishedPost
    ): Single<PublishedPost>

    @PUT("/profiles/{$PROFILE_ID}/coupons/{$COUPON_ID}/expires")
    suspend fun requestCouponExpires(
        @Path(PROFILE_ID) profileId: Long,
        @Path(COUPON_ID) couponId: Long
    ): Coupon

    @POST("/profiles/{$PROFILE_ID}/coupons/{$COUPON_ID}/couponSerials")
    suspend fun resetCouponSerials(
        @Path(PROFILE_ID) profileId: Long,
        @Path(COUPON_ID) couponId: Long
    ): Coupon

    /**
     * Although this call reads data, it is a POST whose body is the list of coupon ids, encoded as
     * one array. The CouponCard list comes back decoded directly.
     */
    @POST("/cards/coupons")
    suspend fun getCouponCards(@Body coupons: List<Long>): List<CouponCard>

    @GET("/statistics/profiles/{$PROFILE_ID}/coupons/{$COUPON_ID}/total")
    suspend fun getCouponStatisticTotal(
        @Path(PROFILE_ID) profileId: Long,
        @Path(COUPON_ID) couponId: Long
    ): CouponStatistic

    /**
     * SINCE carries the last chat log id and is omitted when null, so the first page is the call
     * without it. size defaults to 100 and is always sent. For example, getChats(p, q) sends
     * ?size=100, and getChats(p, q, 42) sends ?since=42&size=100.
     */
    @POST("/profiles/{$PROFILE_ID}/chats/search")
    suspend fun getChats(
        @Path(PROFILE_ID) profileId: Long,
        @Body body: ChatSearchQuery,
        @Query(SINCE) lastChatLogId: Long? = null,
        @Query(SIZE) size: Int = 100
    ): Pageable<ChatRoom>

    @POST("/profiles/{$PROFILE_ID}/chats/search")
    suspend fun getChatsByResponse(
        @Path(PROFILE_ID) profileId: Long,
        @Body body: ChatSearchQuery,
        @Query(SINCE) lastChatLogId: Long? = null,
        @Query(SIZE) size: Int = 100
    ): Response<Pageable<ChatRoom>>

    /**
     * The Maybe form has no size parameter, so no size query is sent at all. The search conditions
     * still travel in the ChatSearchQuery body.
     */
    @POST("/profiles/{$PROFILE_ID}/chats/search")
    fun getChatsMaybe(
        @Path(PROFILE_ID) profileId: Long,
        @Body body: ChatSearchQuery,
        @Query(SINCE) lastChatLogId: Long? = null
    ): Maybe<Pageable<ChatRoom>>

    /**
     * isEnterChatRoom defaults to false and is never null, so it is always sent: as
     * isEnterChatRoom=false unless the caller passes true. getChatBySingle sends the same request
     * as a Single.
     */
    @GET("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}")
    suspend fun getChat(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Query(IS_ENTER_CHATROOM) isEnterChatRoom: Boolean = false
    ): ChatRoom

    @GET("/profiles/{$PROFILE_ID}/messages/{$MESSAGE_ID}/copy")
    suspend fun getMessagesCopy(
        @Path(PROFILE_ID) profileId: Long,
        @Path(MESSAGE_ID) messageId: Long
    ): Response<Message>

    /**
     * When type is omitted, the Kotlin default applies and the request carries type=app.
     * getCouponTemplatesByResponse sends the same request wrapped in Response.
     */
    @GET("/profiles/{$PROFILE_ID}/coupons/templates")
    suspend fun getCouponTemplates(
        @Path(PROFILE_ID) profileId: Long,
        @Query(TYPE) type: String = "app"
    ): List<TemplateCoupon>

    /**
     * This asks the server to turn an existing coupon into a Message, returned inside Response.
     * getPostByCoupon does the same for a DraftPost and throws on failure instead.
     */
    @GET("/profiles/{$PROFILE_ID}/coupons/{$COUPON_ID}/to_message")
    suspend fun getMessageTemplateByCoupon(
        @Path(PROFILE_ID) profileId: Long,
        @Path(COUPON_ID) couponId: Long
    ): Response<Message>

    @GET("/profiles/{$PROFILE_ID}/coupons/{$COUPON_ID}/to_post")
    suspend fun getPostByCoupon(
        @Path(PROFILE_ID) profileId: Long,
        @Path(COUPON_ID) couponId: Long
    ): DraftPost

    @GET("/profiles/{$PROFILE_ID}/coupons/templates")
    suspend fun getCouponTemplatesByResponse(
        @Path(PROFILE_ID) profileId: Long,
        @Query(TYPE) type: String = "app"
    ): Response<List<TemplateCoupon>>

    /**
     * Page and limit are written into the template itself. Every call therefore asks for page 1
     * with limit 300, and neither this method nor getMembershipsBySuspend can request a later
     * page.
     */
    @GET("/memberships/profile?page=1&limit=300")
    fun getMemberships(): Single<Membership>

    @GET("/memberships/profile?page=1&limit=300")
    suspend fun getMembershipsBySuspend(): Response<com.kakao.rocket.model.Membership>

    @GET("/categories")
    fun getParentCategories(): Single<List<Category>>

    /**
     * The parent id here is an Int, while most ids in this interface are Long.
     */
    @GET("/categories/{$PARENT_ID}")
    fun getChildCategories(@Path(PARENT_ID) id: Int): Single<List<Category>>

    @GET("/invitations")
    suspend fun getInvitations(): List<Invitation>

    @GET("/invitations")
    fun getInvitationsBySingle(): Single<List<Invitation>>

    /**
     * Like postInviteManager and deleteInvitation, this uses the singular /profile prefix rather
     * than /profiles.
     */
    @GET("/profile/{$PROFILE_ID}/invitations")
    suspend fun getManagerInvitations(@Path(PROFILE_ID) profileId: Long): List<Invitation>

    @FormUrlEncoded
    @POST("/profile/{$PROFILE_ID}/invitations")
    suspend fun postInviteManager(
        @Path(PROFILE_ID) profileId: Long,
        @Field(EMAIL) email: String?
    ): Response<Invitation>

    /**
     * include_params defaults to biz_manager. getManagerList and getManagers send the same
     * request; one wraps the reply in Response and the other throws on error.
     */
    @GET("/profiles/{$PROFILE_ID}/managers")
    suspend fun getManagerList(
        @Path(PROFILE_ID) profileId: Long,
        @Query(INCLUDE_PARAMS) param: String = "biz_manager"
    ): Response<List<Manager>>

    @GET("/profiles/{$PROFILE_ID}/managers")
    suspend fun getManagers(
        @Path(PROFILE_ID) profileId: Long,
        @Query(INCLUDE_PARAMS) param: String = "biz_manager"
    ): List<Manager>

    @GET("/notices/pinned")
    suspend fun getPinnedtNotice(
        @Query(OS) os: String,
        @Query(LANG) lang: String
    ): Notice

    /**
     * os defaults to android, so a call with no arguments sends ?os=android.
     */
    @GET("/popup_notices")
    suspend fun getPopupNotices(@Query(OS) os: String = "android"): List<PopUpNoticeModel>

    @GET("/notices/recent")
    fun getRecentNotice(
        @Query(OS) os: String,
        @Query(LANG) lang: String
    ): Single<Notice>

    @GET("/notices/recent")
    suspend fun getRecentNoticeNew(
        @Query(OS) os: String,
        @Query(LANG) lang: String
    ): Response<Notice>

    /**
     * Rejecting a manager request is a DELETE and accepting one is a POST on a sibling path. Both
     * return Unit and discard the reply body.
     */
    @DELETE("/manager_requests/{$REQUEST_ID}/reject")
    suspend fun rejectManagerRequests(
        @Path(REQUEST_ID) requestId: Long
    )

    @Headers("Content-Type: application/json")
    @POST("/manager_requests/{$REQUEST_ID}/accept")
    suspend fun acceptManagerRequests(
        @Path(REQUEST_ID) requestId: Long
    )

    /**
     * Accepting an invitation returns a Profile, whereas rejecting one returns the Invitation.
     * Each action comes in a Single form and a suspend form with the New suffix.
     */
    @Headers("Content-Type: application/json")
    @POST("/invitations/{$INVITATION_ID}/accept")
    fun acceptInvitation(
        @Path(INVITATION_ID) invitationId: Long
    ): Single<Profile>

    @Headers("Content-Type: application/json")
    @POST("/invitations/{$INVITATION_ID}/accept")
    suspend fun acceptInvitationNew(
        @Path(INVITATION_ID) invitationId: Long
    ): Profile

    @DELETE("/invitations/{$INVITATION_ID}")
    fun rejectInvitation(@Path(INVITATION_ID) invitationId: Long): Single<Invitation>

    @DELETE("/invitations/{$INVITATION_ID}")
    suspend fun rejectInvitationNew(@Path(INVITATION_ID) invitationId: Long): Invitation

    @DELETE("/profile/{$PROFILE_ID}/invitations/{$INVITATION_ID}")
    suspend fun deleteInvitation(
        @Path(PROFILE_ID) profileId: Long,
        @Path(INVITATION_ID) invitationId: Long
    ): Invitation

    @GET("/notifications")
    suspend fun getNotifications(): List<NotificationDTO>

    /**
     * This reads /notifications/count. Like the two count calls below it, the Single is decoded
     * directly and errors with HttpException on a failing status.
     */
    @GET("/notifications/count")
    fun getUnreadNotificationCount(): Single<NotificationCount>

    @GET("/chat_notifications/count")
    fun getUnreadChatNotificationCount(): Single<ChatNotificationCount>

    @GET("/profiles/{$ID}/counts")
    fun getUnreadProfileChatCount(@Path(ID) id: Long): Single<ProfileChatCount>

    @GET("/users/me")
    suspend fun getMe(): User

    @GET("/users/me")
    fun getMeBySingle(): Single<User>

    /**
     * This reads manager_apps/biz_info, while getBusinessInfoByResponse reads
     * /profiles/{id}/biz_info. The two are distinct endpoints even though both decode into
     * BusinessInfo.
     */
    @GET("/profiles/{$PROFILE_ID}/manager_apps/biz_info")
    suspend fun getBusinessInfo(@Path(PROFILE_ID) profileId: Long): BusinessInfo

    @GET("/profiles/{$PROFILE_ID}/manager_apps")
    suspend fun getManagersAppInfo(@Path(PROFILE_ID) profileId: Long): ManagerAppsInformation

    @GET("/profiles/{$PROFILE_ID}/biz_info")
    suspend fun getBusinessInfoByResponse(@Path(PROFILE_ID) profileId: Long): Response<BusinessInfo>

    /**
     * getAppConfigsRefreshNew and getAppConfigsRefresh send the same GET; the first returns a
     * Response and the second a Single.
     */
    @GET("/configs/refresh")
    suspend fun getAppConfigsRefreshNew(): Response<AppConfigs>

    @GET("/configs/refresh")
    fun getAppConfigsRefresh(): Single<AppConfigs>

    @GET("/profiles/{$PROFILE_ID}/cs_info")
    suspend fun getCsInfo(@Path(PROFILE_ID) profileId: Long): Response<CsInfo>

    /**
     * putDraftPost and patchDraftPost send the same DraftPost body to the same path and differ
     * only in verb. Which fields the server replaces is decided by the verb, not by the body,
     * because the converter serializes the whole object either way.
     */
    @PUT("/profiles/{$PROFILE_ID}/draft_posts/{$ID}")
    fun putDraftPost(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Int,
        @Body post: DraftPost
    ): Single<DraftPost>

    @PATCH("/profiles/{$PROFILE_ID}/draft_posts/{$ID}")
    fun patchDraftPost(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Int,
        @Body post: DraftPost
    ): Single<DraftPost>

    @PATCH("/profiles/{$PROFILE_ID}/posts/{$ID}")
    fun patchPublishedPost(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Int,
        @Body post: PublishedPost
    ): Single<PublishedPost>

    @PATCH("/profiles/{$PROFILE_ID}/scheduled_posts/{$ID}")
    fun patchScheduledPost(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Int,
        @Body post: ScheduledPost
    ): Single<ScheduledPost>

    @PUT("/profiles/{$PROFILE_ID}/scheduled_posts/{$ID}")
    fun putScheduledPost(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Int,
        @Body post: ScheduledPost
    ): Single<ScheduledPost>

    /**
     * This Single form is overloaded with the suspend deleteDraftPost below. The id's type picks
     * the overload: a Long reaches this Single form and an Int reaches the suspend form.
     */
    @DELETE("/profiles/{$PROFILE_ID}/draft_posts/{$ID}")
    fun deleteDraftPost(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) id: Long
    ): Single<DraftPost>

    @DELETE("/profiles/{$PROFILE_ID}/draft_posts/{$ID}")
    suspend fun deleteDraftPost(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) id: Int
    ): Response<DraftPost>

    @Headers("Content-Type: application/json")
    @POST("/profiles/{$PROFILE_ID}/draft_posts")
    fun postDraftPosts(
        @Path(PROFILE_ID) profileId: Long,
        @Body post: DraftPost
    ): Single<DraftPost>

    /**
     * Publishing a draft is a POST to its /publication sub-path. This Rx form takes a Long id,
     * while publishDraftPost takes an Int and returns a Response.
     */
    @POST("/profiles/{$PROFILE_ID}/draft_posts/{$ID}/publication")
    fun publishDraftPostBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) id: Long
    ): Single<PublishedPost>

    @POST("/profiles/{$PROFILE_ID}/draft_posts/{$ID}/publication")
    suspend fun publishDraftPost(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) id: Int
    ): Response<PublishedPost>

    @DELETE("/profiles/{$PROFILE_ID}/posts/{$ID}")
    fun deletePostBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Int
    ):
            Single<PublishedPost>

    @PUT("/profiles/{$PROFILE_ID}/posts/{$ID}")
    fun putPublishedPost(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Int,
        @Body post: PublishedPost
    ): Single<PublishedPost>

    /**
     * The two comment options are added only when non-null. For example, commentSize = 5 with no
     * sort sends ?comment_size=5.
     */
    @GET("/profiles/{$PROFILE_ID}/posts/{$ID}")
    suspend fun getPost(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Int,
        @Query(COMMENT_SIZE) commentSize: Int? = null,
        @Query(COMMENT_SORT) commentSort: String? = null
    ): PublishedPost

    @GET("/profiles/{$PROFILE_ID}/posts/{$ID}")
    fun getPostBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Int
    ):
            Single<PublishedPost>

    /**
     * Pinning a post returns a Profile rather than the post. pinUp and unpin wrap it in Response,
     * and the BySingle forms emit it.
     */
    @PUT("/profiles/{$PROFILE_ID}/posts/{$ID}/pin")
    suspend fun pinUp(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Int
    ): Response<Profile>

    @PUT("/profiles/{$PROFILE_ID}/posts/{$ID}/pin")
    fun pinUpBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Int
    ): Single<Profile>

    @DELETE("/profiles/{$PROFILE_ID}/posts/{$ID}/pin")
    suspend fun unpin(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Int
    ): Response<Profile>

    @DELETE("/profiles/{$PROFILE_ID}/posts/{$ID}/pin")
    fun unpinBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Int
    ): Single<Profile>

    /**
     * This template has no leading slash, so it resolves against the base URL's path. page and
     * limit are both required and always sent.
     */
    @GET("profiles/{$PROFILE_ID}/posts/published")
    suspend fun getPostsPublished(
        @Path(PROFILE_ID) profileId: Long,
        @Query(PAGE) page: Int,
        @Query(LIMIT) limit: Int
    ): Pageable<PublishedPost>

    @GET("profiles/{$PROFILE_ID}/posts/published")
    fun getPostsPublishedBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Query(PAGE) page: Int,
        @Query(LIMIT) limit: Int
    ):
            Single<Pageable<PublishedPost>>

    @Streaming
    @GET
    fun getDownloadChatRoomMedia(@Url url: String): Call<ResponseBody>

    @GET
    fun getExpiredCheckChatRoomVideo(@Url url: String): Call<ResponseBody>

    @DELETE("/profiles/{$PROFILE_ID}/posts/{$ID}")
    suspend fun deletePost(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Int
    ): PublishedPost

    /**
     * since is required, and startAt, endAt, adultOnly and postType are added only when non-null.
     * postType becomes text through the string converter, which uses toString by default. For
     * example, getDraftPosts(p, 0) sends just ?since=0.
     */
    @GET("/profiles/{$PROFILE_ID}/draft_posts")
    suspend fun getDraftPosts(
        @Path(PROFILE_ID) profileId: Long,
        @Query(SINCE) since: Long,
        @Query(START_AT) startAt: String? = null,
        @Query(END_AT) endAt: String? = null,
        @Query(ADULT_ONLY) adultOnly: Boolean? = null,
        @Query(TYPE) postType: PostItemType? = null
    ): Response<Pageable<DraftPost>>

    /**
     * The Rx form takes only since, so none of the filters of getDraftPosts can be sent through
     * it.
     */
    @GET("/profiles/{$PROFILE_ID}/draft_posts")
    fun getDraftPostsBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Query(SINCE) since: Long
    ): Single<Pageable<DraftPost>>

    /**
     * This takes the same since-plus-optional-filter set as getDraftPosts and getScheduledPosts,
     * applied here to published posts.
     */
    @GET("/profiles/{$PROFILE_ID}/posts")
    suspend fun getPosts(
        @Path(PROFILE_ID) profileId: Long,
        @Query(SINCE) since: Long,
        @Query(START_AT) startAt: String? = null,
        @Query(END_AT) endAt: String? = null,
        @Query(ADULT_ONLY) adultOnly: Boolean? = null,
        @Query(TYPE) postType: PostItemType? = null
    ): Response<Pageable<PublishedPost>>

    @GET("/profiles/{$PROFILE_ID}/posts")
    fun getPostsBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Query(SINCE) since: Long
    ): Single<Pageable<PublishedPost>>

    @GET("/profiles/{$PROFILE_ID}/scheduled_posts")
    suspend fun getScheduledPosts(
        @Path(PROFILE_ID) profileId: Long,
        @Query(SINCE) since: Long,
        @Query(START_AT) startAt: String? = null,
        @Query(END_AT) endAt: String? = null,
        @Query(ADULT_ONLY) adultOnly: Boolean? = null,
        @Query(TYPE) postType: PostItemType? = null
    ): Response<Pageable<ScheduledPost>>

    @GET("/profiles/{$PROFILE_ID}/scheduled_posts")
    fun getScheduledPostsBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Query(SINCE) since: Long
    ): Single<Pageable<ScheduledPost>>

    /**
     * Scheduled posts are addressed by a Long id here and in the BySingle publication and delete
     * calls, but by an Int in patchScheduledPost, putScheduledPost and the suspend forms.
     */
    @GET("/profiles/{$PROFILE_ID}/scheduled_posts/{$ID}")
    fun getScheduledPost(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) id: Long
    ): Single<ScheduledPost>

    @POST("/profiles/{$PROFILE_ID}/scheduled_posts/{$ID}/publication")
    fun postScheduledPostsPublicationBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) id: Long
    ): Single<PublishedPost>

    @POST("/profiles/{$PROFILE_ID}/scheduled_posts/{$ID}/publication")
    suspend fun postScheduledPostsPublication(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) id: Int
    ): Response<PublishedPost>

    @DELETE("/profiles/{$PROFILE_ID}/scheduled_posts/{$ID}")
    fun deleteScheduledPostBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) id: Long
    ): Single<ScheduledPost>

    @DELETE("/profiles/{$PROFILE_ID}/scheduled_posts/{$ID}")
    suspend fun deleteScheduledPost(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) id: Int
    ): Response<ScheduledPost>

    @Headers("Content-Type: application/json")
    @POST("/profiles/{$PROFILE_ID}/scheduled_posts")
    fun postScheduledPosts(
        @Path(PROFILE_ID) profileId: Long,
        @Body post: ScheduledPost
    ): Single<ScheduledPost>

    @DELETE("/profiles/{$PROFILE_ID}/managers/{$MANAGER_ID}")
    suspend fun deleteManager(
        @Path(PROFILE_ID) profileId: Long,
        @Path(MANAGER_ID) managerId: Long
    ): Manager

    @POST("/profiles/{$PROFILE_ID}/messages/ai_prompt")
    suspend fun postAiPrompt(
        @Path(PROFILE_ID) profileId: Long,
        @Body requestBody: AiMessageRequestModel
    ): Message

    /**
     * This PUT declares no body, so Retrofit sends an empty one, and the reply decodes into
     * TermsAgree.
     */
    @PUT("/users/agree_entrustment")
    fun putAgreeEnturstment(): Single<TermsAgree>

    /**
     * This sends a whole Profile as the body. updateProfile below sends an
     * UpdateProfileRequestBody plus update_params queries instead.
     */
    @Headers("Content-Type: application/json")
    @PUT("/profiles/{$ID}")
    fun updateProfileBySingle(
        @Path(ID) id: Long,
        @Body profile: Profile
    ): Single<Profile>

    /**
     * Each element of updateParams becomes a separate update_params entry, turned into text by the
     * string converter (toString by default). An empty or null list sends no update_params key.
     */
    @Headers("Content-Type: application/json")
    @PUT("/profiles/{$ID}")
    suspend fun updateProfile(
        @Path(ID) id: Long,
        @Body body: UpdateProfileRequestBody,
        @Query("update_params") updateParams: ArrayList<UpdateParams>?
    ): Profile

    /**
     * flag is a required Boolean query, sent as flag=true or flag=false on a PUT with no body.
     */
    @PUT("/profiles/{$PROFILE_ID}/manager_info_masking")
    fun updateManagerInfoMasking(
        @Path(PROFILE_ID) profileId: Long,
        @Query(FLAG) flag: Boolean
    ): Single<Profile>

    @GET("/profiles/{$ID}")
    fun getProfileBySingle(@Path(ID) id: Long): Single<Profile>

    /**
     * All three optional values share the include_params name. Each non-null one adds its own pair
     * and each null one is skipped. For example, param1 = "a" and param3 = "c" give
     * ?include_params=a&include_params=c.
     */
    @GET("/profiles/{$ID}")
    suspend fun getProfileByResponse(
        @Path(ID) id: Long,
        @Query(INCLUDE_PARAMS) param1: String? = null,
        @Query(INCLUDE_PARAMS) param2: String? = null,
        @Query(INCLUDE_PARAMS) param3: String? = null
    ): Response<Profile>

    @GET("/profiles/{$ID}")
    suspend fun getProfile(@Path(ID) id: Long): Profile

    @GET("/profiles/{$PROFILE_ID}/profile_bot")
    suspend fun getProfileBotDirect(@Path(PROFILE_ID) profileId: Long): ProfileBot

    /**
     * The PUT sends the whole ProfileSetup and decodes the ProfileSetup the server returns.
     * getProfileSetup and getProfileSetupByResponse read it back.
     */
    @PUT("/profiles/{$ID}/setup")
    suspend fun updateProfileSetup(@Path(ID) id: Long, @Body setup: ProfileSetup): ProfileSetup

    @GET("/profiles/{$ID}/setup")
    suspend fun getProfileSetupByResponse(@Path(ID) id: Long): Response<ProfileSetup>

    @GET("/profiles/{$ID}/setup")
    suspend fun getProfileSetup(@Path(ID) id: Long): ProfileSetup

    /**
     * The new name travels as a query on a PUT rather than in a body, so Retrofit percent-encodes
     * it into the query string.
     */
    @PUT("/profiles/{$ID}/name")
    fun updateProfileName(@Path(ID) id: Long, @Query(NAME) name: String): Single<Profile>

    @Multipart
    @PUT("/profiles/{$ID}/image")
    suspend fun updateProfileImage(
        @Path(ID) id: Long,
        @Part("file_1\"; filename=\"file_1.jpg") file: ProgressRequestBody
    ): Profile

    @Multipart
    @PUT("/profiles/{$ID}/image")
    suspend fun updateProfileImageByResponse(
        @Path(ID) id: Long,
        @Part("file_1\"; filename=\"file_1.jpg") file: ProgressRequestBody
    ): Response<Profile>

    @Multipart
    @PUT("/profiles/{$ID}/background")
    suspend fun updateProfileBackgroundImage(
        @Path(ID) id: Long,
        @Part("file_1\"; filename=\"file_1.jpg") file: ProgressRequestBody
    ): Response<Profile>

    @Multipart
    @PUT("/profiles/{$ID}/background")
    fun updateProfileBackgroundImageBySingle(
        @Path(ID) id: Long,
        @Part("file_1\"; filename=\"file_1.jpg") file: ProgressRequestBody
    ): Single<Profile>

    /**
     * This GET is used as a check. The Unit return discards the body, so the only signal is
     * whether HttpException is thrown. validateDeletingByCompletable is the Rx form, which errors
     * instead of completing.
     */
    @GET("/profiles/{$ID}/validate_deleting")
    suspend fun validateDeleting(@Path(ID) id: Long)

    @GET("/profiles/{$ID}/validate_deleting")
    fun validateDeletingByCompletable(@Path(ID) id: Long): Completable

    @FormUrlEncoded
    @PUT("/profiles/{$PROFILE_ID}/cs_info")
    suspend fun putCsInfo(
        @Path(PROFILE_ID) profileId: Long,
        @Field(CS_INFO) csInfo: String
    ): Response<CsInfo>

    @PUT("/profiles/{$PROFILE_ID}/call2action")
    fun updateCall2Action(
        @Path(PROFILE_ID) id: Long,
        @Body call2Action: Call2Action
    ): Completable

    @DELETE("/profiles/{$PROFILE_ID}/call2action")
    fun deleteCall2Action(@Path(PROFILE_ID) profileId: Long): Completable

    /**
     * The Maybe emits the decoded Call2Action on success and errors with HttpException on a
     * failing status.
     */
    @GET("/profiles/{$PROFILE_ID}/call2action")
    fun getCall2Action(
        @Path(PROFILE_ID) id: Long
    ): Maybe<Call2Action>

    @GET("/users/check/talk_user")
    fun getUserCheckTalkUser(): Single<UserCheckTalkUser>

    /**
     * Both queries are required, and the keyword is percent-encoded by Retrofit before it joins
     * the URL.
     */
    @GET("/localapi/search")
    fun getLocalapiSearch(
        @Query(KEYWORD) searchWord: String,
        @Query(PAGE) page: Int
    ): Maybe<Pageable<Place>>

    @GET("/users/device")
    suspend fun getDevice(): Device

    @GET("/users/device")
    fun getDeviceBySingle(): Single<Device>

    @DELETE("/profiles/{$PROFILE_ID}/messages/{$ID}")
    suspend fun deleteMessage(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) id: Long
    ): Response<Unit>

    /**
     * postVideos is overloaded by body type. A PostUploadToChannelRequestParam selects this
     * suspend form, and a VideoFarmResult selects the Single form below; both POST to /videos.
     */
    @Headers("Content-Type: application/json")
    @POST("/videos")
    suspend fun postVideos(
        @Body param: PostUploadToChannelRequestParam
    ): Video

    @Headers("Content-Type: application/json")
    @POST("/videos")
    fun postVideos(@Body post: VideoFarmResult): Single<Video>

    @DELETE("/profiles/{$PROFILE_ID}/posts/{$ID}/comments/{$COMMENT_ID}")
    fun deleteCommentBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(ID) postId: Long,
        @Path(COMMENT_ID) commentId: Long
    ): Single<Comment>

    /**
     * This part's filename has no extension, unlike the .jpg names used elsewhere. The suspend
     * uploadImage further down shares the name but posts to a different path.
     */
    @Multipart
    @POST("/images")
    fun uploadImage(
        @Part("file_1\"; filename=\"file_1") file: ProgressRequestBody
    ): Single<Image>

    @Multipart
    @POST("/images/profile")
    fun postImageProfile(
        @Part("file_1\"; filename=\"file_1.jpg") file: ProgressRequestBody
    ): Single<Image>

    /**
     * The request has two parts: the image under file_1 and an image_size part. The size
     * RequestBody is passed through as given, with whatever media type the caller created it with.
     */
    @Multipart
    @POST("/images/coupon")
    suspend fun uploadImageForCoupon(
        @Part("file_1\"; filename=\"file_1.jpg") file: ProgressRequestBody,
        @Part(IMAGE_SIZE) requestBody: RequestBody
    ): CouponImage

    @Multipart
    @POST("/images/yid2")
    suspend fun uploadImageForMessage(
        @Part("image\"; filename=\"image") file: ProgressRequestBody,
        @Part(IMAGE_SIZE) requestBody: RequestBody
    ): Response<MessageImage>

    /**
     * encoded = true inserts pathUrl without percent-encoding, so slashes in it stay path
     * separators, and the template then appends .json. For example, pathUrl a/b requests a/b.json
     * relative to the base URL's path; if pathUrl itself starts with a slash, the request resolves
     * from the host root.
     */
    @GET("{url}.json")
    fun getFileDownloadUrl(
        @Path(value = "url", encoded = true) pathUrl: String
    ): Single<JsonObject>

    /**
     * This is the same request as getFileDownloadUrl, returned as a Call that the caller must
     * execute or enqueue.
     */
    @GET("{url}.json")
    fun getFileDownloadUrlRtnCall(
        @Path(value = "url", encoded = true) pathUrl: String
    ): Call<JsonObject>

    @GET
    fun getImageUrls(@Url url: String): Call<JsonObject>

    /**
     * This shares its name with the Single uploadImage above, but it posts the image and an
     * image_size part to /images/yid2. That is the same request as uploadImageForMessage without
     * the Response wrapper.
     */
    @Multipart
    @POST("/images/yid2")
    suspend fun uploadImage(
        @Part("image\"; filename=\"image") file: ProgressRequestBody,
        @Part(IMAGE_SIZE) requestBody: RequestBody
    ): MessageImage

    @GET("/users/check/under_age")
    @Headers("Content-Type: application/json")
    fun getCheckUnderAge(): Maybe<UnderAgeResult>

    /**
     * The token goes into the query string, percent-encoded, and the Maybe decodes the reply into
     * the same UnderAgeResult type as getCheckUnderAge.
     */
    @GET("/users/check/validate_guardian_token")
    @Headers("Content-Type: application/json")
    fun getValidateGuardianToken(@Query(TOKEN) token: String): Maybe<UnderAgeResult>

    /**
     * A Completable completes on a 2xx reply and errors with HttpException otherwise; any body is
     * ignored. checkWithdraw below follows the same pattern on /users/check/withdraw.
     */
    @DELETE("/users")
    fun withdraw(): Completable

    @GET("/users/check/withdraw")
    fun checkWithdraw(): Completable

    /**
     * logoutByCompletable and logout send the same bodiless POST. The header labels the empty body
     * application/json in both.
     */
    @Headers("Content-Type: application/json")
    @POST("/users/logout")
    fun logoutByCompletable(): Completable

    @Headers("Content-Type: application/json")
    @POST("/users/logout")
    suspend fun logout()

    @GET("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}")
    fun getChatBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Query(IS_ENTER_CHATROOM) isEnterChatRoom: Boolean = false
    ): Single<ChatRoom>

    /**
     * This is the same request as the suspend getChatLogs, but it decodes the reply as Pageable
     * rather than PageableNavi. The two forms therefore read the reply through different model
     * types.
     */
    @GET("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/chatlogs")
    fun getChatLogsBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Query(DIRECTION) direction: String,
        @Query(SINCE) since: Long,
        @Query(SIZE) size: Int
    ): Single<Pageable<ChatLog>>

    /**
     * Four methods PATCH this path with a ChatPartialProperty body. patchChatRoomNew and
     * patchChatRoomV2 are identical suspend forms, and the ByResponse form returns the status
     * instead of throwing.
     */
    @PATCH("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}")
    fun patchChatRoom(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Body chatPartialProperty: ChatPartialProperty
    ): Single<ChatRoom>

    @PATCH("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}")
    suspend fun patchChatRoomNew(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Body chatPartialProperty: ChatPartialProperty
    ): ChatRoom

    @PATCH("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}")
    suspend fun patchChatRoomNewByResponse(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Body chatPartialProperty: ChatPartialProperty
    ): Response<ChatRoom>

    @PATCH("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}")
    suspend fun patchChatRoomV2(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Body chatPartialProperty: ChatPartialProperty
    ): ChatRoom

    /**
     * The list becomes one array body, and the reply decodes as a list of ChatRoom.
     */
    @PATCH("/profiles/{$PROFILE_ID}/chats")
    fun patchChats(
        @Path(PROFILE_ID) profileId: Long,
        @Body chatPartialPropertyList: List<ChatPartialProperty>
    ): Single<List<ChatRoom>>

    /**
     * name and memo are both non-null form fields, so every call sends both of them.
     */
    @FormUrlEncoded
    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}")
    fun putChat(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Field(NAME) name: String,
        @Field(MEMO) memo: String
    ):
            Single<ChatRoom>

    @FormUrlEncoded
    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}")
    suspend fun putChatNew(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Field(NAME) name: String,
        @Field(MEMO) memo: String
    ): ChatRoom

    /**
     * putChatBlock and putChatBlockNew are identical. The Single and ByResponse forms differ only
     * in how the ChatRoom result is delivered.
     */
    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/block")
    suspend fun putChatBlock(@Path(PROFILE_ID) profileId: Long, @Path(CHAT_ROOM_ID) chatRoomId: Long): ChatRoom

    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/block")
    fun putChatBlockBySingle(@Path(PROFILE_ID) profileId: Long, @Path(CHAT_ROOM_ID) chatRoomId: Long):
            Single<ChatRoom>


    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/block")
    suspend fun putChatBlockNew(@Path(PROFILE_ID) profileId: Long, @Path(CHAT_ROOM_ID) chatRoomId: Long): ChatRoom

    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/block")
    suspend fun putChatBlockNewByResponse(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long
    ): Response<ChatRoom>

    /**
     * Each id in the list becomes its own id=... form pair, so [3, 5] sends id=3&id=5. An empty
     * list sends no pairs at all.
     */
    @FormUrlEncoded
    @PUT("/profiles/{$PROFILE_ID}/chats/blocks")
    fun putChatsBlocks(
        @Path(PROFILE_ID) profileId: Long, @Field(ID) ids: ArrayList<Long>
    ): Single<List<ChatRoom>>

    /**
     * lastSeenLogId is a required query on a PUT with no body. The Completable form ignores the
     * reply, and putMark returns Response<Unit>.
     */
    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/mark")
    fun putMarkByCompletable(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Query(
            LAST_SEEN_LOG_ID
        ) lastSeenChatLogId: Long
    ): Completable

    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/mark")
    suspend fun putMark(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Query(
            LAST_SEEN_LOG_ID
        ) lastSeenChatLogId: Long
    ): Response<Unit>

    /**
     * patchUserLastSeenLogIdOld and patchUserLastSeenInfo are identical Single forms, and
     * patchUserLastSeenLogId is the suspend form. None of them sends a body.
     */
    @PATCH("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/user_last_seen_log")
    fun patchUserLastSeenLogIdOld(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatId: Long
    ):
            Single<UserLastSeenInfo>

    @PATCH("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/user_last_seen_log")
    suspend fun patchUserLastSeenLogId(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatId: Long
    ): UserLastSeenInfo

    @PATCH("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/user_last_seen_log")
    fun patchUserLastSeenInfo(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatId: Long
    ): Single<UserLastSeenInfo>

    /**
     * Four methods PUT to /unblock. putChatUnlockNew and putChatUnlock are identical suspend
     * forms.
     */
    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/unblock")
    fun putChatUnlockBySingle(@Path(PROFILE_ID) profileId: Long, @Path(CHAT_ROOM_ID) chatRoomId: Long):
            Single<ChatRoom>

    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/unblock")
    suspend fun putChatUnlockNew(@Path(PROFILE_ID) profileId: Long, @Path(CHAT_ROOM_ID) chatRoomId: Long): ChatRoom

    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/unblock")
    suspend fun putChatUnlockNewByResponse(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long
    ): Response<ChatRoom>

    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/unblock")
    suspend fun putChatUnlock(@Path(PROFILE_ID) profileId: Long, @Path(CHAT_ROOM_ID) chatRoomId: Long): ChatRoom

    /**
     * Like putChatsBlocks, each id becomes a separate id form pair.
     */
    @FormUrlEncoded
    @PUT("/profiles/{$PROFILE_ID}/chats/unblocks")
    fun putChatsUnblocks(
        @Path(PROFILE_ID) profileId: Long, @Field(ID) ids: ArrayList<Long>
    ): Single<List<ChatRoom>>

    /**
     * Four methods PUT to /leave. putChatLeaveNew and putChatRoomLeave are identical suspend
     * forms.
     */
    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/leave")
    fun putChatLeave(@Path(PROFILE_ID) profileId: Long, @Path(CHAT_ROOM_ID) chatRoomId: Long):
            Single<ChatRoom>

    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/leave")
    suspend fun putChatLeaveNew(@Path(PROFILE_ID) profileId: Long, @Path(CHAT_ROOM_ID) chatRoomId: Long): ChatRoom

    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/leave")
    suspend fun putChatLeaveNewByResponse(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long
    ): Response<ChatRoom>

    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/leave")
    suspend fun putChatRoomLeave(@Path(PROFILE_ID) profileId: Long, @Path(CHAT_ROOM_ID) chatRoomId: Long): ChatRoom

    /**
     * Each id becomes its own id form pair, exactly as in putChatsBlocks and putChatsUnblocks.
     */
    @FormUrlEncoded
    @PUT("/profiles/{$PROFILE_ID}/chats/leaves")
    fun putChatsLeaves(
        @Path(PROFILE_ID) profileId: Long, @Field(ID) ids: ArrayList<Long>
    ): Single<List<ChatRoom>>

    @FormUrlEncoded
    @PUT("/users/device/notification_sound")
    fun putNotificationSound(@Field(SOUND) soundString: String): Single<Device>

    /**
     * This PUTs a whole PfProfileConsult to the path without v2. The PATCH methods on
     * chats/v2/consult send partial models instead.
     */
    @Headers("Content-Type: application/json")
    @PUT("/profiles/{$PROFILE_ID}/chats/consult")
    fun putChatsConsult(
        @Path(PROFILE_ID) profileId: Long,
        @Body
        consult: PfProfileConsult
    ): Single<PfProfileConsult>

    /**
     * The Boolean is sent as ai_flag=true or ai_flag=false. setChatsAiFlagOld sends the same
     * request and returns Response instead of throwing.
     */
    @FormUrlEncoded
    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/ai")
    suspend fun setChatsAiFlag(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatId: Long,
        @Field(AI_FLAG) useAi: Boolean
    ): ChatRoom

    @FormUrlEncoded
    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/ai")
    suspend fun setChatsAiFlagOld(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatId: Long,
        @Field(AI_FLAG) useAi: Boolean
    ): Response<ChatRoom>

    /**
     * The Boolean goes out as a form field, and the Unit return leaves only HttpException to
     * report failure.
     */
    @FormUrlEncoded
    @PUT("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/check_add_friend_message")
    suspend fun setCheckAddFriendMessage(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Field(CHECK_ADD_FRIEND_MESSAGE) checkAddFriendMessage: Boolean
    )

    @PUT("/users/agreements/marketing_promotion")
    fun setMarketingPromotionBySingle(
        @Body info: MarketingPromotion
    ): Single<MarketingPromotion>

    @GET("/users/agreements/marketing_promotion")
    fun getMarketingPromotionBySingle(): Single<MarketingPromotion>

    /**
     * signup creates the user from a SignupUser. postUserValidation posts the same type to
     * /users/validations and only completes or errors.
     */
    @Headers("Content-Type: application/json")
    @POST("/users")
    fun signup(@Body user: SignupUser): Single<User>

    @Headers("Content-Type: application/json")
    @POST("/users/validations")
    fun postUserValidation(@Body signupUser: SignupUser): Completable

    /**
     * postProfile creates a profile from a ProfileCreate. postProfileValidation sends the same
     * type to /profiles/validations as a Completable.
     */
    @Headers("Content-Type: application/json")
    @POST("/profiles")
    fun postProfile(@Body profileCreate: ProfileCreate): Single<Profile>

    @Headers("Content-Type: application/json")
    @POST("/profiles/validations")
    fun postProfileValidation(@Body profileCreate: ProfileCreate): Completable

    /**
     * postOtp and postOtpCert both post an OtpRequest, to /users/otp and /users/otp/cert
     * respectively, and neither reads a body back.
     */
    @Headers("Content-Type: application/json")
    @POST("/users/otp")
    fun postOtp(@Body otpRequest: OtpRequest): Completable

    @Headers("Content-Type: application/json")
    @POST("/users/otp/cert")
    fun postOtpCert(@Body otpRequest: OtpRequest): Completable

    @Headers("Content-Type: application/json")
    @POST("/links")
    fun createLink(@Body linkUrl: LinkUrl): Single<Link>

    @GET("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/chatlogs")
    suspend fun getChatLogs(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatId: Long,
        @Query(DIRECTION) direction: String,
        @Query(SINCE) since: Long,
        @Query(SIZE) size: Int
    ): PageableNavi<ChatLog>

    @POST("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/chatlogs")
    fun postChatLogsBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Body chatLog: ChatLog
    ): Single<ChatLog>

    /**
     * postChatLog and postChatLogs are identical suspend forms. postChatLogsBySingle sends the
     * same request as a Single.
     */
    @POST("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/chatlogs")
    suspend fun postChatLog(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Body chatLog: ChatLog
    ): ChatLog

    @POST("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/chatlogs")
    suspend fun postChatLogs(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Body chatLog: ChatLog
    ): ChatLog

    @POST("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/chatlogs/{chat_log_id}/scrap")
    fun getChatLogScrap(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Path("chat_log_id") chatLogId: Long,
        @Body json: JsonObject
    ): Single<JsonObject>

    /**
     * The session and status calls both post a raw JsonObject and decode a PfChatVideoJson. The
     * parts uploads below post the video data itself.
     */
    @POST("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/videos/parts/session")
    fun postChatsVideosSessionBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Body json: JsonObject
    ): Single<PfChatVideoJson>

    @POST("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/videos/parts/session")
    suspend fun postChatsVideosSession(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Body json: JsonObject
    ): PfChatVideoJson

    @POST("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/videos/parts/status")
    fun getChatsVideosStatus(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Body json: JsonObject
    ): Single<PfChatVideoJson>

    @DELETE("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/chatlogs/{chat_log_id}")
    suspend fun deleteChatLog(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Path("chat_log_id") chatLogId: Long
    ): ChatLog

    @GET("/profiles/{$PROFILE_ID}/chats/consult")
    fun getChatsConsultBySingle(@Path(PROFILE_ID) profileId: Long): Single<PfProfileConsult>

    /**
     * This DELETE returns the resulting PfProfileConsult decoded directly, and throws on an error
     * status.
     */
    @DELETE("/profiles/{$PROFILE_ID}/chats/ai_agreement")
    suspend fun deleteChatsAiAgreementDirect(
        @Path(PROFILE_ID) profileId: Long
    ): PfProfileConsult

    @POST("profiles/{$PROFILE_ID}/home_tab/validations/{$TYPE}")
    fun checkHomeTabValidation(
        @Path(PROFILE_ID) profileId: Long,
        @Path(TYPE) type: String,
    ): Completable

    /**
     * No trailing comma issue arises here: the extra comma after profileId is allowed by Kotlin.
     * getProfileHomeTabs sends the same GET as a Single.
     */
    @GET("/profiles/{$PROFILE_ID}/home_tab")
    suspend fun getProfileHomeTabsCo(
        @Path(PROFILE_ID) profileId: Long,
    ): Response<HomeTabResponse>

    @GET("/profiles/{$PROFILE_ID}/home_tab")
    fun getProfileHomeTabs(
        @Path(PROFILE_ID) profileId: Long,
    ): Single<HomeTabResponse>

    /**
     * The update is a POST with no leading slash, so it resolves against the base URL's path, like
     * the home tab validation calls.
     */
    @POST("profiles/{$PROFILE_ID}/home_tab")
    suspend fun updateProfileHomeTabsCo(
        @Path(PROFILE_ID) profileId: Long,
        @Body requestBody: HomeTabRequest
    ): Response<HomeTabResponse>

    @POST("profiles/{$PROFILE_ID}/home_tab")
    fun updateProfileHomeTabs(
        @Path(PROFILE_ID) profileId: Long,
        @Body requestBody: HomeTabRequest
    ): Single<HomeTabResponse>

    /**
     * This sends six parts: five values under the fixed names filename, fileSize, partOffset,
     * partSize and uploadToken, followed by the file part. The String and Long values go through
     * the registered request body converter, so their exact bytes depend on that converter.
     */
    @Multipart
    @POST("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/videos/parts")
    fun postChatsVideo(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Part("filename") fileName: String,
        @Part("fileSize") fileSize: Long,
        @Part("partOffset") partOffSet: Long,
        @Part("partSize") partSize: Long,
        @Part("uploadToken") uploadToken: String,
        @Part part: MultipartBody.Part
    ): Single<PfChatVideoJson>

    /**
     * This overload sends only the prebuilt part, without any of the five value parts of the
     * six-part form above.
     */
    @Multipart
    @POST("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/videos/parts")
    fun postChatsVideo(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Part part: MultipartBody.Part
    ): Single<PfChatVideoJson>

    @POST("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/videos/parts")
    suspend fun postChatsVideo(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Body body: MultipartBody
    ): PfChatVideoJson

    @POST("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/videos/parts")
    fun postChatsVideoBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Body body: MultipartBody
    ): Single<PfChatVideoJson>

    /**
     * The image goes out as a single part named image with filename image. postChatsImagesBySingle
     * sends the same request as a Single.
     */
    @Multipart
    @POST("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/images")
    suspend fun postChatsImages(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Part("image\"; filename=\"image") file: ProgressRequestBody
    ): PfChatImageJson

    @Multipart
    @POST("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/images")
    fun postChatsImagesBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Part("image\"; filename=\"image") file: ProgressRequestBody
    ): Single<PfChatImageJson>

    @Multipart
    @POST("/profiles/{$PROFILE_ID}/chats/{$CHAT_ROOM_ID}/files")
    fun postChatsFilesBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Part part: MultipartBody.Part
    ): Single<PfChatFileJson>

    @POST("profiles/{profileId}/chats/{$CHAT_ROOM_ID}/send/channel_add_message")
    fun sendChatAddMessageByCompletable(
        @Path("profileId") profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Query("referer") referer: String
    ): Completable

    @POST("profiles/{profileId}/chats/{$CHAT_ROOM_ID}/send/channel_add_message")
    suspend fun sendChatAddMessage(
        @Path("profileId") profileId: Long,
        @Path(CHAT_ROOM_ID) chatRoomId: Long,
        @Query("referer") referer: String
    )

    @FormUrlEncoded
    @PUT("/profiles/{$PROFILE_ID}/v2/blocked_users")
    fun putBlockUsersBySingle(
        @Path("profile_id") id: Long,
        @Field("comment_id") commentId: Long
    ): Single<Comment>

    @FormUrlEncoded
    @PUT("/profiles/{$PROFILE_ID}/v2/blocked_users")
    suspend fun putBlockUsers(
        @Path("profile_id") id: Long,
        @Field("comment_id") commentId: Long
    ): Comment

    @DELETE("/profiles/{$PROFILE_ID}/v2/blocked_users")
    fun deleteBlockedUsersBySingle(
        @Path("profile_id") profileId: Long,
        @Query("comment_id") commentId: Long
    ): Single<Comment>

    @DELETE("/profiles/{$PROFILE_ID}/v2/blocked_users")
    suspend fun deleteBlockedUsers(
        @Path("profile_id") profileId: Long,
        @Query("comment_id") commentId: Long
    ): Comment

    /**
     * awakeProfile and cancelProfileDeleting PUT with no body. deleteProfile POSTs a
     * ProfileDeleteRequest to reserve_deleting; all three return Unit.
     */
    @Headers("Content-Type: application/json")
    @PUT("/profiles/{$ID}/awake")
    suspend fun awakeProfile(@Path(ID) id: Long)

    @Headers("Content-Type: application/json")
    @PUT("/profiles/{$ID}/cancel_deleting")
    suspend fun cancelProfileDeleting(@Path(ID) id: Long)

    @Headers("Content-Type: application/json")
    @POST("/profiles/{$ID}/reserve_deleting")
    suspend fun deleteProfile(@Path(ID) id: Long, @Body profileDeleteRequest: ProfileDeleteRequest)

    @GET("/profiles/{$PROFILE_ID}/connections")
    fun getConnections(@Path(PROFILE_ID) id: Long): Single<ProfileConnections>


    @GET("/profiles/countryCallingCodes")
    fun getCountryCallingCodes(): Single<List<CountryCallingCode>>

    //서비스권역 설정
    @GET("/profiles/{$ID}/setup/countries/search")
    @Headers(
        "Accept-Language:ko-KR"
    )
    /**
     * The header asks for the ko-KR language on every call, whatever the device locale. This route
     * ends in countries/search and has no TYPE segment.
     */
    suspend fun getCountrySetup(
        @Path(ID) id: Long
    ): List<Country>

    /**
     * CountrySetupType fills the path through the string converter, which uses toString by
     * default, so the enum's text form is what appears as the path segment.
     */
    @GET("/profiles/{$ID}/setup/countries/{$TYPE}")
    @Headers("Accept-Language:ko-KR")
    fun getCountrySetupBySingle(
        @Path(ID) id: Long,
        @Path(TYPE) type: CountrySetupType
    ): Single<List<Country>>

    @POST("/profiles/{$ID}/setup/countries/{$TYPE}")
    @Headers("Content-Type: application/json")
    fun postCountrySetup(
        @Path(ID) id: Long,
        @Path(TYPE) type: CountrySetupType,
        @Body countries: List<Country>
    ): Single<List<Country>>

    @GET("/profiles/{$PROFILE_ID}/messages/{$ID}")
    suspend fun getMesssage(
        @Path("profile_id") profileId: Long,
        @Path("id") id: Long
    ): Response<Message>

    /**
     * getCoupons is overloaded: this form lists coupons through v2 with paging, and the one below
     * fetches a single coupon. statusCodes is omitted when null.
     */
    @GET("/profiles/{$PROFILE_ID}/coupons/v2")
    suspend fun getCoupons(
        @Path("profile_id") profileId: Long,
        @Query(OFFSET) offset: Int,
        @Query(LIMIT) limit: Int,
        @Query(STATUS_CODES) statusCodes: String?
    ): CouponInfo

    @GET("/profiles/{$PROFILE_ID}/coupons/{$COUPON_ID}")
    suspend fun getCoupons(
        @Path("profile_id") profileId: Long,
        @Path("coupon_id") couponId: Long
    ): Coupon

    @POST("/profiles/{$PROFILE_ID}/coupons")
    suspend fun postCoupons(
        @Path("profile_id") profileId: Long,
        @Body coupon: Coupon
    ): Coupon

    @GET("profiles/{$PROFILE_ID}/coupons/loads")
    fun getCouponsLoadsBySingle(
        @Path("profile_id") profileId: Long,
        @Query("since") since: Long
    ): Single<Pageable<Coupon>>

    @GET("profiles/{$PROFILE_ID}/coupons/loads")
    suspend fun getCouponsLoads(
        @Path("profile_id") profileId: Long
    ): CouponInfo

    /**
     * Two overloads share this name and differ only in searchText, which the second always sends.
     * The four nullable filters are dropped when null, so getMessagesNew(7, 1, 20, null, null,
     * null, null) sends ?page=1&limit=20.
     */
    @GET("/profiles/{$ID}/messages")
    suspend fun getMessagesNew(
        @Path("id") id: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("attachType") type: String?,
        @Query("statusCode") status: String?,
        @Query("startAt") startAt: String?,
        @Query("endAt") endAt: String?

    ): Response<PageableNavi<Message>>

    @GET("/profiles/{$ID}/messages")
    suspend fun getMessagesNew(
        @Path("id") id: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("attachType") type: String?,
        @Query("statusCode") status: String?,
        @Query("startAt") startAt: String?,
        @Query("endAt") endAt: String?,
        @Query("searchText") searchText: String
    ): Response<PageableNavi<Message>>


    /**
     * The two getMesssages overloads differ in id type, Int or Long, and in whether the date and
     * search queries are included. Every parameter is non-null, so every listed query is always
     * sent.
     */
    @GET("/profiles/{$ID}/messages")
    fun getMesssages(
        @Path("id") id: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("attachType") type: String,
        @Query("statusCode") status: String
    ): Single<PageableNavi<Message>>

    @GET("/profiles/{$ID}/messages")
    fun getMesssages(
        @Path("id") id: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("attachType") type: String,
        @Query("statusCode") status: String,
        @Query("startAt") startAt: String,
        @Query("endAt") endAt: String,
        @Query("searchText") searchText: String
    ): Single<PageableNavi<Message>>

    @GET("/profiles/{$PROFILE_ID}/messages/templates/intro")
    suspend fun getMessageTemplatesIntro(@Path("profile_id") profileId: Long): MessageTemplateIntroModel

    /**
     * Three forms send the same GET without a leading slash: one returns Response, one a Single,
     * and one the body directly.
     */
    @GET("configs/maintenance")
    suspend fun getMaintenanceInfoWithResponse(): Response<Maintenance>

    @GET("configs/maintenance")
    fun getMaintenanceInfoBySingle(): Single<Maintenance>

    @GET("configs/maintenance")
    suspend fun getMaintenanceInfo(): Maintenance

    /**
     * The whole body is a list of strings, while the profile id rides in the path of a
     * /users/device route.
     */
    @PUT("/users/device/silenced_notifications/{$PROFILE_ID}")
    fun putSilencedNotifications(
        @Path(PROFILE_ID) id: Long,
        @Body target: ArrayList<String>
    ): Single<Device>

    @GET("profiles/{$PROFILE_ID}/wallet/summary")
    suspend fun getProfileWalletSummaryByResponse(@Path(PROFILE_ID) profileId: Long): Response<ProfileWalletSummary>

    @GET("profiles/{$PROFILE_ID}/wallet")
    suspend fun getProfileWallet(@Path(PROFILE_ID) profileId: Long): ProfileWallet

    /**
     * The profile wallet's expenses, with the date range, paging and isDivision of the biz space
     * wallet's expenses call.
     */
    @GET("profiles/{$PROFILE_ID}/wallet/expenses")
    fun getProfileWalletExpenses(
        @Path(PROFILE_ID) profileId: Long,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("isDivision") isDivision: Boolean
    ): Single<ProfileWalletExpenses>

    @GET("/profiles/{$PROFILE_ID}/messages/cpms")
    suspend fun getProfileMessageCpms(@Path(PROFILE_ID) profileId: Long): Response<ProfileMessageCpms>

    /**
     * Both values are required Int queries. For example, cpms = 15 and count = 1000 send
     * ?cpms=15&count=1000.
     */
    @GET("/profiles/{$PROFILE_ID}/messages/estimate_amount")
    suspend fun getProfileMessageEstimateAmount(
        @Path(PROFILE_ID) profileId: Long,
        @Query(CPMS) cpms: Int,
        @Query(COUNT) count: Int
    ): Response<ProfileMessageEstimateAmount>

    /**
     * The profile id is a String here, and Retrofit percent-encodes it into the path, so a slash
     * inside it becomes %2F.
     */
    @GET("/profiles/{$PROFILE_ID}/simple")
    suspend fun getProfileSimple(@Path(PROFILE_ID) profileId: String): Response<SimpleProfile>

    @GET("/profiles/{$PROFILE_ID}/messages/templates/tags")
    suspend fun getMessagesTemplatesTags(@Path(PROFILE_ID) profileId: Long): Response<List<MessageTemplateTag>>

    @GET("/profiles/{$PROFILE_ID}/messages/{$MESSAGE_ID}/chatbubble")
    suspend fun getMessagesChatbubble(@Path(PROFILE_ID) profileId: Long, @Path(MESSAGE_ID) messageId: Long): Response<ChatLog>

    @PUT("profiles/{$PROFILE_ID}/messages/{$MESSAGE_ID}/status/{$STATUS}")
    suspend fun setMessageStatus(
        @Path(PROFILE_ID) profileId: Long,
        @Path(MESSAGE_ID) messageId: Long,
        @Path(STATUS) status: String
    ): Response<Message>

    @GET("/profiles/{$PROFILE_ID}/messages/templates")
    suspend fun getMessagesTemplates(@Path(PROFILE_ID) profileId: Long, @Query(ID) id: Long): Response<List<MessageTemplate>>

    @GET("/profiles/{$PROFILE_ID}/messages/templates/images")
    suspend fun getMessagesTemplateImages(
        @Path(PROFILE_ID) profileId: Long,
        @Query(ATTACH_TYPE) attachType: String
    ): Response<List<MessageTemplateImage>>

    @GET("/profiles/{$PROFILE_ID}/messages/templates/{$TEMPLATE_ID}/to_message")
    suspend fun getMessagesTemplate(
        @Path(PROFILE_ID) profileId: Long,
        @Path(TEMPLATE_ID) templateId: Long
    ): Response<Message>

    @GET("/banners/message")
    suspend fun getMessagesTabBanner(): Response<MessageTabBanner>

    /**
     * categoryId is always sent, and imageType and usageScope are added only when non-null.
     */
    @GET("/profiles/{$PROFILE_ID}/coupons/templates/images")
    suspend fun getCouponsTemplatesImages(
        @Path(PROFILE_ID) profileId: Long,
        @Query(CATEGORY_ID) categoryId: Long,
        @Query(IMAGE_TYPE) imageType: String?,
        @Query(USAGE_SCOPE) usageScope: String?
    ): List<CouponTemplateImage>

    @GET("profiles/{$PROFILE_ID}/messages/coupons")
    suspend fun getMessageVoucher(@Path(PROFILE_ID) profileId: Long): Response<Pageable<Voucher>>

    @GET("profiles/{$PROFILE_ID}/messages/coupons")
    fun getMessageVoucherBySingle(@Path(PROFILE_ID) profileId: Long): Single<Pageable<Voucher>>

    /**
     * When omitted, attachTypes defaults to the fixed value CA33.
     */
    @GET("/profiles/{$PROFILE_ID}/messages/latest")
    suspend fun getMessagesLatest(@Path(PROFILE_ID) profileId: Long, @Query(ATTACH_TYPES) attachTypes: String = "CA33"): LatestMessages

    @POST("/profiles/{$PROFILE_ID}/message/target_count/s2graph")
    suspend fun postMessageTargetCountS2Graph(
        @Path(PROFILE_ID) profileId: Long,
        @Body condition: TargetMessageCondition
    ): Response<TargetCount>

    /**
     * This is a POST with no body: version and size are queries, and size defaults to 100. For
     * example, synchronizeChats(p, 12) sends ?version=12&size=100.
     */
    @POST("/profiles/{$PROFILE_ID}/chats/search_by_version")
    suspend fun synchronizeChats(
        @Path("profile_id") profileId: Long,
        @Query("version") version: Long,
        @Query("size") size: Int = 100
    ): Response<Pageable<ChatRoom>>


    /**
     * This path uses the singular message segment, while postMesssage posts to messages.
     */
    @Headers("Content-Type: application/json")
    @POST("/profiles/{$ID}/message/{$MESSAGE_ID}/recreate")
    suspend fun recreateMesssage(@Path("id") id: Long, @Path(MESSAGE_ID) messageId: Long): Response<Message>

    @Headers("Content-Type: application/json")
    @POST("/profiles/{$ID}/messages")
    suspend fun postMesssage(@Path("id") id: Long, @Body message: Message): Response<Message>

    @GET("/profiles/{$PROFILE_ID}/draft_posts/{$ID}")
    fun getDraftPost(@Path(PROFILE_ID) profileId: Long, @Path(ID) id: Long): Single<DraftPost>

    @GET("/profiles/{$PROFILE_ID}/target_groups/all")
    fun getTargetGroupsAll(@Path(PROFILE_ID) profileId: Long): Single<Pageable<TargetGroup>>

    /**
     * Both lists are single String fields, so any joining of several ids happens before this call.
     * The chat ids go out under target_chat_ids, the value of TARGET_CHAT_ROOM_IDS.
     */
    @FormUrlEncoded
    @POST("/profiles/{$PROFILE_ID}/target_groups/chat_users")
    suspend fun addChatToTargetGroup(
        @Path(PROFILE_ID) profileId: Long,
        @Field(TARGET_GROUP_IDS) targetGroups: String,
        @Field(TARGET_CHAT_ROOM_IDS) targetChatRooms: String
    ): Response<AddChatRoomToTargetGroupResponse>

    @GET("/profiles/{$PROFILE_ID}/messages/ai_prompt/intro")
    suspend fun getAiPromptIntro(@Path(PROFILE_ID) profileId: Long): AiPromptIntro

    @POST("/profiles/{$PROFILE_ID}/target_groups/target_count/complex")
    fun postTargetGroupsComplexBySingle(
        @Path(PROFILE_ID) profileId: Long,
        @Body targetMessageGroup: TargetMessageGroup
    ): Single<TargetCount>

    @POST("/profiles/{$PROFILE_ID}/target_groups/target_count/complex")
    suspend fun postTargetGroupsComplex(
        @Path(PROFILE_ID) profileId: Long,
        @Body targetMessageGroup: TargetMessageGroup
    ): Response<TargetCount>

    /**
     * since and userId are both required Long queries.
     */
    @GET("/profiles/{$PROFILE_ID}/action_logs")
    fun getActionLogs(
        @Path(PROFILE_ID) profileId: Long,
        @Query(SINCE) since: Long,
        @Query(USER_ID) userId: Long
    ): Single<ActionLog>

    @Headers("Content-Type: application/json")
    @POST("/profiles/{$PROFILE_ID}/aimanager_knowledge")
    suspend fun addAiManagerKnowledgeDirect(
        @Path(PROFILE_ID) profileId: Long,
        @Body body: AiManagerKnowledgeRequest
    )

    /**
     * A question and answer pair for the chatbot, posted beside the AI manager's knowledge above.
     */
    @Headers("Content-Type: application/json")
    @POST("/profiles/{$PROFILE_ID}/krewbot_knowledge")
    suspend fun registerKrewbotKnowledge(
        @Path(PROFILE_ID) profileId: Long,
        @Body body: KrewbotKnowledgeRequest
    )

    /**
     * getLinkedStoreInfo reads the singular mystore route and getMyStores reads the plural
     * mystores. connectionMyStore POSTs to the singular route and unLinkStore DELETEs it.
     */
    @GET("/profiles/{$PROFILE_ID}/mystore")
    suspend fun getLinkedStoreInfo(@Path(PROFILE_ID) profileId: Long): Response<Mystore>

    @GET("/profiles/{$PROFILE_ID}/mystores")
    suspend fun getMyStores(@Path(PROFILE_ID) profileId: Long): Response<List<Mystore>>

    @FormUrlEncoded
    @POST("/profiles/{$PROFILE_ID}/mystore")
    suspend fun connectionMyStore(
        @Path(PROFILE_ID) profileId: Long,
        @Field(OWM_PLACE_ID) ownPlaceId: Int
    ): Response<Unit>

    @DELETE("/profiles/{$PROFILE_ID}/mystore")
    suspend fun unLinkStore(@Path(PROFILE_ID) profileId: Long): Response<Unit>

    /**
     * Both values are required form fields, named noti_type and from on the wire.
     */
    @FormUrlEncoded
    @POST("/profiles/{$PROFILE_ID}/push_clicks")
    suspend fun postPushClick(
        @Path(PROFILE_ID) profileId: Long,
        @Field(NOTI_TYPE) type: String,
        @Field(FROM) from: String
    ): Response<Unit>

    companion object {
        const val ADULT_ONLY = "adult_only"
        const val AI_FLAG = "ai_flag"
        const val API_VERSION = "30"
        const val ATTACH_TYPE = "attachType"
        const val ATTACH_TYPES = "attachTypes"
        const val BLOCKED_USER_ID = "blocked_user_id"
        const val CAPTION = "caption"
        const val CARD_ID = "card_id"
        const val CATEGORY_ID = "categoryId"
        const val CHAT_ROOM_ID = "chat_room_id"
        const val CHECK_ADD_FRIEND_MESSAGE = "check_add_friend_message"
        const val CHECK_ENTRY_START_AT = "checkEntryStartAt"
        const val CHECK_IMPRESSION_FLAG = "checkImpressionFlag"
        const val COMMENT_ID = "comment_id"
        const val COMMENT_SIZE = "comment_size"
        const val COMMENT_SORT = "comment_sort"
        const val COUNT = "count"
        const val COUPON_ID = "coupon_id"
        const val CPMS = "cpms"
        const val CS_INFO = "cs_info"
        const val DIRECTION = "direction"
        const val EMAIL = "email"
        // ENDAT holds the camel-case endAt and END_AT the snake-case end_at, and the same split
        // applies to STARTAT and START_AT. The post listing queries use the snake-case pair.
        const val ENDAT = "endAt"
        const val END_AT = "end_at"
        const val FLAG = "flag"
        const val FREE_CASH_ID = "free_cash_id"
        const val FROM = "from"
        // ID serves as the placeholder for post, profile and message ids, as a query in
        // getMessagesTemplates and as a form field in the bulk chat calls.
        const val ID = "id"
        const val IMAGE_SIZE = "image_size"
        const val IMAGE_TYPE = "imageType"
        const val INCLUDE_PARAMS = "include_params"
        const val INVITATION_ID = "invitation_id"
        const val IS_DIVISION = "is_division"
        const val IS_ENTER_CHATROOM = "isEnterChatRoom"
        const val KEYWORD = "keyword"
        const val LABEL_ID = "label_id"
        const val LANG = "lang"
        const val LAST_SEEN_LOG_ID = "lastSeenLogId"
        const val LIMIT = "limit"
        const val MANAGER_ID = "manager_id"
        const val MEMO = "memo"
        const val MESSAGE_ID = "message_id"
        const val NAME = "name"
        const val NOTI_TYPE = "noti_type"
        const val OFFSET = "offset"
        const val OS = "os"
        // The value sent is ownPlaceId, the form field connectionMyStore uses.
        const val OWM_PLACE_ID = "ownPlaceId"
        const val PAGE = "page"
        const val PAGE_SIZE = "pageSize"
        const val PARENT_ID = "parent_id"
        // This is the placeholder name in most templates. Methods that spell profile_id or
        // profileId literally do not go through it.
        const val PROFILE_ID = "profile_id"
        const val QUERY = "query"
        const val REPLY_COMMENT_ID = "reply_comment_id"
        const val REPLY_SIZE = "reply_size"
        const val REQUEST_ID = "request_id"
        const val ROLE = "role"
        const val SEARCH_CONDITION = "search_condition"
        const val SEARCH_TEXT = "searchText"
        const val SINCE = "since"
        const val SIZE = "size"
        const val SORT = "sort"
        const val SOUND = "sound"
        const val STARTAT = "startAt"
        const val START_AT = "start_at"
        const val STATUS = "status"
        const val STATUS_CODE = "statusCode"
        const val STATUS_CODES = "statusCodes"
        // The value, target_chat_ids, differs from the constant's name; the value is what goes on
        // the wire.
        const val TARGET_CHAT_ROOM_IDS = "target_chat_ids"
        const val TARGET_GROUP_IDS = "target_group_ids"
        const val TEMPLATE_ID = "template_id"
        const val TO = "to"
        const val TOKEN = "token"
        const val TYPE = "type"
        const val USAGE_SCOPE = "usageScope"
        const val USER_ID = "userId"
        const val VERSION = "version"
        const val WALLET_ID = "wallet_id"
        const val WITH_REPLIES = "with_replies"
    }
}
