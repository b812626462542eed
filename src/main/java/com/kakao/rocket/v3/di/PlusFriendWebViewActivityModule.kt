/*
 * Provides PlusFriendWebViewActivity wherever its component asks for PlusFriendApiLifeCycle. There
 * is no view model binding here, and the binding is cached per activity scope.
 */
package com.kakao.rocket.v3.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import dagger.Binds
import dagger.Module

@Module
abstract class PlusFriendWebViewActivityModule {
    @Binds
    @ActivityScope
    abstract fun bindApiLifeCycle(target: PlusFriendWebViewActivity): PlusFriendApiLifeCycle
}
