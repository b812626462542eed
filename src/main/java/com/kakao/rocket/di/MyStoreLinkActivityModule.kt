/*
 * Binds StoreLinkActivity as PlusFriendApiLifeCycle. It contributes MyStoreViewModel under the
 * same map key that MyStoreActivityModule uses.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.activity.StoreLinkActivity
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.MyStoreViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MyStoreLinkActivityModule {

  @ActivityScope
  @Binds
  abstract fun bindApiLifeCycle(target: StoreLinkActivity): PlusFriendApiLifeCycle

  /**
   * Dagger rejects two map entries with one key in a single graph. This module and
   * MyStoreActivityModule must therefore stay in separate components.
   */
  @Binds
  @IntoMap
  @ViewModelKey(MyStoreViewModel::class)
  @ActivityScope
  abstract fun bindViewModel(viewModel: MyStoreViewModel): ViewModel
}
