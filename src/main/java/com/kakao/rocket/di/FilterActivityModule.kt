/*
 * Supplies FilterActivity's subcomponent: PlusFriendApiLifeCycle resolves to the activity, and
 * FilterActivityViewModel is contributed to the ViewModel map under its class.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.activity.FilterActivity
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.FilterActivityViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class FilterActivityModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: FilterActivity): PlusFriendApiLifeCycle

    /**
     * Both methods use ActivityScope, which matches the scope ActivityBindingsModule gives
     * FilterActivity's subcomponent; any other scope here would fail the Dagger build.
     */
    @ActivityScope
    @Binds
    @IntoMap
    @ViewModelKey(FilterActivityViewModel::class)
    abstract fun bindViewModel(viewModel: FilterActivityViewModel): ViewModel
}
