/*
 * Wires the message sender screen. The activity is bound as PlusFriendApiLifeCycle, and
 * MessageSenderViewModel is bound to the ViewModel type, each cached once per activity-scoped
 * component.
 */
package com.kakao.rocket.v3.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel
import dagger.Binds
import dagger.Module

@Module
abstract class MessageSenderActivityModule {
    /**
     * The activity must extend or implement PlusFriendApiLifeCycle for this binding to compile.
     */
    @Binds
    @ActivityScope
    abstract fun bindApiLifeCycle(target: MessageSenderActivity): PlusFriendApiLifeCycle

    @ViewModelKey(MessageSenderViewModel::class)
    @Binds
    @ActivityScope
    abstract fun bindViewModel(viewModel: MessageSenderViewModel): ViewModel
}
