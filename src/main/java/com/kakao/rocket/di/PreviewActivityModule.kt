/*
 * Makes PreviewActivity the PlusFriendApiLifeCycle in its activity-scoped graph. It also registers
 * PreviewViewModel in the ViewModel map, under its own class.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.preview.PreviewActivity
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.PreviewViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PreviewActivityModule {

  @ActivityScope
  @Binds
  abstract fun bindApiLifeCycle(target: PreviewActivity): PlusFriendApiLifeCycle

  /**
   * Without this entry, ViewModelFactory.create(PreviewViewModel::class.java) fails in
   * requireNotNull.
   */
  @Binds
  @IntoMap
  @ViewModelKey(PreviewViewModel::class)
  @ActivityScope
  abstract fun bindViewModel(viewModel: PreviewViewModel): ViewModel
}
