/*
 * Binds PlusFriendApiLifeCycle to SearchResultFragment, under ActivityScope, in whichever graph
 * installs this module.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.search.presentation.SearchResultFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle

import dagger.Binds
import dagger.Module

@Module
abstract class ChatSearchFragmentModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: SearchResultFragment): PlusFriendApiLifeCycle
}
