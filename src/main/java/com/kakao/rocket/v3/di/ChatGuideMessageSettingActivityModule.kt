/*
 * Wires the chat guide message setting screen. Its activity stands in for PlusFriendApiLifeCycle,
 * and its view model joins the ViewModel map that ViewModelFactory reads.
 */
package com.kakao.rocket.v3.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.ChatGuideMessageSettingActivity
import com.kakao.rocket.v3.ui.viewmodel.ChatGuideMessageSettingViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ChatGuideMessageSettingActivityModule {
    /**
     * This binding compiles only because the activity implements PlusFriendApiLifeCycle, and the
     * activity instance itself must already be bound in the component.
     */
    @Binds
    @ActivityScope
    abstract fun bindApiLifeCycle(target: ChatGuideMessageSettingActivity): PlusFriendApiLifeCycle

    @ViewModelKey(ChatGuideMessageSettingViewModel::class)
    @IntoMap
    @Binds
    @ActivityScope
    abstract fun bindViewModel(viewModel: ChatGuideMessageSettingViewModel): ViewModel
}
