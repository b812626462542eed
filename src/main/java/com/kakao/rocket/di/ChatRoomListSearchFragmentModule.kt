/*
 * Provides the chat-room-list Searcher for one fragment. It is built from the profile id, optional
 * query and optional listener the fragment passes in, with RocketApi taken from the parent graph.
 */
package com.kakao.rocket.di

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.Chat
import com.kakao.rocket.model.ChatSearchQuery
import com.kakao.rocket.search.Searcher
import com.kakao.rocket.search.chatroomlist.ChatRoomListSearcher

import dagger.Module
import dagger.Provides

@Module
class ChatRoomListSearchFragmentModule(
        val profileId: Int,
        val chatSearchQuery: ChatSearchQuery?,
        val listener: Searcher.Listener<Chat>?
) {
    @Provides
    fun provideSearcher(api: RocketApi): Searcher {
        return ChatRoomListSearcher(api, profileId, chatSearchQuery, listener)
    }
}
