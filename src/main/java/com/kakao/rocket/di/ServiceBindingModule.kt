package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ServiceScope
import com.kakao.rocket.service.ChatMigrationService

import dagger.Module

@Module
abstract class ServiceBindingModule {
    /**
     * Declares ChatMigrationService under ServiceScope.
     */
    @ServiceScope
    abstract fun chatMigrationServiceInjector(): ChatMigrationService
}
