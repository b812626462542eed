/*
 * Exposes StoreDetailInfoFragment as PlusFriendApiLifeCycle, under ActivityScope rather than
 * FragmentScope. It adds no ViewModel map entry.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.fragment.StoreDetailInfoFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle

import dagger.Binds
import dagger.Module

@Module
abstract class StoreDetailInfoFragmentModule {

  @ActivityScope
  @Binds
  abstract fun bindApiLifeCycle(target: StoreDetailInfoFragment): PlusFriendApiLifeCycle

}
