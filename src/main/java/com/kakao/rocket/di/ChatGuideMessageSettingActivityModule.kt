/*
 * Binds, within ChatGuideMessageSettingActivity's injector subcomponent, PlusFriendApiLifeCycle to
 * the activity itself, and adds ChatGuideMessageSettingViewModel to the ViewModel map under its
 * class.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.ChatGuideMessageSettingActivity
import com.kakao.rocket.v3.ui.viewmodel.ChatGuideMessageSettingViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ChatGuideMessageSettingActivityModule  {
    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: ChatGuideMessageSettingActivity): PlusFriendApiLifeCycle

    /**
     * Because this binding is scoped, every lookup of this key within one injection graph yields
     * the same view model instance.
     */
    @ActivityScope
    @Binds
    @IntoMap
    @ViewModelKey(ChatGuideMessageSettingViewModel::class)
    abstract fun bindViewModel(viewModel: ChatGuideMessageSettingViewModel): ViewModel
}
