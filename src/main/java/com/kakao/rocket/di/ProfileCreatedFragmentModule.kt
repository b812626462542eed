/*
 * Binds ProfileCreatedFragment as PlusFriendApiLifeCycle within its fragment-scoped graph. It also
 * adds ProfileCreatedViewModel to the ViewModel map used by ViewModelFactory.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.FragmentScope
import com.kakao.rocket.ui.fragment.ProfileCreatedFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.ProfileCreatedViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ProfileCreatedFragmentModule {

  @FragmentScope
  @Binds
  abstract fun bindApiLifecycle(target: ProfileCreatedFragment): PlusFriendApiLifeCycle

  /**
   * The key class and the parameter type are the same class, so the cast in
   * ViewModelFactory.create returns the requested type.
   */
  @ViewModelKey(ProfileCreatedViewModel::class)
  @Binds
  @IntoMap
  @FragmentScope
  abstract fun bindViewModel(viewModel: ProfileCreatedViewModel): ViewModel
}
