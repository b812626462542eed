/*
 * Installed in the MessageMediaSelectBottomSheet subcomponent, where a PlusFriendApiLifeCycle
 * request returns the sheet being injected, cached under ActivityScope.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.fragment.MessageMediaSelectBottomSheet
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle

import dagger.Binds
import dagger.Module

@Module
abstract class MessageMediaSelectDialogFragmentModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: MessageMediaSelectBottomSheet): PlusFriendApiLifeCycle
}
