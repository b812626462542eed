/*
 * Makes MessageTemplateFragment the PlusFriendApiLifeCycle of its fragment-scoped graph. It also
 * contributes MessageTemplateViewModel to the ViewModel map that ViewModelFactory uses.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.FragmentScope
import com.kakao.rocket.pf.ui.fragment.MessageTemplateFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MessageTemplateFragmentModule {

  @FragmentScope
  @Binds
  abstract fun bindApiLifecycle(target: MessageTemplateFragment): PlusFriendApiLifeCycle

  /**
   * Annotation order does not matter here: only the key class and the return type ViewModel decide
   * which map entry this adds.
   */
  @ViewModelKey(MessageTemplateViewModel::class)
  @Binds
  @IntoMap
  @FragmentScope
  abstract fun bindViewModel(viewModel: MessageTemplateViewModel): ViewModel
}
