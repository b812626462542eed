/*
 * Makes NotificationActivity the PlusFriendApiLifeCycle of its activity-scoped graph. It also
 * registers NotificationViewModel in the ViewModel map, so ViewModelFactory can build it on
 * request.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.activity.NotificationActivity
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.NotificationViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class NotificationActivityModule {

  @ActivityScope
  @Binds
  abstract fun bindApiLifeCycle(target: NotificationActivity): PlusFriendApiLifeCycle

  /**
   * The key must equal the class the activity asks ViewModelFactory for, or the lookup there
   * throws.
   */
  @Binds
  @IntoMap
  @ViewModelKey(NotificationViewModel::class)
  @ActivityScope
  abstract fun bindViewModel(viewModel: NotificationViewModel): ViewModel
}
