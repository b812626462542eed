/*
 * Inside the FreeCashReadyFragment subcomponent, a request for PlusFriendApiLifeCycle returns the
 * fragment being injected, cached under ActivityScope.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.fragment.FreeCashReadyFragment

import dagger.Binds
import dagger.Module

@Module
abstract class FreeCashReadyFragmentModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: FreeCashReadyFragment): PlusFriendApiLifeCycle
}
