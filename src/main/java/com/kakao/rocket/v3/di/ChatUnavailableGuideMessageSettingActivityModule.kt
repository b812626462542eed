/*
 * Wires the chat-unavailable guide message setting screen. The activity acts as its
 * PlusFriendApiLifeCycle, and its view model goes into the ViewModel map.
 */
package com.kakao.rocket.v3.di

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
    @Binds
    @ActivityScope
    abstract fun bindApiLifeCycle(target: ChatUnavailableGuideMessageSettingActivity): PlusFriendApiLifeCycle

    @IntoMap
    @ViewModelKey(ChatUnavailableGuideMessageSettingViewModel::class)
    @Binds
    @ActivityScope
    abstract fun bindViewModel(viewModel: ChatUnavailableGuideMessageSettingViewModel): ViewModel
}
