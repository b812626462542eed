/*
 * Binds PostWriteSettingsActivity as PlusFriendApiLifeCycle for its activity-scoped graph. It also
 * contributes PostWriteSettingsViewModel to the ViewModel map read by ViewModelFactory.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.PostWriteSettingsActivity
import com.kakao.rocket.v3.ui.viewmodel.PostWriteSettingsViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PostWriteSettingsActivityModule {

  @ActivityScope
  @Binds
  abstract fun bindApiLifeCycle(target: PostWriteSettingsActivity): PlusFriendApiLifeCycle

  @Binds
  @IntoMap
  @ViewModelKey(PostWriteSettingsViewModel::class)
  @ActivityScope
  abstract fun bindViewModel(viewModel: PostWriteSettingsViewModel): ViewModel
}
