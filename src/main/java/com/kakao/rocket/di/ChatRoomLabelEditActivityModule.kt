/*
 * Wires ChatRoomLabelEditActivity's subcomponent so that PlusFriendApiLifeCycle is the activity
 * and ChatRoomLabelEditViewModel can be looked up in the ViewModel map.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelEditActivity
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelEditViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ChatRoomLabelEditActivityModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifecycle(target: ChatRoomLabelEditActivity): PlusFriendApiLifeCycle

    /**
     * Dagger obtains the view model from whatever binding the graph has for
     * ChatRoomLabelEditViewModel, then exposes it here as ViewModel.
     */
    @ActivityScope
    @Binds
    @IntoMap
    @ViewModelKey(ChatRoomLabelEditViewModel::class)
    abstract fun bindViewModel(viewModel: ChatRoomLabelEditViewModel): ViewModel
}
