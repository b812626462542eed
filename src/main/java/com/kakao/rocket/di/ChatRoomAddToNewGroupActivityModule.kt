/*
 * Local bindings for ChatRoomAddToNewGroupActivity: PlusFriendApiLifeCycle resolves to the
 * activity, and ChatRoomAddToNewGroupViewModel is added to the ViewModel map.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToNewGroupActivity
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToNewGroupViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ChatRoomAddToNewGroupActivityModule {

    /**
     * This is bound only in this activity's subcomponent, so other activities can bind the same
     * interface to themselves without conflict.
     */
    @ActivityScope
    @Binds
    abstract fun bindApiLifecycle(target: ChatRoomAddToNewGroupActivity): PlusFriendApiLifeCycle

    @ActivityScope
    @Binds
    @IntoMap
    @ViewModelKey(ChatRoomAddToNewGroupViewModel::class)
    abstract fun bindViewModel(viewModel: ChatRoomAddToNewGroupViewModel): ViewModel
}
