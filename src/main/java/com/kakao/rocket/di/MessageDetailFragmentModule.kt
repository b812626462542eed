/*
 * Installed in the MessageDetailFragment subcomponent, where it makes that fragment the
 * PlusFriendApiLifeCycle and adds a MessageViewModel map entry.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.FragmentScope
import com.kakao.rocket.ui.fragment.MessageDetailFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MessageDetailFragmentModule {

    @FragmentScope
    @Binds
    abstract fun bindApiLifecycle(target: MessageDetailFragment): PlusFriendApiLifeCycle

    /**
     * FragmentScope keeps one MessageViewModel per MessageDetailFragment subcomponent, and the
     * parent component cannot see this entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MessageViewModel::class)
    @FragmentScope
    abstract fun bindViewModel(viewModel: MessageViewModel): ViewModel
}
