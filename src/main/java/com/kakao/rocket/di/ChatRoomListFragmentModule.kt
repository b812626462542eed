/*
 * Binds PlusFriendApiLifeCycle to ChatRoomListFragment, under FragmentScope, in whichever graph
 * installs this module; ActivityBindingsModule installs it for MainActivity.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.FragmentScope
import com.kakao.rocket.ui.fragment.ChatRoomListFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle

import dagger.Binds
import dagger.Module

@Module
abstract class ChatRoomListFragmentModule {
    @FragmentScope
    @Binds
    abstract fun bindApiLifecycle(target: ChatRoomListFragment): PlusFriendApiLifeCycle
}
