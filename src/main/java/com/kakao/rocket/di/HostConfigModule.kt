/*
 * Chooses the API host and the password-check URL by build flavor. A non-empty local backend URL
 * from debug preferences overrides the host, and ifEmpty turns an empty one into null so the
 * flavor choice applies instead. The password URL embeds whichever host was chosen.
 */
package com.kakao.rocket.di

import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.debug.DebugPreferences
import com.kakao.rocket.util.Flavor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object HostConfigModule {

    @Provides
    @Singleton
    @ServiceHost
    fun provideServiceHost(
        debugPreferences: DebugPreferences
    ) = DebugPreferences.localBackendUrl.ifEmpty { null } ?: when (PhaseConfig.flavor) {
        Flavor.Sandbox -> {
            // An empty infixApiHost keeps the default devel host; otherwise its value becomes the
            // first host label, so "abc" gives a host starting with abc.
            if (debugPreferences.infixApiHost.isEmpty()) "https://rocket-api.devel.kakao.com" else "https://${debugPreferences.infixApiHost}.devel.kakao.com"
        }
        Flavor.Beta -> "https://beta-pf-mapi.kakao.com"
        Flavor.Prod -> "https://pf-mapi.kakao.com"
    }

    @Provides
    @Singleton
    @AuthCheckPasswordUrl
    fun provideAuthCheckPassword(
        @ServiceHost serviceHost: String
    ) = when (PhaseConfig.flavor) {
        // The service host is appended to the continue parameter as-is, with no URL encoding.
        Flavor.Sandbox -> "https://sandbox-accounts.kakao.com/weblogin/check_password?continue=$serviceHost"
        Flavor.Beta -> "https://beta-accounts.kakao.com/weblogin/check_password?continue=$serviceHost"
        Flavor.Prod -> "https://accounts.kakao.com/weblogin/check_password?continue=$serviceHost"
    }
}
