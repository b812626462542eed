/*
 * For ChatRoomLabelManageActivity's subcomponent, maps PlusFriendApiLifeCycle to the activity and
 * contributes ChatRoomLabelManageViewModel to the ViewModel map by class.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelManageActivity
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelManageViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ChatRoomLabelManageActivityModule {

    /**
     * Any PlusFriendApiLifeCycle requested while building this subcomponent's objects, including
     * the view model's dependencies, receives the activity itself.
     */
    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: ChatRoomLabelManageActivity): PlusFriendApiLifeCycle

    @ActivityScope
    @Binds
    @IntoMap
    @ViewModelKey(ChatRoomLabelManageViewModel::class)
    abstract fun bindViewModel(viewModel: ChatRoomLabelManageViewModel): ViewModel
}
