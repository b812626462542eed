/*
 * Gives ChatRoomAddToExistingGroupActivity's injector subcomponent two bindings: the activity as
 * its PlusFriendApiLifeCycle, and ChatRoomAddToExistingGroupViewModel as a ViewModel map entry
 * keyed by its class.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToExistingGroupActivity
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ChatRoomAddToExistingGroupActivityModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifecycle(target: ChatRoomAddToExistingGroupActivity): PlusFriendApiLifeCycle

    /**
     * This map entry merges with entries from parent modules; a second entry with the same key in
     * the same graph is a Dagger build error.
     */
    @ActivityScope
    @Binds
    @IntoMap
    @ViewModelKey(ChatRoomAddToExistingGroupViewModel::class)
    abstract fun bindViewModel(viewModel: ChatRoomAddToExistingGroupViewModel): ViewModel
}
