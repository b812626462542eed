/*
 * Supplies the bindings for ChatOperationTimeSettingActivity's subcomponent: the activity serves
 * as PlusFriendApiLifeCycle, and ChatOperationTimeSettingViewModel joins the ViewModel map.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.ChatOperationTimeSettingActivity
import com.kakao.rocket.v3.ui.viewmodel.ChatOperationTimeSettingViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ChatOperationTimeSettingActivityModule {
    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: ChatOperationTimeSettingActivity): PlusFriendApiLifeCycle

    @ActivityScope
    @Binds
    @IntoMap
    @ViewModelKey(ChatOperationTimeSettingViewModel::class)
    abstract fun bindViewModel(viewModel: ChatOperationTimeSettingViewModel): ViewModel
}
