/*
 * Supplies MessageSenderSendTimeFragment wherever its component needs PlusFriendApiLifeCycle, and
 * caches it under @ActivityScope, which the component must declare.
 */
package com.kakao.rocket.v3.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.pf.ui.fragment.MessageSenderSendTimeFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import dagger.Binds
import dagger.Module

@Module
abstract class MessageSenderSendTimeFragmentModule {
    @Binds
    @ActivityScope
    abstract fun bindApiLifeCycle(target: MessageSenderSendTimeFragment): PlusFriendApiLifeCycle
}
