/*
 * Makes FreeCashActivity the PlusFriendApiLifeCycle and puts FreeCashViewModel into the view-model
 * map of the component that installs this module.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.FreeCashActivity
import com.kakao.rocket.v3.ui.viewmodel.FreeCashViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class FreeCashActivityModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: FreeCashActivity): PlusFriendApiLifeCycle

    /**
     * The entry is keyed by FreeCashViewModel::class, and ActivityScope means every lookup in one
     * component returns the same instance.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FreeCashViewModel::class)
    @ActivityScope
    abstract fun bindViewModel(viewModel: FreeCashViewModel): ViewModel
}
