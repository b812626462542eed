/*
 * Installed in the PostListFragment subcomponent, where it makes that fragment the
 * PlusFriendApiLifeCycle and adds PostViewModel to the view-model map.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import com.kakao.rocket.di.scope.FragmentScope
import com.kakao.rocket.ui.fragment.PostListFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.ui.viewmodel.PostViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class HomeFragmentModule {

    @FragmentScope
    @Binds
    abstract fun bindApiLifecycle(target: PostListFragment): PlusFriendApiLifeCycle

    /**
     * FragmentScope keeps one PostViewModel per subcomponent, and a new subcomponent is built for
     * each injected fragment.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PostViewModel::class)
    @FragmentScope
    abstract fun bindViewModel(viewModel: PostViewModel): ViewModel
}
