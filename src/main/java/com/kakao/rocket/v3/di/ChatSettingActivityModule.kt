/*
 * Wires the chat setting screen. The activity serves as PlusFriendApiLifeCycle, and its view model
 * is registered in the ViewModel map used by ViewModelFactory.
 */
package com.kakao.rocket.v3.di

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
    @Binds
    @ActivityScope
    abstract fun bindApiLifeCycle(target: ChatSettingActivity): PlusFriendApiLifeCycle

    @ViewModelKey(ChatSettingViewModel::class)
    @IntoMap
    @Binds
    @ActivityScope
    abstract fun bindViewModel(viewModel: ChatSettingViewModel): ViewModel
}
