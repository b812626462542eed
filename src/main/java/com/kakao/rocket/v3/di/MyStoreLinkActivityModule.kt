/*
 * Wires StoreLinkActivity as PlusFriendApiLifeCycle. It reuses MyStoreViewModel, the same view
 * model class that MyStoreActivityModule binds, as this screen's ViewModel.
 */
package com.kakao.rocket.v3.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.activity.StoreLinkActivity
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.MyStoreViewModel
import dagger.Binds
import dagger.Module

@Module
abstract class MyStoreLinkActivityModule {
    @Binds
    @ActivityScope
    abstract fun bindApiLifeCycle(target: StoreLinkActivity): PlusFriendApiLifeCycle

    /**
     * Each activity component builds its own MyStoreViewModel, because the scope caches per
     * component and not across screens.
     */
    @ViewModelKey(MyStoreViewModel::class)
    @Binds
    @ActivityScope
    abstract fun bindViewModel(viewModel: MyStoreViewModel): ViewModel
}
