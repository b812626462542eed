/*
 * Binds StoreIntroFragment as PlusFriendApiLifeCycle under ActivityScope. No ViewModel is
 * contributed.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.fragment.StoreIntroFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle

import dagger.Binds
import dagger.Module

@Module
abstract class StoreIntroFragmentModule {

  @ActivityScope
  @Binds
  abstract fun bindApiLifeCycle(target: StoreIntroFragment): PlusFriendApiLifeCycle

}
