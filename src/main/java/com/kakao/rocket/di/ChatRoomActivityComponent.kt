/*
 * A child graph for ChatRoomActivity, created through AppComponent's builder, that adds the
 * room-specific objects of ChatRoomActivityModule on top of the application singletons.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ChatRoomActivityScope
import com.kakao.rocket.ui.activity.ChatRoomActivity

import dagger.Subcomponent

@ChatRoomActivityScope
@Subcomponent(modules = [ChatRoomActivityModule::class])
interface ChatRoomActivityComponent {
    fun inject(target: ChatRoomActivity)

    @Subcomponent.Builder
    interface Builder {
        fun build(): ChatRoomActivityComponent

        // This call is required: the module has no no-arg constructor, so build() throws
        // IllegalStateException unless the module is set first.
        fun chatRoomActivityModule(chatRoomActivityModule: ChatRoomActivityModule): Builder
    }
}
