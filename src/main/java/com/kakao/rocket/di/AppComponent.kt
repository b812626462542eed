/*
 * Defines the application-wide singleton Dagger graph. It gathers the listed modules, exposes
 * selected objects to code that Dagger does not construct, and fills the @Inject fields of
 * services, view holders and other classes through typed inject methods. The Builder takes the
 * Application and builds the single root. The activity and fragment injectors, and the chat room
 * and search subcomponents, all derive from that root.
 */
package com.kakao.rocket.di

import android.app.Application

import com.google.gson.Gson
import com.kakao.rocket.api.KakaoTvApi
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.auth.LoginManager
import com.kakao.rocket.count.UnreadCountManager
import com.kakao.rocket.manager.AppVersionController
import com.kakao.rocket.manager.ChatLogLoader
import com.kakao.rocket.manager.ScrapManager
import com.kakao.rocket.message.UploadMediaManager
import com.kakao.rocket.model.Hardware
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.push.PushManager
import com.kakao.rocket.push.fcm.FcmMessagingService
import com.kakao.rocket.push.fcm.FcmTokenManager
import com.kakao.rocket.service.ChatMigrationService
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.service.PostingService
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.ui.chat.viewholder.ChatMeFileViewHolder
import com.kakao.rocket.ui.chat.viewholder.ChatMeMultiPhotoViewHolder
import com.kakao.rocket.ui.chat.viewholder.ChatMeVideoViewHolder
import com.kakao.rocket.ui.chat.viewholder.ChatOtherFileViewHolder
import com.kakao.rocket.ui.controller.chat.ChatLogSearchController
import com.kakao.rocket.v4.ActivityDelegator

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

/**
 * Singleton bindings in these modules exist once per AppComponent instance, so building a second
 * component yields a second set. AndroidInjectionModule and AndroidSupportInjectionModule declare
 * the injector-factory maps that ActivityBindingsModule and FragmentBindingModule fill.
 */
@Singleton
@Component(
    modules = [
        AndroidInjectionModule::class,
        AndroidSupportInjectionModule::class,

        AppModule::class,
        AndroidModule::class,

        NetworkModule::class,
        ApiModule::class,
        KageApiModule::class,

        ViewModelModule::class,

        ActivityBindingsModule::class,
        FragmentBindingModule::class,
        SearchModule::class,
        DbModule::class
    ]
)
interface AppComponent : AndroidInjector<Any> {
    override fun inject(instance: Any)
    fun rocketApi(): RocketApi
    fun plusfriendsService(): PlusFriendService
    fun unreadCountManager(): UnreadCountManager
    fun chatLogLoader(): ChatLogLoader
    fun kakaoTvApi(): KakaoTvApi
    fun stompController(): StompController
    fun pushManager(): PushManager
    fun loginManager(): LoginManager
    fun accountPreference(): AccountPreference
    fun fcmTokenManager(): FcmTokenManager
    /**
     * These builders create child components. The chat room builder needs a ChatRoomActivityModule
     * carrying the room's ids before build, and each resulting child inherits every singleton from
     * this graph.
     */
    fun getChatRoomComponentBuilder(): ChatRoomActivityComponent.Builder

    fun getProfileListSearchFragmentComponentBuilder(): ProfileListSearchFragmentComponent.Builder
    fun getMessageTargetGroupSearchFragmentComponentBuilder(): MessageTargetGroupSearchFragmentComponent.Builder

    fun appVersionController() : AppVersionController

    /**
     * The injector of every activity and fragment the binding modules contribute, which the
     * application hands to AndroidInjection.
     */
    fun androidInjector(): DispatchingAndroidInjector<Any>

    fun hardware(): Hardware
    fun inject(instance: AppVersionController)

    fun gson(): Gson

    fun inject(instance: UploadMediaManager)
    fun inject(instance: FcmMessagingService)
    fun inject(instance: ScrapManager)
    fun inject(instance: PostingService)
    fun inject(instance: ChatMigrationService)
    fun inject(instance: ChatMeMultiPhotoViewHolder)
    fun inject(instance: ChatOtherFileViewHolder)
    fun inject(instance: ActivityDelegator)
    fun inject(instance: ChatLogSearchController)
    fun inject(it: ChatMeFileViewHolder)
    fun inject(it: ChatMeVideoViewHolder)
    /**
     * This fills DaggerApplication's own injected members, such as its androidInjector field, and
     * not fields added by a subclass.
     */
    fun inject(it: DaggerApplication)


    @Component.Builder
    interface Builder {
        // The generated build() throws IllegalStateException if application was never set. Once
        // set, the instance can be injected as Application anywhere in the graph.
        @BindsInstance
        fun application(application: Application): AppComponent.Builder

        fun build(): AppComponent
    }
}
