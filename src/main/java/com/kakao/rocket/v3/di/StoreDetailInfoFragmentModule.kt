/*
 * Makes StoreDetailInfoFragment its component's PlusFriendApiLifeCycle, cached under
 * @ActivityScope, so that component must declare the same scope.
 */
package com.kakao.rocket.v3.di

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
