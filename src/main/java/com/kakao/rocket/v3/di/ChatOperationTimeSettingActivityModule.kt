/*
 * Wires the chat operation time setting screen. The activity serves as its PlusFriendApiLifeCycle,
 * and its view model is registered in the map that ViewModelFactory reads.
 */
package com.kakao.rocket.v3.di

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
    @Binds
    @ActivityScope
    abstract fun bindApiLifeCycle(target: ChatOperationTimeSettingActivity): PlusFriendApiLifeCycle

    /**
     * The entry is keyed by its own class, so
     * ViewModelFactory.create(ChatOperationTimeSettingViewModel::class.java) finds it, and
     * activity scope keeps one instance per component.
     */
    @ViewModelKey(ChatOperationTimeSettingViewModel::class)
    @IntoMap
    @Binds
    @ActivityScope
    abstract fun bindViewModel(viewModel: ChatOperationTimeSettingViewModel): ViewModel
}
