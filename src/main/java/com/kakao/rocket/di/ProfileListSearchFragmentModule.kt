/*
 * Supplies a Searcher for profile search, built from the graph's RocketApi and the optional
 * Manager listener given to this module.
 */
package com.kakao.rocket.di

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.model.Manager
import com.kakao.rocket.search.old.Searcher
import com.kakao.rocket.search.old.profile.ProfileSearcher

import dagger.Module
import dagger.Provides

@Module
class ProfileListSearchFragmentModule(val listener: Searcher.Listener<Manager>?) {

  /**
   * Unscoped, so each request creates a new ProfileSearcher.
   */
  @Provides
  fun provideSearcher(
          api: RocketApi
  ): Searcher = ProfileSearcher(
          api = api,
          listener = listener
  )
}
