/*
 * Provides the message-list Searcher for one fragment from values the fragment passes in: profile
 * id, listener, layout, and optional type and status filters. RocketApi comes from the parent
 * graph.
 */
package com.kakao.rocket.di

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageListSearchLayout
import com.kakao.rocket.message.MessageListSearcher
import com.kakao.rocket.search.Searcher

import dagger.Module
import dagger.Provides

@Module
class MessageListSearchFragmentModule(
        val profileId: Int,
        val listener: Searcher.Listener<Message>?,
        val messageListSearchLayout: MessageListSearchLayout,
        val type: String?,
        val status: String?
) {
    @Provides
    fun provideSearcher(api: RocketApi): Searcher {
        return MessageListSearcher(api, profileId, listener, messageListSearchLayout, type, status)
    }
}
