/*
 * Has Dagger generate an Android injector subcomponent, scoped with ServiceScope, so
 * ChatMigrationService can be field-injected.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ServiceScope
import com.kakao.rocket.service.ChatMigrationService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceBindingModule {
    @ServiceScope
    @ContributesAndroidInjector
    abstract fun chatMigrationServiceInjector(): ChatMigrationService
}
