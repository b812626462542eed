/*
 * Installed in the MessageMainFragment subcomponent, where a PlusFriendApiLifeCycle request
 * returns the fragment being injected, cached under FragmentScope.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.FragmentScope
import com.kakao.rocket.ui.fragment.MessageMainFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle

import dagger.Binds
import dagger.Module

@Module
abstract class MessageMainFragmentModule {

    @FragmentScope
    @Binds
    abstract fun bindApiLifecycle(target: MessageMainFragment): PlusFriendApiLifeCycle
}
