/*
 * Makes SearchMigrationActivity the PlusFriendApiLifeCycle of its activity-scoped graph. It also
 * contributes SearchMigrationViewModel to the ViewModel map, so ViewModelFactory can build it when
 * given that class.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.search.migration.SearchMigrationActivity
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.SearchMigrationViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SearchMigrationActivityModule {

  @ActivityScope
  @Binds
  abstract fun bindApiLifeCycle(target: SearchMigrationActivity): PlusFriendApiLifeCycle

  @Binds
  @IntoMap
  @ViewModelKey(SearchMigrationViewModel::class)
  @ActivityScope
  abstract fun bindViewModel(viewModel: SearchMigrationViewModel): ViewModel
}
