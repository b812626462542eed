/*
 * Makes IntroFragment the PlusFriendApiLifeCycle and adds IntroViewModel to the view-model map of
 * whatever component installs this module.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.FragmentScope
import com.kakao.rocket.ui.fragment.IntroFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.IntroViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class IntroFragmentModule {

    @FragmentScope
    @Binds
    abstract fun bindApiLifecycle(target: IntroFragment): PlusFriendApiLifeCycle

    /**
     * Dagger rejects a second IntroViewModel::class entry contributed to the same component,
     * because map keys must be unique.
     */
    @Binds
    @IntoMap
    @ViewModelKey(IntroViewModel::class)
    @FragmentScope
    abstract fun bindViewModel(viewModel: IntroViewModel): ViewModel
}
