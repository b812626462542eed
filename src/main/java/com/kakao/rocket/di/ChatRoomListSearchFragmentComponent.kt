/*
 * Dagger subcomponent that injects ChatRoomListSearchFragment; build() needs a
 * ChatRoomListSearchFragmentModule set through module() first, because that module only has a
 * constructor taking per-fragment values.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.search.chatroomlist.ChatRoomListSearchFragment

import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [ChatRoomListSearchFragmentModule::class])
interface ChatRoomListSearchFragmentComponent {
    fun inject(fragment: ChatRoomListSearchFragment)
    @Subcomponent.Builder
    interface Builder {
        fun build(): ChatRoomListSearchFragmentComponent
        fun module(module: ChatRoomListSearchFragmentModule): ChatRoomListSearchFragmentComponent.Builder
    }
}
