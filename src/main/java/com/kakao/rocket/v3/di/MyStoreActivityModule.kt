/*
 * Wires MyStoreActivity as PlusFriendApiLifeCycle and binds MyStoreViewModel to the ViewModel
 * type, each cached once per activity-scoped component.
 */
package com.kakao.rocket.v3.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.activity.MyStoreActivity
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.MyStoreViewModel
import dagger.Binds
import dagger.Module

@Module
abstract class MyStoreActivityModule {
    @Binds
    @ActivityScope
    abstract fun bindApiLifeCycle(target: MyStoreActivity): PlusFriendApiLifeCycle

    /**
     * The binding is accepted because MyStoreViewModel is a ViewModel subtype, and Dagger must be
     * able to build MyStoreViewModel itself.
     */
    @ViewModelKey(MyStoreViewModel::class)
    @Binds
    @ActivityScope
    abstract fun bindViewModel(viewModel: MyStoreViewModel): ViewModel
}
