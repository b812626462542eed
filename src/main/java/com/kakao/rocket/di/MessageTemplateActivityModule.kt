/*
 * Makes MessageTemplateActivity the PlusFriendApiLifeCycle of its activity-scoped graph. It also
 * adds MessageTemplateActivityViewModel to the ViewModel map, so ViewModelFactory can create it
 * when asked for that class.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.message.MessageTemplateActivity
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateActivityViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MessageTemplateActivityModule {

  @ActivityScope
  @Binds
  abstract fun bindApiLifeCycle(target: MessageTemplateActivity): PlusFriendApiLifeCycle

  /**
   * The key and the bound type are the same class, which lets the unchecked cast in
   * ViewModelFactory.create hold.
   */
  @Binds
  @IntoMap
  @ViewModelKey(MessageTemplateActivityViewModel::class)
  @ActivityScope
  abstract fun bindViewModel(viewModel: MessageTemplateActivityViewModel): ViewModel
}
