/*
 * Hands MessageStatisticsFragment to anything in its fragment-scoped graph that asks for
 * PlusFriendApiLifeCycle. It also adds MessageViewModel to the ViewModel map that ViewModelFactory
 * reads.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.FragmentScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.fragment.MessageStatisticsFragment
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MessageStatisticsFragmentModule {

  @FragmentScope
  @Binds
  abstract fun bindApiLifecycle(target: MessageStatisticsFragment): PlusFriendApiLifeCycle

  /**
   * The key class must be the exact class later passed to ViewModelFactory.create, because lookup
   * there does not match subclasses.
   */
  @Binds
  @IntoMap
  @ViewModelKey(MessageViewModel::class)
  @FragmentScope
  abstract fun bindViewModel(viewModel: MessageViewModel): ViewModel
}
