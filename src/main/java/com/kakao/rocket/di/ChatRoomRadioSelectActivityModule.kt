/*
 * Supplies ChatRoomRadioSelectActivity's subcomponent with the activity as PlusFriendApiLifeCycle
 * and with ChatRoomRadioSelectViewModel registered in the ViewModel map.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.ChatRoomRadioSelectActivity
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ChatRoomRadioSelectActivityModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifecycle(target: ChatRoomRadioSelectActivity): PlusFriendApiLifeCycle

    /**
     * Because this binding is scoped, repeated lookups of this key during one injection return the
     * same view model.
     */
    @ActivityScope
    @Binds
    @IntoMap
    @ViewModelKey(ChatRoomRadioSelectViewModel::class)
    abstract fun bindViewModel(viewModel: ChatRoomRadioSelectViewModel): ViewModel
}
