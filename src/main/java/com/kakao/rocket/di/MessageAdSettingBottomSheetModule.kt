/*
 * Binds MessageAdSettingBottomSheet as the PlusFriendApiLifeCycle, cached under ActivityScope in
 * whichever component installs this module and can provide the sheet.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.ui.fragment.MessageAdSettingBottomSheet
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle

import dagger.Binds
import dagger.Module

@Module
abstract class MessageAdSettingBottomSheetModule {

    @ActivityScope
    @Binds
    abstract fun bindApiLifeCycle(target: MessageAdSettingBottomSheet): PlusFriendApiLifeCycle
}
