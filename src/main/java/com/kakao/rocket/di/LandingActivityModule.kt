/*
 * Makes LandingActivity the PlusFriendApiLifeCycle in the installing component. Because it is
 * internal, the module can be used only within its own Kotlin module.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.activity.LandingActivity
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle

import dagger.Binds
import dagger.Module

@Module
internal abstract class LandingActivityModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: LandingActivity): PlusFriendApiLifeCycle
}
