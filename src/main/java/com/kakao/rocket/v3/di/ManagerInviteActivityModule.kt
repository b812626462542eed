/*
 * Wires the manager invite screen. The activity is bound as PlusFriendApiLifeCycle, and
 * ManagerInviteViewModel is bound to the ViewModel type.
 */
package com.kakao.rocket.v3.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.ManagerInviteActivity
import com.kakao.rocket.v3.ui.viewmodel.ManagerInviteViewModel
import dagger.Binds
import dagger.Module

@Module
abstract class ManagerInviteActivityModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(activity: ManagerInviteActivity): PlusFriendApiLifeCycle

    /**
     * Dagger must be able to build ManagerInviteViewModel itself, and the result is cached once
     * per activity-scoped component.
     */
    @ViewModelKey(ManagerInviteViewModel::class)
    @ActivityScope
    @Binds
    abstract fun bindViewModel(viewModel: ManagerInviteViewModel): ViewModel
}
