/*
 * Installed in the MessageContentFragment subcomponent, where it makes that fragment the
 * PlusFriendApiLifeCycle and adds a MessageViewModel map entry.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.FragmentScope
import com.kakao.rocket.ui.fragment.MessageContentFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MessageContentFragmentModule {

    @FragmentScope
    @Binds
    abstract fun bindApiLifecycle(target: MessageContentFragment): PlusFriendApiLifeCycle

    /**
     * This entry lives only in the fragment's subcomponent, so each injected
     * MessageContentFragment gets its own scoped MessageViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MessageViewModel::class)
    @FragmentScope
    abstract fun bindViewModel(viewModel: MessageViewModel): ViewModel
}
