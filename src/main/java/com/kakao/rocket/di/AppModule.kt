/*
 * Wires app-level singletons: account preferences with an encryptor, WorkManager, and the
 * unread-count manager built on the API and the STOMP controller.
 */
package com.kakao.rocket.di

import android.content.Context
import androidx.work.WorkManager
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.count.UnreadCountManager
import com.kakao.rocket.model.Hardware
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.util.SimpleEncryptor
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideAccountPreference(
        @ApplicationContext context: Context,
        json: Json,
        encryptor: SimpleEncryptor
    ): AccountPreference = AccountPreference(context, json, encryptor)

    /**
     * Unscoped, so each request builds a new encryptor from the device UUID's UTF-8 bytes;
     * AccountPreference, being a singleton, keeps the one it received first.
     */
    @Provides
    fun provideSimpleEncryptor(hardware: Hardware): SimpleEncryptor =
        SimpleEncryptor(hardware.deviceUUID.toByteArray())

    @Provides
    @Singleton
    fun provideWorkManager(@ApplicationContext context: Context): WorkManager = WorkManager.getInstance(context)

    @Provides
    @Singleton
    fun provideUnreadCountManager(api: RocketApi, stompController: StompController): UnreadCountManager =
        UnreadCountManager(api, stompController)
}
