/*
 * Installed in the MessageListFragment subcomponent, where it makes that fragment the
 * PlusFriendApiLifeCycle and adds MessageListViewModel to the view-model map.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.FragmentScope
import com.kakao.rocket.ui.fragment.MessageListFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.MessageListViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MessageListFragmentModule {

    @FragmentScope
    @Binds
    abstract fun bindApiLifecycle(target: MessageListFragment): PlusFriendApiLifeCycle

    /**
     * The entry is keyed by MessageListViewModel::class, and FragmentScope gives one instance per
     * injected MessageListFragment.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MessageListViewModel::class)
    @FragmentScope
    abstract fun bindViewModel(viewModel: MessageListViewModel): ViewModel
}
