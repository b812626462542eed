/*
 * Makes MainActivity the PlusFriendApiLifeCycle and adds MainViewModel to the view-model map of
 * the component that installs this module.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MainActivityModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: MainActivity): PlusFriendApiLifeCycle

    /**
     * ActivityScope caches one MainViewModel per component, and that instance is returned for
     * every lookup under MainViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    @ActivityScope
    abstract fun bindViewModel(viewModel: MainViewModel): ViewModel
}
