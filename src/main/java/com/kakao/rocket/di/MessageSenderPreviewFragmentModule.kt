/*
 * Installed in the MessageSenderPreviewFragment subcomponent, where a PlusFriendApiLifeCycle
 * request returns the fragment being injected, cached under ActivityScope.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.pf.ui.fragment.MessageSenderPreviewFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle

import dagger.Binds
import dagger.Module

@Module
abstract class MessageSenderPreviewFragmentModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: MessageSenderPreviewFragment): PlusFriendApiLifeCycle
}
