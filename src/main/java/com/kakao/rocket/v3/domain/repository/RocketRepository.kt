/*
 * Turns calls on an injected RocketApi into suspend methods, so callers get a result value instead
 * of handling network exceptions themselves. Some methods wrap the call in try/catch, log any
 * Exception with Logger.e and return Result.Success or a Result.Fail built by handleError. The
 * others hand a block to PlusFriendApiResult.create and return a PlusFriendApiDeffered, usually
 * passing the mutable apiLifeCycle as it stands at the moment of the call. Several methods reshape
 * arguments before the call, for example joining id lists into strings, formatting filter dates as
 * year-month-day text, or fixing the comment page size, direction and sort.
 */
package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.Pageable
import com.kakao.rocket.api.PageableNavi
import com.kakao.rocket.api.ProgressRequestBody
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.ProfileConsultAiFlag
import com.kakao.rocket.chat.ProfileConsultEnabled
import com.kakao.rocket.chat.ProfileConsultNonFriendMessage
import com.kakao.rocket.chat.ProfileConsultOperationTime
import com.kakao.rocket.chat.ProfileConsultRejectionMessage
import com.kakao.rocket.log.Logger
import com.kakao.rocket.message.LatestMessages
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageAttachType
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.model.AddChatRoomToTargetGroupResponse
import com.kakao.rocket.model.AppConfigs
import com.kakao.rocket.model.BusinessInfo
import com.kakao.rocket.model.ChatSearchQuery
import com.kakao.rocket.model.Comment
import com.kakao.rocket.model.CommentAround
import com.kakao.rocket.model.CommentCount
import com.kakao.rocket.model.CommentDirection
import com.kakao.rocket.model.CommentSort
import com.kakao.rocket.model.Device
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.HomeTabRequest
import com.kakao.rocket.model.HomeTabResponse
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.Maintenance
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.MessageTabBanner
import com.kakao.rocket.model.MessageTemplate
import com.kakao.rocket.model.MessageTemplateIntroModel
import com.kakao.rocket.model.MessageTemplateTag
import com.kakao.rocket.model.Mystore
import com.kakao.rocket.model.Notice
import com.kakao.rocket.model.NotificationDTO
import com.kakao.rocket.model.PopUpNoticeModel
import com.kakao.rocket.model.PostFilter
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileBot
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.ScheduledPost
import com.kakao.rocket.model.TargetGroup
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.model.WriteCommentRequestBody
import com.kakao.rocket.util.calendar.toLocalizedFormat
import com.kakao.rocket.v3.domain.model.ChatRoomAssigneePair
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.model.Membership
import retrofit2.HttpException
import com.kakao.rocket.v4.handleError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Holds no state besides apiLifeCycle. rocketApi is a public val, so code holding this repository
 * can also reach the raw API without these wrappers.
 */
class RocketRepository @Inject constructor(val rocketApi: RocketApi) {

    /**
     * Starts as null and can be reassigned at any time. Each create-based method reads it when
     * invoked, so a change affects only calls started afterwards. The Result-returning methods
     * never read it, and neither do getCouponTemplates, getTargetGroups and postPushClick, which
     * call create without it.
     */
    var apiLifeCycle: PlusFriendApiLifeCycle? = null

