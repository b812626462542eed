/*
 * Builds the network calls behind composing and sending profile messages, each returned as a
 * PlusFriendApiDeffered. The two init loaders start several requests at once on the caller's
 * scope, await them in a fixed order, and merge the results through a constructor reference into
 * one data object. Every other method hands a single api call to PlusFriendApiResult.create along
 * with the shared lifeCycle.
 */
package com.kakao.rocket.pf.repository

import com.kakao.rocket.api.ProgressRequestBody
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageImage
import com.kakao.rocket.message.TargetCount
import com.kakao.rocket.message.TestMessage
import com.kakao.rocket.model.CsInfo
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.MessageTemplateImage
import com.kakao.rocket.model.ProfileMessageEstimateAmount
import com.kakao.rocket.model.TargetMessageCondition
import com.kakao.rocket.model.TargetMessageGroup
import com.kakao.rocket.model.cash.ProfileWalletSummary
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDefferedList2Param
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDefferedList4Param
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Holds one mutable lifeCycle shared by every method, so all calls made through one instance
 * report loading to the same listener.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
class MessageSenderRepository @Inject constructor(
    val api:RocketApi,
    val plusFriendsService: PlusFriendService
    ) {
    /**
     * Stays null until a caller assigns it, and with null no start or finish callbacks are made.
     * The init loaders read it inside their blocks, when the block runs, while the create-based
     * methods pass the value it holds when the method itself is called.
     */
    var lifeCycle: PlusFriendApiLifeCycle? = null

    /**
     * Both requests start before either is awaited, so they run at the same time. The csInfo
     * result is awaited first and fills the first slot of the pair whatever order the two finish
     * in.
     */
    suspend fun loadProfileData(profileId: Long, scope:CoroutineScope): PlusFriendApiDeffered<ProfileInitData> {
        return PlusFriendApiDeffered { param ->
            lifeCycle?.onStarted(param.showLoading)
            // Runs on the caller's scope rather than the deferred's own, so cancelling that scope
            // also cancels this request.
            val resCsInfo = scope.async { loadCsInfoResult(profileId) }
            val resProfile = scope.async { loadProfileResult(profileId) }
            val results = PlusFriendApiDefferedList2Param(resCsInfo.await(), resProfile.await())
            // The loading state ends whether merging succeeds or not
            try {
                results.mergeResult(::ProfileInitData)
            } finally {
                lifeCycle?.onFinish(param.showLoading)
            }
        }
    }

    suspend fun loadInitData(profileId: Long, scope:CoroutineScope): PlusFriendApiDeffered<MessageInitData> {
        return PlusFriendApiDeffered { param ->
            lifeCycle?.onStarted(param.showLoading)
            // Each loader gets this repository and the profile id, and all four start before the
            // first await. The await order fixes the argument order handed to the MessageInitData
            // constructor.
            val resWalletSummary = scope.async { WalletSummaryLoader(this@MessageSenderRepository, profileId).execute() }
            val resMessageCpms = scope.async { MessageCpmsLoader(this@MessageSenderRepository, profileId).execute() }
            val resMessageVoucher = scope.async { MessageVoucherLoader(this@MessageSenderRepository, profileId).execute() }
            val resTargetCountries = scope.async { TargetCountriesLoader(this@MessageSenderRepository, profileId).execute() }
            val results = PlusFriendApiDefferedList4Param(
                resWalletSummary.await(),
                resMessageCpms.await(),
                resMessageVoucher.await(),
                resTargetCountries.await()
            )
            // The loading state ends whether merging succeeds or not
            try {
                results.mergeResult(::MessageInitData)
            } finally {
                lifeCycle?.onFinish(param.showLoading)
            }
        }
    }

    suspend fun loadMessageData(profileId: Long, messageId: Long, isForCopy: Boolean): PlusFriendApiDeffered<Message> {
        // The call is to another overload of loadMessageData, and it takes isForCopy first and the
        // ids after, unlike this method.
        return PlusFriendApiResult.create(lifeCycle) { loadMessageData(isForCopy, profileId, messageId) }
    }

    /**
     * Not suspend, so the upload request is only built here and handed to create together with the
     * current lifeCycle.
     */
    fun uploadFile(localImageMedia:LocalImageMedia, uploadFile:File?) : PlusFriendApiDeffered<MessageImage> {
        return PlusFriendApiResult.create(lifeCycle) {
            // The original media is sent unless a prepared file has to be applied
            val requestBody = ProgressRequestBody(
                localImageMedia.mediaType.toString().toMediaTypeOrNull(),
                uploadFile,
                if (uploadFile == null || !localImageMedia.needApply()) localImageMedia.uri else null,
                null)
            // Sent with no media type as a second multipart part that asks the server for the
            // large image type.
            val imageType = RequestBody.create(null, "large")
            api.uploadImageForMessage(requestBody, imageType)
        }
    }


    /**
     * Each one-line method below wraps exactly one RocketApi call and passes the lifeCycle current
     * at the time of the call.
     */
    suspend fun getMessagesTemplateImages(profileId: Long, attachType: String): PlusFriendApiDeffered<List<MessageTemplateImage>>
                                        = PlusFriendApiResult.create(lifeCycle) { api.getMessagesTemplateImages(profileId, attachType) }
    fun getTargetGroupComplex(profileId: Long, targetMessageGroup: TargetMessageGroup) : PlusFriendApiDeffered<TargetCount>
                                        = PlusFriendApiResult.create(lifeCycle) { api.postTargetGroupsComplex(profileId, targetMessageGroup) }
    suspend fun getMessageTemplateByCoupon(profileId: Long, couponId: Long): PlusFriendApiDeffered<Message>
                                        = PlusFriendApiResult.create(lifeCycle) { api.getMessageTemplateByCoupon(profileId, couponId) }
    suspend fun getMessagesTemplate(profileId: Long, templateId: Long): PlusFriendApiDeffered<Message>
                                        = PlusFriendApiResult.create(lifeCycle) { api.getMessagesTemplate(profileId, templateId)}
    /**
     * Uses the same api.postMesssage call as testSend below, so both send an identical request for
     * the same arguments.
     */
    suspend fun postMessage(profileId: Long, message: Message ): PlusFriendApiDeffered<Message>
                                        = PlusFriendApiResult.create(lifeCycle) {  api.postMesssage(profileId, message) }
    fun getTargetCountS2Graph(profileId: Long, targetMessageCondition: TargetMessageCondition)  : PlusFriendApiDeffered<TargetCount> = PlusFriendApiResult.create(lifeCycle) { api.postMessageTargetCountS2Graph(profileId, targetMessageCondition) }
    suspend fun putCsInfo(profileId: Long, csInfo: String): PlusFriendApiDeffered<CsInfo> = PlusFriendApiResult.create(lifeCycle) { api.putCsInfo(profileId, csInfo) }
    suspend fun sendTestMessage(profileId: Long, messageId: Long, testMessage: TestMessage)
                                    : PlusFriendApiDeffered<Unit>
                                    = PlusFriendApiResult.create(lifeCycle) { api.sendTestMessage(profileId, messageId, testMessage) }
    suspend fun testSend(profileId: Long, sendMessage: Message): PlusFriendApiDeffered<Message>
                                    = PlusFriendApiResult.create(lifeCycle) { api.postMesssage(profileId, sendMessage) }
    /**
     * The cpms and count values go to the server unchanged, and the estimate is worked out there,
     * not in this code.
     */
    suspend fun requestEstimateAmount(profileId: Long, cpms: Int, count: Int)
                                    : PlusFriendApiDeffered<ProfileMessageEstimateAmount> = PlusFriendApiResult.create(lifeCycle) { api.getProfileMessageEstimateAmount(profileId, cpms, count) }
    suspend fun requestProfileWalletSummary(profileId: Long): PlusFriendApiDeffered<ProfileWalletSummary> = PlusFriendApiResult.create(lifeCycle) { api.getProfileWalletSummaryByResponse(profileId) }
}
