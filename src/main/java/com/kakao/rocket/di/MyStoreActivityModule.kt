/*
 * Makes MyStoreActivity the PlusFriendApiLifeCycle of its activity-scoped graph. It also adds
 * MyStoreViewModel to the ViewModel map that ViewModelFactory resolves.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.activity.MyStoreActivity
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.MyStoreViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MyStoreActivityModule {

  @ActivityScope
  @Binds
  abstract fun bindApiLifeCycle(target: MyStoreActivity): PlusFriendApiLifeCycle

  /**
   * A scoped provider hands out one instance per component.
   */
  @Binds
  @IntoMap
  @ViewModelKey(MyStoreViewModel::class)
  @ActivityScope
  abstract fun bindViewModel(viewModel: MyStoreViewModel): ViewModel
}
