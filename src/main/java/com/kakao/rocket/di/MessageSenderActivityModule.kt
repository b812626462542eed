/*
 * Makes MessageSenderActivity the PlusFriendApiLifeCycle and adds MessageSenderViewModel to the
 * view-model map of the component that installs this module.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MessageSenderActivityModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: MessageSenderActivity): PlusFriendApiLifeCycle

    /**
     * The scope annotation is written first here, as in the manager-invite module, and one
     * MessageSenderViewModel per component answers lookups by its class.
     */
    @ActivityScope
    @Binds
    @IntoMap
    @ViewModelKey(MessageSenderViewModel::class)
    abstract fun bindViewModel(viewModel: MessageSenderViewModel): ViewModel
}
