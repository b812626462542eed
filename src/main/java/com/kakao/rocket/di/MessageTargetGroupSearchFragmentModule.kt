/*
 * Supplies the Searcher for target-group search. It builds one from the graph's RocketApi and from
 * the group names and optional listener given to this module's constructor.
 */
package com.kakao.rocket.di

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.message.MessageTargetGroupSearcher
import com.kakao.rocket.search.old.Searcher

import dagger.Module
import dagger.Provides

@Module
class MessageTargetGroupSearchFragmentModule(
        val groupNameList: List<String>,
        val listener: Searcher.Listener<String>?) {

  /**
   * The method is unscoped, so each injection builds a new searcher. toMutableList gives each
   * searcher its own list, so changes it makes never reach groupNameList.
   */
  @Provides
  fun provideSearcher(
          api: RocketApi
  ): Searcher = MessageTargetGroupSearcher(
          api = api,
          listener = listener,
          groupNameList = groupNameList.toMutableList()
  )
}
