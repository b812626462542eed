/*
 * Makes MessageSenderPaymentFragment the PlusFriendApiLifeCycle for its component. Since the
 * binding is @ActivityScope, that component must carry the same scope.
 */
package com.kakao.rocket.v3.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.pf.ui.fragment.MessageSenderPaymentFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import dagger.Binds
import dagger.Module

@Module
abstract class MessageSenderPaymentFragmentModule {
    @Binds
    @ActivityScope
    abstract fun bindApiLifeCycle(target: MessageSenderPaymentFragment): PlusFriendApiLifeCycle
}
