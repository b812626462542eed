/*
 * Makes PlusFriendWebViewActivity the PlusFriendApiLifeCycle of its activity-scoped graph. It also
 * registers PlusFriendWebViewViewModel in the ViewModel map, so ViewModelFactory can create it.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendWebViewViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PlusFriendWebViewActivityModule {

  @ActivityScope
  @Binds
  abstract fun bindApiLifeCycle(target: PlusFriendWebViewActivity): PlusFriendApiLifeCycle

  /**
   * The entry is stored as a Provider, so a ViewModel is only built when ViewModelFactory.create
   * calls get().
   */
  @Binds
  @IntoMap
  @ViewModelKey(PlusFriendWebViewViewModel::class)
  @ActivityScope
  abstract fun bindViewModel(viewModel: PlusFriendWebViewViewModel): ViewModel
}
