/*
 * Makes MessageActivity the PlusFriendApiLifeCycle and adds MessageViewModel to the view-model map
 * of the installing component.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.activity.MessageActivity
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MessageActivityModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: MessageActivity): PlusFriendApiLifeCycle

    /**
     * The entry is keyed by MessageViewModel::class and scoped to ActivityScope, so repeated
     * lookups within one component return the same object.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MessageViewModel::class)
    @ActivityScope
    abstract fun bindViewModel(viewModel: MessageViewModel): ViewModel
}
