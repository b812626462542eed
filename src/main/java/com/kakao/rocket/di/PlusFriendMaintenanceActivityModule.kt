/*
 * Binds PlusFriendMaintenanceActivity as PlusFriendApiLifeCycle within its activity-scoped graph.
 * It also contributes PlusFriendMaintenanceViewModel to the ViewModel map, keyed by that class.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.PlusFriendMaintenanceActivity
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendMaintenanceViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PlusFriendMaintenanceActivityModule {

  @ActivityScope
  @Binds
  abstract fun bindApiLifeCycle(target: PlusFriendMaintenanceActivity): PlusFriendApiLifeCycle

  /**
   * The scope matches the one on the lifecycle binding above. Both are therefore cached by the
   * same activity component.
   */
  @Binds
  @IntoMap
  @ViewModelKey(PlusFriendMaintenanceViewModel::class)
  @ActivityScope
  abstract fun bindViewModel(viewModel: PlusFriendMaintenanceViewModel): ViewModel
}
