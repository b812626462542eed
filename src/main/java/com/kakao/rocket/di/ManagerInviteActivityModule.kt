/*
 * Makes ManagerInviteActivity the PlusFriendApiLifeCycle and adds ManagerInviteViewModel to the
 * view-model map of the installing component.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.ManagerInviteActivity
import com.kakao.rocket.v3.ui.viewmodel.ManagerInviteViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ManagerInviteActivityModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(activity: ManagerInviteActivity): PlusFriendApiLifeCycle

    /**
     * Putting the scope annotation first changes nothing, and the binding still yields one
     * ManagerInviteViewModel per component.
     */
    @ActivityScope
    @Binds
    @IntoMap
    @ViewModelKey(ManagerInviteViewModel::class)
    abstract fun bindViewModel(viewModel: ManagerInviteViewModel): ViewModel
}