    /**
     * Sends a single status as its enum name and the attach type as its title. A null for either
     * leaves that query value null. A bare null as the fifth argument matches both this overload
     * and the list one, and Kotlin rejects that call as ambiguous, so callers name the argument as
     * status or statusList.
     */
    suspend fun getMessages(profileId: Long, page: Int, messageCountPerRequest: Int, type: MessageAttachType?, status: MessageStatus?, startAt: String?, endAt: String?): PlusFriendApiDeffered<PageableNavi<Message>> = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.getMessagesNew(
            id = profileId,
            page = page,
            limit = messageCountPerRequest,
            type = type?.title,
            status = status?.name,
            startAt = startAt,
            endAt = endAt
        )
    }

    /**
     * Joins the statuses by name with commas, so statuses named A and B are sent as "A,B". A null
     * list sends null, but an empty list sends an empty string, which is a different query value.
     */
    suspend fun getMessages(profileId: Long, page: Int, messageCountPerRequest: Int, type: MessageAttachType?, statusList: List<MessageStatus>?, startAt: String?, endAt: String?): PlusFriendApiDeffered<PageableNavi<Message>> = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.getMessagesNew(
            id = profileId,
            page = page,
            limit = messageCountPerRequest,
            type = type?.title,
            status = statusList?.joinToString(",") { status -> status.name },
            startAt = startAt,
            endAt = endAt
        )
    }

    /**
     * Success carries the Profile that the API returns. The catch means no Exception escapes to
     * the caller; it reaches them only as the error produced by handleError inside Result.Fail.
     */
    suspend fun acceptInvitation(invitationId: Long): Result<Profile> = try {
        Result.Success(rocketApi.acceptInvitationNew(invitationId))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(handleError(e))
    }

    /**
     * The API's return value is dropped. Success(Unit) only means the call did not throw.
     * awakeProfile, cancelProfileDeleting, logout, likeComment, unlikeComment and
     * rejectManagerRequests report success the same way.
     */
    suspend fun acceptManagerRequests(requestId: Long): Result<Unit> = try {
        rocketApi.acceptManagerRequests(requestId)
        Result.Success(Unit)
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(handleError(e))
    }

    /**
     * Both id lists are sent as newline-joined strings, so group ids [3, 7] become "3\n7" and chat
     * ids are joined the same way. An empty list becomes an empty string rather than being left
     * out.
     */
    suspend fun addChatToTargetGroup(profileId: Long, targetGroupIds: List<Int>, targetChatIds: List<Long>): PlusFriendApiDeffered<AddChatRoomToTargetGroupResponse> = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.addChatToTargetGroup(profileId, targetGroupIds.joinToString("\n"), targetChatIds.joinToString("\n"))
    }

    /**
     * Named arguments keep the three Long ids in their proper slots, because the compiler cannot
     * catch a swap between parameters of the same type.
     */
    suspend fun addLabelToChatRoom(profileId: Long, chatRoomId: Long, labelId: Long): PlusFriendApiDeffered<ChatRoomLabel> = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.putChatRoomLabel(profileId = profileId, chatRoomId = chatRoomId, labelId = labelId)
    }

    /**
     * Takes no chat room id, unlike removeLabelFromChatRoom, so the label is addressed by profile
     * id and label id alone.
     */
    suspend fun deleteChatRoomLabel(profileId: Long, labelId: Long):
            PlusFriendApiDeffered<Any> = PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.deleteChatRoomLabel(profileId, labelId)
        }

    /**
     * The deferred value is typed as a nullable TargetGroup, so even a successful result may carry
     * no group, and callers have to handle null.
     */
    suspend fun createTargetGroup(profileId: Long, newGroup: TargetGroup):
            PlusFriendApiDeffered<TargetGroup?> = PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.createTargetGroup(profileId, newGroup)
        }

    suspend fun deleteMessage(profileId: Long, messageId: Long):
            PlusFriendApiDeffered<Any> = PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.deleteMessage(profileId, messageId)
        }

    /**
     * Success carries the Comment returned by the delete call rather than Unit, so callers get a
     * Comment object back even when removing one.
     */
    suspend fun deleteComment(profileId: Long, postId: Long, commentId: Long):
            Result<Comment> {
        return try {
            Result.Success(rocketApi.deleteComment(profileId, postId, commentId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
    }

    /**
     * Only the comment id is sent, with no post id; unblockCommentUser takes the same two
     * arguments for the reverse call.
     */
    suspend fun blockCommentUser(profileId: Long, commentId: Long):
            Result<Comment> {
        return try {
            Result.Success(rocketApi.putBlockUsers(profileId, commentId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
    }

    suspend fun checkHomeTabValidation(profileId: Long, type: String): PlusFriendApiDeffered<Any> =
        PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.checkHomeTabValidationCo(profileId, type)
        }

    suspend fun awakeProfile(profileId: Long): Result<Unit> {
        return try {
            rocketApi.awakeProfile(profileId)
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
    }

    suspend fun cancelProfileDeleting(profileId: Long): Result<Unit> {
        return try {
            rocketApi.cancelProfileDeleting(profileId)
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
    }

    /**
     * Returns the DraftPost from the delete call. Unlike deletePost, the outcome comes back
     * through create as a deferred rather than as a Result.
     */
    suspend fun deleteDraftPost(profileId: Long, postId: Int):
            PlusFriendApiDeffered<DraftPost> = PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.deleteDraftPost(profileId, postId)
        }

    suspend fun deletePost(
        profileId: Long,
        postId: Int
    ): Result<PublishedPost> {
        return try {
            val publishedPost = rocketApi.deletePost(profileId = profileId, postId = postId)
            Result.Success(publishedPost)
        }catch (e:Exception){
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun deleteScheduledPost(
        profileId: Long,
        postId: Int
    ): PlusFriendApiDeffered<out DraftPost> {
        return PlusFriendApiResult.create(apiLifeCycle){rocketApi.deleteScheduledPost(profileId, postId)}
    }

    suspend fun denyInvitation(
        invitationId: Long
    ): Result<Invitation> {
        return try {
            val invitation = rocketApi.rejectInvitationNew(invitationId)
            Result.Success(invitation)
        }catch (e:Exception){
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun getAppConfigsRefresh(): PlusFriendApiDeffered<AppConfigs> {
        return PlusFriendApiResult.create(apiLifeCycle) { rocketApi.getAppConfigsRefreshNew() }
    }

    suspend fun getBusinessInfo(
        profileId: Long
    ): PlusFriendApiDeffered<BusinessInfo> {
        return PlusFriendApiResult.create(apiLifeCycle) { rocketApi.getBusinessInfoByResponse(profileId) }
    }

    suspend fun getChatRoomLabels(
        profileId: Long
    ): PlusFriendApiDeffered<out List<ChatRoomLabel>> {
        return PlusFriendApiResult.create(apiLifeCycle) { rocketApi.getChatRoomLabels(profileId) }
    }

    /**
     * Narrows the label request with chatRoomId, whereas getChatRoomLabels sends the profile id
     * alone.
     */
    suspend fun getChatRoomLabelsForChatRoom(
        profileId: Long,
        chatRoomId: Long
    ): PlusFriendApiDeffered<out List<ChatRoomLabel>> {
        return PlusFriendApiResult.create(apiLifeCycle) { rocketApi.getChatRoomAttachedLabelsByResponse(profileId, chatRoomId) }
    }

    /**
     * The query object is sent as the request body, and lastLogId goes out as lastChatLogId. It
     * defaults to null for calls that do not pass it.
     */
    suspend fun getChats(profileId: Long, query: ChatSearchQuery, lastLogId: Long? = null): Result<Pageable<ChatRoom>> {
        return try {
            val pageable = rocketApi.getChats(profileId = profileId, body = query, lastChatLogId = lastLogId)
            Result.Success(pageable)
        }catch (e:Exception){
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun getChatsConsult(profileId: Long): PlusFriendApiDeffered<PfProfileConsult> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.getChatsConsultByResponse(profileId)
        }
    }

    /**
     * Success wraps the raw Retrofit Response. A Response-returning Retrofit call does not throw
     * on a non-2xx status, so Success can hold an error response, and callers must check
     * isSuccessful and body(). The three optional arguments are passed through unchanged, nulls
     * included.
     */
    suspend fun getComment(profileId: Long,
                           postId: Long,
                           commentId: Long,
                           withReplies: Boolean?,
                           replySize: Int?,
                           replyCommentId: Long?
    ): Result<Response<Comment>> {
        try {
            val response = rocketApi.getComment(profileId, postId, commentId, withReplies, replySize, replyCommentId)
            return Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            return Result.Fail(handleError(e))
        }
    }

    /**
     * 쿠폰 상품 정보를 가져오는 API
     */
    suspend fun getCouponTemplates(profileId: Long): PlusFriendApiDeffered<List<TemplateCoupon>> {
        // Calls create without apiLifeCycle, so this request is not tied to whatever lifecycle the
        // other calls here receive.
        return PlusFriendApiResult.create { rocketApi.getCouponTemplatesByResponse(profileId) }
    }

    suspend fun getCommentAround(profileId: Long,
                                 postId: Long,
                                 commentId: Long): Result<CommentAround> {
        try {
            val around = rocketApi.getCommentAround(profileId, postId, commentId)
            return Result.Success(around)
        } catch (e: Exception) {
            Logger.e(e)
            return Result.Fail(handleError(e))
        }
    }

    suspend fun getCommentCount(profileId: Long, postId: Long): Result<CommentCount> {
        try {
            val commentCount = rocketApi.getCommentCount(profileId, postId)
            return Result.Success(commentCount)
        } catch (e: Exception) {
            Logger.e(e)
            return Result.Fail(handleError(e))
        }
    }

    /**
     * Here since is a non-null Long and only three arguments are sent. getCommentsWithParams lets
     * every paging argument be null, and the load methods below fix those arguments to preset
     * values.
     */
    suspend fun getComments(profileId: Long, postId: Long, since: Long): Result<Pageable<Comment>> {
        try {
            val response = rocketApi.getComments(profileId, postId, since)
            return Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            return Result.Fail(handleError(e))
        }
    }

    /**
     * Each argument is forwarded as is. direction and sort are plain strings, so callers pass wire
     * values such as CommentDirection.BACKWARD.value or CommentSort.DESC.value, as the load
     * methods below do.
     */
    suspend fun getCommentsWithParams(profileId: Long,
                                      postId: Long,
                                      since: Long?,
                                      direction: String?,
                                      sort: String?,
                                      size: Int?,
                                      parentId: Long?
    ): Result<Pageable<Comment>> {
        try {
            val response = rocketApi.getComments(profileId, postId, since, direction, sort, size, parentId)
            return Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            return Result.Fail(handleError(e))
        }
    }

    suspend fun getDevice(): Result<Device> =
        try {
            Result.Success(rocketApi.getDevice())
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }

    suspend fun getDraftPosts(
        profileId: Long,
        since: Long,
        postFilter: PostFilter?,
    ): PlusFriendApiDeffered<Pageable<DraftPost>> =
        PlusFriendApiResult.create(apiLifeCycle) {
            // Every filter field is read through a safe call, so a null postFilter sends null for
            // from, to, adultOnly and postType. A set date is formatted with the pattern
            // yyyy-MM-dd: a four-digit year, then a two-digit month and a two-digit day, joined by
            // hyphens.
            val from = postFilter?.from?.toLocalizedFormat("yyyy-MM-dd")
            val to = postFilter?.to?.toLocalizedFormat("yyyy-MM-dd")
            val adultOnly = postFilter?.adultOnly
            val postType = postFilter?.postType

            rocketApi.getDraftPosts(profileId, since, from, to, adultOnly, postType)
        }

    suspend fun getMaintenanceInfo(): PlusFriendApiDeffered<Maintenance> =
        PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.getMaintenanceInfoWithResponse()
        }

    suspend fun getManagerList(profileId: Long): PlusFriendApiDeffered<out List<Manager>> =
        PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.getManagerList(profileId)
        }

    suspend fun getMessageTabBanner(): PlusFriendApiDeffered<MessageTabBanner> =
        PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.getMessagesTabBanner()
        }

    suspend fun getMessageTemplatesIntro(profileId: Long): Result<MessageTemplateIntroModel> =
        try {
            Result.Success(rocketApi.getMessageTemplatesIntro(profileId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }

    suspend fun getMessagesChatbubble(profileId: Long, messageId: Long): PlusFriendApiDeffered<out ChatLog> =
        PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.getMessagesChatbubble(profileId, messageId)
        }

    suspend fun getMessagesLatest(profileId: Long): Result<LatestMessages> =
        try {
            Result.Success(rocketApi.getMessagesLatest(profileId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }

    suspend fun getMessagesTemplates(profileId: Long, id: Long): PlusFriendApiDeffered<List<MessageTemplate>> {
        return PlusFriendApiResult.create(apiLifeCycle) { rocketApi.getMessagesTemplates(profileId, id) }
    }

    suspend fun getMessagesTemplatesTags(profileId: Long): PlusFriendApiDeffered<List<MessageTemplateTag>> {
        return PlusFriendApiResult.create(apiLifeCycle) { rocketApi.getMessagesTemplatesTags(profileId) }
    }

    suspend fun getNotifications(): Result<List<NotificationDTO>> {
        return try {
            val notifications = rocketApi.getNotifications()
            Result.Success(notifications)
        }catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }

    }

    suspend fun getPinnedNotice(os:String, lang:String):Result<Notice> {
        return try {
            val pinnedtNotice = rocketApi.getPinnedtNotice(os, lang);
            Result.Success(pinnedtNotice)
        }catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
    }

    suspend fun getPopUpNotice():Result<List<PopUpNoticeModel>> {
        return try {
            val popups = rocketApi.getPopupNotices()
            Result.Success(popups)
        }catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
    }

    /**
     * commentSort is a String, so callers give a wire value such as CommentSort.DESC.value.
     * commentSize and commentSort may both be null and are forwarded unchanged.
     */
    suspend fun getPost(profileId:Long, postId:Int, commentSize:Int?, commentSort:String?):Result<PublishedPost> {
        return try {
            val post = rocketApi.getPost(profileId, postId, commentSize, commentSort);
            Result.Success(post)
        }catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
    }

    suspend fun getProfile(profileId: Long): PlusFriendApiDeffered<Profile> {
        return PlusFriendApiResult.create(apiLifeCycle) { rocketApi.getProfileByResponse(profileId) }
    }

    suspend fun getLinkedStoreInfo(profileId: Long): PlusFriendApiDeffered<Mystore> =
        PlusFriendApiResult.create(apiLifeCycle) { rocketApi.getLinkedStoreInfo(profileId) }

    suspend fun getMyStores(profileId: Long): PlusFriendApiDeffered<List<Mystore>> =
        PlusFriendApiResult.create(apiLifeCycle) { rocketApi.getMyStores(profileId) }

    suspend fun connectionMyStore(profileId: Long, ownPlaceId: Int): PlusFriendApiDeffered<Unit> =
        PlusFriendApiResult.create(apiLifeCycle) { rocketApi.connectionMyStore(profileId, ownPlaceId) }

    suspend fun unLinkStore(profileId: Long): PlusFriendApiDeffered<Unit> =
        PlusFriendApiResult.create(apiLifeCycle) { rocketApi.unLinkStore(profileId) }

    suspend fun getProfileHomeTab(profileId: Long): PlusFriendApiDeffered<HomeTabResponse> {
        return PlusFriendApiResult.create(apiLifeCycle) { rocketApi.getProfileHomeTabsCo(profileId) }
    }

    // 메시지 발송 대상 국가 목록
    suspend fun getProfileMessageTargetCountriesAll(profileId: Long) = PlusFriendApiResult.create(apiLifeCycle) {
        // No return type is declared, so it is inferred from the value create produces for this
        // API call. Changing that API method's type silently changes this public method's type
        // too, and the same holds for the other expression-bodied create methods below that lack a
        // declared type.
        rocketApi.getProfileMessageTargetCountriesAll(profileId)
    }

    // 비즈프로필의 설정 상태
    suspend fun getProfileSetup(profileId: Long) = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.getProfileSetupByResponse(profileId)
    }

    // 비즈프로필 간단 정보 읽어오기
    suspend fun getProfileSimple(encodedId: String) = PlusFriendApiResult.create(apiLifeCycle) {
        // Looks the profile up by an encoded string id instead of the numeric profileId used by
        // the other profile calls.
        rocketApi.getProfileSimple(encodedId)
    }

    // 멤버십 정보를 포함한 비즈프로필, 성공 시 scope 안에서 callerDoOnSuccess 호출
    suspend fun getProfileWithMemberships(
            profileId: Long,
            scope: CoroutineScope,
            callerDoOnSuccess: (Profile) -> Unit) = PlusFriendApiDeffered<Profile> {
        // The profile and the memberships are requested together in scope and merged
        // (RocketRepositoryProfileMemberships.kt); the callback runs once the profile arrives.
        getProfileWithMembershipsResult(scope, rocketApi, profileId, callerDoOnSuccess)
    }

    /**
     * The memberships of the signed-in user; an unsuccessful response or an empty body is a
     * failure like any thrown exception.
     */
    suspend fun getMemberships(): Result<Membership> =
        try {
            // Uses the Response-returning API, so the status and body can be checked here instead
            // of relying on an exception being thrown.
            val response = rocketApi.getMembershipsBySuspend()
            val body = response.body()
            // For example, a 200 with a body yields Success, while a 404, or a 204 with no body,
            // falls to the else branch.
            if (response.isSuccessful && body != null) {
                Result.Success(body)
            } else {
                // Builds an HttpException from the response, so handleError receives the same kind
                // of exception a throwing endpoint would raise, carrying this status code. This
                // path does not call Logger.e; only the catch logs.
                Result.Fail(HttpException(response).handleError())
            }
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }

    suspend fun getPublishedPosts(profileId: Long, since: Long, postFilter: PostFilter?)
            = PlusFriendApiResult.create(apiLifeCycle) {
        // Uses the same date formatting and null handling as getDraftPosts, but reads the filter
        // inline. getScheduledPosts repeats this shape, so a change to the date pattern has to be
        // made in all three places.
        rocketApi.getPosts(
                profileId,
                since,
                postFilter?.from?.toLocalizedFormat("yyyy-MM-dd"),
                postFilter?.to?.toLocalizedFormat("yyyy-MM-dd"),
                postFilter?.adultOnly,
                postFilter?.postType)
    }

    // 최신공지
    suspend fun getRecentNotice(os: String, lang: String) = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.getRecentNoticeNew(os, lang)
    }

    suspend fun getScheduledPosts(profileId: Long, since: Long, postFilter: PostFilter?)
            = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.getScheduledPosts(
                profileId,
                since,
                postFilter?.from?.toLocalizedFormat("yyyy-MM-dd"),
                postFilter?.to?.toLocalizedFormat("yyyy-MM-dd"),
                postFilter?.adultOnly,
                postFilter?.postType)
    }

    // 대상 그룹 정보 가져오기.
    suspend fun getTargetGroups(profileId: Long) = PlusFriendApiResult.create {
        // Called without apiLifeCycle, like getCouponTemplates. Its result type is inferred from
        // the API call.
        rocketApi.getTargetGroups(profileId)
    }

    // 비즈프로필 공동운영자 초대
    suspend fun inviteManager(profileId: Long, email: String) = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.postInviteManager(profileId, email)
    }

    suspend fun loadMessageData(profileId: Long, messageId: Long): PlusFriendApiDeffered<Message> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.getMesssage(profileId, messageId)
        }
    }
    suspend fun logout(): Result<Unit> {
        return try {
            rocketApi.logout()
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun likeComment(profileId: Long, postId: Long, commentId: Long): Result<Unit> {
        return try {
            rocketApi.likeComment(profileId, postId, commentId)
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * First page of comments: since is null, the direction is BACKWARD, the sort is DESC, the page
     * size is 15, and there is no parent id, so only comments without a parent filter are asked
     * for.
     */
    suspend fun loadComments(profileId: Long, postId: Long): Result<Pageable<Comment>> {
        return try {
            val comments = rocketApi.getComments(
                profileId, postId, null, CommentDirection.BACKWARD.value, CommentSort.DESC.value, 15, null)
            Result.Success(comments)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }
    /**
     * The same 15-item backward, descending request as loadComments, except that it starts from
     * the caller's since value. Changing 15 in only one of the two methods would give the first
     * page and later pages different sizes.
     */
    suspend fun loadMoreComments(profileId: Long, postId: Long, since: Long): Result<Pageable<Comment>> {
        return try {
            val comments = rocketApi.getComments(
                profileId, postId, since, CommentDirection.BACKWARD.value, CommentSort.DESC.value, 15, null)
            Result.Success(comments)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * Goes FORWARD from since with a page size of 10 but keeps DESC sort. Its size and direction
     * differ from loadMoreComments, which reads backward 15 at a time.
     */
    suspend fun loadMoreForwardComments(profileId: Long, postId: Long, since: Long): Result<Pageable<Comment>> {
        return try {
            val comments = rocketApi.getComments(
                profileId, postId, since, CommentDirection.FORWARD.value, CommentSort.DESC.value, 10, null)
            Result.Success(comments)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * Filters by parentId and is the only preset using ASC sort, returning 10 per page going
     * forward. Because since is nullable here, the first page of replies passes null.
     */
    suspend fun loadSubComments(profileId: Long, postId: Long, parentId: Long, since: Long?): Result<Pageable<Comment>> {
        return try {
            val comments = rocketApi.getComments(
                profileId, postId, since, CommentDirection.FORWARD.value, CommentSort.ASC.value, 10, parentId)
            Result.Success(comments)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun patchChatConsultOperationTime(
        profileId: Long,
        param: ProfileConsultOperationTime
    ) : PlusFriendApiDeffered<PfProfileConsult> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.patchChatsConsultOperationTime(profileId, param)
        }
    }

    /**
     * The endpoint answers with the body only, so a failing status arrives as an HttpException,
     * which create turns into an Error like the Response-returning calls.
     */
    suspend fun patchChatsConsultEnabled(
        profileId: Long,
        param: ProfileConsultEnabled
    ) : PlusFriendApiDeffered<PfProfileConsult> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            // Wraps a body-only result so it can be returned from the create block.
            Response.success(rocketApi.patchChatsConsultEnabledDirect(profileId, param))
        }
    }

    suspend fun patchChatsAiConsultMode(
        profileId: Long,
        param: ProfileConsultAiFlag
    ) : PlusFriendApiDeffered<PfProfileConsult> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            // Wrapped with Response.success for the same reason as patchChatsConsultEnabled.
            // Response.success always builds a 200 response, so a thrown exception is the only way
            // this block can fail.
            Response.success(rocketApi.patchChatsConsultAiFlagDirect(profileId, param))
        }
    }

    suspend fun getProfileBot(profileId: Long): PlusFriendApiDeffered<ProfileBot> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            // Same wrapping as the consult patches. getProfileBotDirect returns the ProfileBot
            // body itself, and Response.success gives it a 200 status before create sees it.
            Response.success(rocketApi.getProfileBotDirect(profileId))
        }
    }


    suspend fun patchChatRoomNew(
        profileId: Long,
        chatRoomId: Long,
        partialProperty: ChatPartialProperty
    ) : Result<ChatRoom> {
        return try {
            val pfChatroom = rocketApi.patchChatRoomNew(profileId, chatRoomId, partialProperty)
            Result.Success(pfChatroom)
        } catch (e : Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }


    /**
     * The deferred counterpart of patchChatRoomNew, calling the ByResponse variant of the API.
     * Callers pick whichever result shape they consume; both send the same three arguments.
     */
    suspend fun patchChatRoomNewByResponse(
        profileId: Long,
        chatRoomId: Long,
        partialProperty: ChatPartialProperty
    ) : PlusFriendApiDeffered<ChatRoom> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.patchChatRoomNewByResponse(profileId, chatRoomId, partialProperty)
        }
    }


    suspend fun patchChatsConsultNonFriendMessage(
        profileId: Long,
        enableSending: Boolean,
        message: String,
    ) : PlusFriendApiDeffered<PfProfileConsult> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            // The request object is built from the two arguments in their declared order:
            // enableSending first, then message.
            val nonFriendMessage = ProfileConsultNonFriendMessage(enableSending , message)
            rocketApi.patchChatsConsultNonFriendMessage(profileId, nonFriendMessage)
        }
    }


    suspend fun patchChatsConsultRejectionMessage(
        profileId: Long,
        message: String,
    ) : PlusFriendApiDeffered<PfProfileConsult> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            // Only the message text goes into the request object; unlike the non-friend message
            // call, there is no enable flag.
            val rejectionMessage = ProfileConsultRejectionMessage(message)
            rocketApi.patchChatsConsultRejectionMessage(profileId, rejectionMessage)
        }
    }


    suspend fun pinComment(
        profileId: Long,
        postId: Long,
        commentId: Long,
    ) : Result<Comment> {
        return try {
            Result.Success(rocketApi.pinComment(profileId, postId, commentId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }


    /**
     * Like getComment, Success wraps a raw Response, so a non-2xx status that did not throw still
     * arrives as Success. unpinPost has the same shape.
     */
    suspend fun pinPost(
        profileId: Long,
        postId: Int,
    ) : Result<Response<Profile>> {
        return try {
            Result.Success(rocketApi.pinUp(profileId, postId))
        } catch (e : Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }


    suspend fun postComment(
        profileId: Long,
        postId: Long,
        comment: Comment
    ) : Result<Comment> {
        return try {
            // Sends a full Comment model. postCommentWithBody sends a WriteCommentRequestBody
            // instead, and both return the Comment from the API.
            Result.Success(rocketApi.postComment(profileId, postId, comment))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun postCommentWithBody(profileId: Long, postId: Long, body: WriteCommentRequestBody): Result<Comment> =
            try {
                val data = rocketApi.postCommentWithBody(profileId, postId, body)
                Result.Success(data)
            } catch (e: Exception) {
                Logger.e(e)
                Result.Fail(e.handleError())
            }

    // Runs without an api life cycle.
    suspend fun postPushClick(profileId: Long, type: String, from: String): PlusFriendApiDeffered<Any> =
            PlusFriendApiResult.create {
                rocketApi.postPushClick(profileId, type, from)
            }

    suspend fun postScheduledPostsPublication(profileId: Long, postId: Int): PlusFriendApiDeffered<PublishedPost> =
            PlusFriendApiResult.create(apiLifeCycle = apiLifeCycle) {
                rocketApi.postScheduledPostsPublication(profileId, postId)
            }

    suspend fun publishDraftPost(profileId: Long, postId: Int): PlusFriendApiDeffered<PublishedPost> =
            PlusFriendApiResult.create(apiLifeCycle = apiLifeCycle) {
                rocketApi.publishDraftPost(profileId, postId)
            }

    /**
     * putChatBlockNew, putChatLeaveNew and putChatUnlockNew each return a Result. Their ByResponse
     * twins send the same two ids but return a deferred through create.
     */
    suspend fun putChatBlockNew(profileId: Long, chatRoomId: Long): Result<ChatRoom> =
            try {
                val data = rocketApi.putChatBlockNew(profileId, chatRoomId)
                Result.Success(data)
            } catch (e: Exception) {
                Logger.e(e)
                Result.Fail(e.handleError())
            }

    suspend fun putChatBlockNewByResponse(profileId: Long, chatRoomId: Long): PlusFriendApiDeffered<ChatRoom> =
            PlusFriendApiResult.create(apiLifeCycle = apiLifeCycle) {
                rocketApi.putChatBlockNewByResponse(profileId, chatRoomId)
            }

    suspend fun putChatLeaveNew(profileId: Long, chatRoomId: Long): Result<ChatRoom> =
            try {
                val data = rocketApi.putChatLeaveNew(profileId, chatRoomId)
                Result.Success(data)
            } catch (e: Exception) {
                Logger.e(e)
                Result.Fail(e.handleError())
            }

    suspend fun putChatLeaveNewByResponse(profileId: Long, chatRoomId: Long): PlusFriendApiDeffered<ChatRoom> =
            PlusFriendApiResult.create(apiLifeCycle = apiLifeCycle) {
                rocketApi.putChatLeaveNewByResponse(profileId, chatRoomId)
            }

    suspend fun putChatUnlockNew(profileId: Long, chatRoomId: Long): Result<ChatRoom> {
        return try {
            Result.Success(rocketApi.putChatUnlockNew(profileId, chatRoomId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun putChatUnlockNewByResponse(profileId: Long, chatRoomId: Long): PlusFriendApiDeffered<ChatRoom> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.putChatUnlockNewByResponse(profileId, chatRoomId)
        }
    }

    suspend fun recreateMessage(profileId: Long, messageId: Long): PlusFriendApiDeffered<Message> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.recreateMesssage(profileId, messageId)
        }
    }

    // region Chat Room Label
    suspend fun registerNewChatRoomLabel(profileId: Long, newLabelName: String): PlusFriendApiDeffered<ChatRoomLabel> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.registerNewChatRoomLabel(profileId, newLabelName)
        }
    }

    suspend fun rejectManagerRequests(requestId: Long) : Result<Unit> {
        return try {
            rocketApi.rejectManagerRequests(requestId)
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun removeLabelFromChatRoom(profileId: Long, chatRoomId: Long, labelId: Long): PlusFriendApiDeffered<ChatRoomLabel> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.removeLabelFromChatRoom(profileId, chatRoomId, labelId)
        }
    }




    /**
     * Requires an ArrayList rather than any List. It is forwarded unchanged, and the deferred
     * value is the list of ChatRoom that the API returns.
     */
    suspend fun setAssigneeToChatRooms(profileId: Long, assignList: ArrayList<ChatRoomAssigneePair>): PlusFriendApiDeffered<List<ChatRoom>> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.patchSetAssigneeToChatRoom(profileId, assignList)
        }
    }

    /**
     * Here status is a free String, while getMessages takes MessageStatus and sends its name.
     * Passing status.name keeps the two in step.
     */
    suspend fun setMessageStatus(profileId: Long, messageId: Long, status: String): PlusFriendApiDeffered<Message> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.setMessageStatus(profileId, messageId, status)
        }
    }

    suspend fun unblockCommentUser(profileId: Long, commentId: Long): Result<Comment> = try {
        Result.Success(rocketApi.deleteBlockedUsers(profileId, commentId))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    /**
     * The API's return value is dropped, mirroring likeComment. Success(Unit) only means the call
     * did not throw.
     */
    suspend fun unlikeComment(profileId: Long, postId: Long, commentId: Long): Result<Unit> = try {
        rocketApi.unlikeComment(profileId, postId, commentId)
        Result.Success(Unit)
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    /**
     * Returns the Comment from the API, as pinComment does, so both directions of pinning report
     * the comment's state the same way.
     */
    suspend fun unpinComment(profileId: Long, postId: Long, commentId: Long): Result<Comment> = try {
        Result.Success(rocketApi.unpinComment(profileId, postId, commentId))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    suspend fun unpinPost(profileId: Long, postId: Int): Result<Response<Profile>> = try {
        Result.Success(rocketApi.unpin(profileId, postId))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    suspend fun updateChatRoomLabelName(
        profileId: Long,
        labelId: Long,
        name: String
    ): PlusFriendApiDeffered<ChatRoomLabel> = PlusFriendApiResult.create(apiLifeCycle) {
        // The new name is forwarded unchanged, together with the profile and label ids.
        rocketApi.updateChatRoomLabel(profileId, labelId, name)
    }

    suspend fun updateProfileBackgroundImage(
        profileId: Long,
        requestBody: ProgressRequestBody
    ): PlusFriendApiDeffered<Profile> = PlusFriendApiResult.create(apiLifeCycle) {
        // The ProgressRequestBody is forwarded as is. updateProfileImage takes the same body type
        // but calls the ByResponse variant, and both return the Profile.
        rocketApi.updateProfileBackgroundImage(profileId, requestBody)
    }

    suspend fun updateProfileHomeTabs(
        profileId: Long,
        homeTabRequest: HomeTabRequest
    ): PlusFriendApiDeffered<HomeTabResponse> = PlusFriendApiResult.create(apiLifeCycle) {
        // Pairs with getProfileHomeTab. Both use the Co variants of the home tab API and return a
        // HomeTabResponse.
        rocketApi.updateProfileHomeTabsCo(profileId, homeTabRequest)
    }

    suspend fun updateProfileImage(
        profileId: Long,
        requestBody: ProgressRequestBody
    ): PlusFriendApiDeffered<Profile> = PlusFriendApiResult.create(apiLifeCycle) {
        // Together with updateProfileBackgroundImage, this is one of the two profile image uploads
        // here. Both run through create with apiLifeCycle.
        rocketApi.updateProfileImageByResponse(profileId, requestBody)
    }
}
