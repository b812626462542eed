/*
 * Gives code outside Hilt injection access to graph objects through a Hilt entry point on the
 * singleton component. The entry point is looked up once, lazily, on the first read of any
 * property, using the application instance from GlobalApplication, which must already exist by
 * then. Each property then reads through to the entry point on every access, so singleton bindings
 * return the same object while unscoped ones, such as the clipboard manager from AndroidModule,
 * are built again per read.
 */
package com.kakao.rocket.di

import android.content.ClipboardManager
import android.content.Context
import com.kakao.rocket.api.BizGatewayApi
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.manager.AppVersionController
import com.kakao.rocket.manager.ChatLogController
import com.kakao.rocket.manager.ChatLogLoader
import com.kakao.rocket.manager.SendingLogManager
import com.kakao.rocket.message.UploadMediaManager
import com.kakao.rocket.model.Hardware
import com.kakao.rocket.push.PushManager
import com.kakao.rocket.push.fcm.FcmTokenManager
import com.kakao.rocket.search.domain.usecase.SearchChatLogIdUseCase
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.ui.domain.AddAiManagerKnowledgeUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json

object AppModuleAccessor {

    /**
     * Evaluated on each access, but only the lazy lookup below reads it.
     */
    private val applicationContext: Context
        get() = GlobalApplication.getInstance().applicationContext
    /**
     * lazy is synchronized by default, so concurrent first reads still resolve the entry point
     * only once.
     */
    private val entryPoint: AppModuleAccessorEntryPoint by lazy {
        EntryPoints.get(applicationContext, AppModuleAccessorEntryPoint::class.java)
    }
    val json: Json
        get() = entryPoint.json
    val plusfriendsService: PlusFriendService
        get() = entryPoint.plusfriendsService
    val bizGatewayApi: BizGatewayApi
        get() = entryPoint.bizGatewayApi
    val addAiManagerKnowledgeUseCase: AddAiManagerKnowledgeUseCase
        get() = entryPoint.addAiManagerKnowledgeUseCase
    val searchChatLogIdUseCase: SearchChatLogIdUseCase
        get() = entryPoint.searchChatLogIdUseCase
    val fcmTokenManager: FcmTokenManager
        get() = entryPoint.fcmTokenManager
    val pushManager: PushManager
        get() = entryPoint.pushManager
    val chatLogController: ChatLogController
        get() = entryPoint.chatLogController
    val chatLogLoader: ChatLogLoader
        get() = entryPoint.chatLogLoader
    val uploadMediaManager: UploadMediaManager
        get() = entryPoint.uploadMediaManager
    val sendingLogManager: SendingLogManager
        get() = entryPoint.sendingLogManager
    val hardware: Hardware
        get() = entryPoint.hardware
    val appVersionController: AppVersionController
        get() = entryPoint.appVersionController
    val stompController: StompController
        get() = entryPoint.stompController
    val clipboardManager: ClipboardManager
        get() = entryPoint.clipboardManager
    val rocketApi: RocketApi
        get() = entryPoint.rocketApi

    /**
     * Call forms of the getters above, for callers that read them as functions.
     */
    @JvmName("bizGatewayApiOf")
    fun getBizGatewayApi(): BizGatewayApi = bizGatewayApi

    @JvmName("rocketApiOf")
    fun getRocketApi(): RocketApi = rocketApi

    /**
     * Hilt generates the implementation; every member needs a binding in the singleton component
     * or the build fails, and a new accessor needs both a member here and a getter above.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppModuleAccessorEntryPoint {
        val json: Json
        val plusfriendsService: PlusFriendService
        val bizGatewayApi: BizGatewayApi
        val addAiManagerKnowledgeUseCase: AddAiManagerKnowledgeUseCase
        val searchChatLogIdUseCase: SearchChatLogIdUseCase
        val fcmTokenManager: FcmTokenManager
        val pushManager: PushManager
        val chatLogController: ChatLogController
        val chatLogLoader: ChatLogLoader
        val uploadMediaManager: UploadMediaManager
        val sendingLogManager: SendingLogManager
        val hardware: Hardware
        val appVersionController: AppVersionController
        val stompController: StompController
        val clipboardManager: ClipboardManager
        val rocketApi: RocketApi
    }
}
