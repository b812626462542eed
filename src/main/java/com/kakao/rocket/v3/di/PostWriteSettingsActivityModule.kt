/*
 * Wires the post write settings screen. The activity is bound as PlusFriendApiLifeCycle, and
 * PostWriteSettingsViewModel is bound to the ViewModel type.
 */
package com.kakao.rocket.v3.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.activity.PostWriteSettingsActivity
import com.kakao.rocket.v3.ui.viewmodel.PostWriteSettingsViewModel
import dagger.Binds
import dagger.Module

@Module
abstract class PostWriteSettingsActivityModule {
    @Binds
    @ActivityScope
    abstract fun bindApiLifeCycle(target: PostWriteSettingsActivity): PlusFriendApiLifeCycle

    /**
     * Dagger must be able to build PostWriteSettingsViewModel, and the activity scope then reuses
     * one instance for the component's life.
     */
    @ViewModelKey(PostWriteSettingsViewModel::class)
    @Binds
    @ActivityScope
    abstract fun bindViewModel(viewModel: PostWriteSettingsViewModel): ViewModel
}
