/*
 * Makes TemplateMessageListFragment the PlusFriendApiLifeCycle of its fragment-scoped graph. It
 * also adds MessageListViewModel to the ViewModel map that ViewModelFactory resolves.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.FragmentScope
import com.kakao.rocket.ui.fragment.TemplateMessageListFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.MessageListViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class TemplateMessageListFragmentModule {

  @FragmentScope
  @Binds
  abstract fun bindApiLifecycle(target: TemplateMessageListFragment): PlusFriendApiLifeCycle

  /**
   * Callers must request MessageListViewModel::class, the key, and not a subclass; lookup is by
   * exact class.
   */
  @ViewModelKey(MessageListViewModel::class)
  @Binds
  @IntoMap
  @FragmentScope
  abstract fun bindViewModel(viewModel: MessageListViewModel): ViewModel
}
