/*
 * Declares an activity-scoped subcomponent that injects ProfileListSearchFragment.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.search.old.profile.ProfileListSearchFragment

import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [ProfileListSearchFragmentModule::class])
interface ProfileListSearchFragmentComponent {
  fun inject(fragment: ProfileListSearchFragment)

  /**
   * build() needs a ProfileListSearchFragmentModule set first, because that module takes a
   * listener argument that Dagger cannot supply.
   */
  @Subcomponent.Builder
  interface Builder {
    fun module(module: ProfileListSearchFragmentModule): Builder
    fun build(): ProfileListSearchFragmentComponent
  }
}
