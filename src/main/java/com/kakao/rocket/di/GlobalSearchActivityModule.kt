/*
 * Makes GlobalSearchActivity the PlusFriendApiLifeCycle and adds SearchViewModel to the view-model
 * map, both scoped to the component that installs this module.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.search.presentation.GlobalSearchActivity
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.SearchViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class GlobalSearchActivityModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifecycle(target: GlobalSearchActivity): PlusFriendApiLifeCycle

    /**
     * The key is SearchViewModel's class, so a map lookup by that class finds this binding,
     * created once per component.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchViewModel::class)
    @ActivityScope
    abstract fun bindViewModel(viewModel: SearchViewModel): ViewModel
}
