/*
 * Local bindings for ChatUnavailableGuideMessageSettingActivity's injector subcomponent: the
 * activity stands in for PlusFriendApiLifeCycle, and ChatUnavailableGuideMessageSettingViewModel
 * is placed in the ViewModel map under its own class.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.ChatUnavailableGuideMessageSettingActivity
import com.kakao.rocket.v3.ui.viewmodel.ChatUnavailableGuideMessageSettingViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ChatUnavailableGuideMessageSettingActivityModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: ChatUnavailableGuideMessageSettingActivity): PlusFriendApiLifeCycle

    /**
     * Because this binding is scoped, repeated lookups during one injection return one instance.
     */
    @ActivityScope
    @Binds
    @IntoMap
    @ViewModelKey(ChatUnavailableGuideMessageSettingViewModel::class)
    abstract fun bindViewModel(viewModel: ChatUnavailableGuideMessageSettingViewModel): ViewModel
}
