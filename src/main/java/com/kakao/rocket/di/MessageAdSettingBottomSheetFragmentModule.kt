/*
 * Installed in the MessageAdSettingBottomSheet subcomponent, where a PlusFriendApiLifeCycle
 * request returns the sheet being injected, cached under FragmentScope.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.FragmentScope
import com.kakao.rocket.ui.fragment.MessageAdSettingBottomSheet
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle

import dagger.Binds
import dagger.Module

@Module
abstract class MessageAdSettingBottomSheetFragmentModule {

    @FragmentScope
    @Binds
    abstract fun bindApiLifeCycle(target: MessageAdSettingBottomSheet): PlusFriendApiLifeCycle
}
