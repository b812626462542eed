/*
 * Lets MessageSenderWriteFragment stand in for PlusFriendApiLifeCycle, and the installing
 * component must be @ActivityScope-annotated.
 */
package com.kakao.rocket.v3.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.pf.ui.fragment.MessageSenderWriteFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import dagger.Binds
import dagger.Module

@Module
abstract class MessageSenderWriteFragmentModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: MessageSenderWriteFragment): PlusFriendApiLifeCycle
}
