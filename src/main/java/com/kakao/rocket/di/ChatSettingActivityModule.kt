/*
 * Supplies ChatSettingActivity's subcomponent: PlusFriendApiLifeCycle is the activity, and
 * ChatSettingViewModel is added to the ViewModel map keyed by its class.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.ChatSettingActivity
import com.kakao.rocket.v3.ui.viewmodel.ChatSettingViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ChatSettingActivityModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: ChatSettingActivity): PlusFriendApiLifeCycle

    @ActivityScope
    @Binds
    @IntoMap
    @ViewModelKey(ChatSettingViewModel::class)
    abstract fun bindViewModel(viewModel: ChatSettingViewModel): ViewModel
}
