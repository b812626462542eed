/*
 * Lets StoreIntroFragment serve as PlusFriendApiLifeCycle for whatever component installs this
 * module, which must be @ActivityScope-annotated.
 */
package com.kakao.rocket.v3.di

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
