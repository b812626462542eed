/*
 * Binds PlusFriendServiceFailureActivity, the activity named in the code, as
 * PlusFriendApiLifeCycle. It also adds PlusFriendNoticeWebViewViewModel to the ViewModel map under
 * that ViewModel's class.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.PlusFriendServiceFailureActivity
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendNoticeWebViewViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PlusFriendNoticeWebViewActivityModule {

  @ActivityScope
  @Binds
  abstract fun bindApiLifeCycle(target: PlusFriendServiceFailureActivity): PlusFriendApiLifeCycle

  /**
   * Whichever screen uses this component has to request PlusFriendNoticeWebViewViewModel::class
   * exactly for this entry to be found.
   */
  @Binds
  @IntoMap
  @ViewModelKey(PlusFriendNoticeWebViewViewModel::class)
  @ActivityScope
  abstract fun bindViewModel(viewModel: PlusFriendNoticeWebViewViewModel): ViewModel
}
