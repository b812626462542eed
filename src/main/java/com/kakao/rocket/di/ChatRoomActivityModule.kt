/*
 * Supplies the objects tied to one chat room, fixed by the profileId and chatId given when the
 * module is built. Under ChatRoomActivityScope, each object is created once per
 * ChatRoomActivityComponent.
 */
package com.kakao.rocket.di

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.di.scope.ChatRoomActivityScope
import com.kakao.rocket.manager.BackupManager
import com.kakao.rocket.manager.ChatLogLoader
import com.kakao.rocket.manager.MarkAsReadManager
import com.kakao.rocket.service.PlusFriendService

import dagger.Module
import dagger.Provides
import io.reactivex.Single

/**
 * For example, a module built with profileId 7 and chatId 42 makes the chat Single and the
 * MarkAsReadManager use those ids for the component's whole life; another room needs a new
 * component.
 */
@Module
class ChatRoomActivityModule(val profileId: Long, val chatId: Long) {
    @Provides
    @ChatRoomActivityScope
    fun provideGetChatByEnterChatRoom(api: RocketApi): Single<ChatRoom> {
        return api.getChatBySingle(profileId, chatId, true)
    }

    @Provides
    @ChatRoomActivityScope
    fun provideMarkAsReadManager(api: RocketApi): MarkAsReadManager {
        return MarkAsReadManager(api, profileId, chatId)
    }

    /**
     * This takes no ids; only the scope ties it to this component, so everything injected from one
     * component shares one BackupManager.
     */
    @Provides
    @ChatRoomActivityScope
    fun provideBackupManager(plusfriendService: PlusFriendService, chatLogLoader: ChatLogLoader): BackupManager {
        return BackupManager(plusfriendService, chatLogLoader)
    }
}
