/*
 * Supplies the Interceptor that NetworkModule.provideRequestInterceptor builds from Hardware,
 * AccountPreference and UserSettingPreference. All three sit behind Providers and are resolved
 * only inside get(), so building the factory through create() touches none of them. The static
 * provideRequestInterceptor gives code that already holds the three values the same result with
 * the same non-null check.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.model.Hardware;
import com.kakao.rocket.model.UserSettingPreference;
import com.kakao.rocket.preference.AccountPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideRequestInterceptorFactory implements Factory<Interceptor> {
    private final NetworkModule module;

    private final Provider<Hardware> hardwareProvider;

    private final Provider<AccountPreference> accountPreferenceProvider;

    private final Provider<UserSettingPreference> userSettingPreferenceProvider;

    @Override
    public Interceptor get() {
        // Each call resolves all three providers again, in the order hardware, account preference,
        // user settings, and asks the module for a new interceptor; nothing is cached here.
        return provideRequestInterceptor(module, hardwareProvider.get(), accountPreferenceProvider.get(), userSettingPreferenceProvider.get());
    }

    private NetworkModule_ProvideRequestInterceptorFactory(NetworkModule module,
            Provider<Hardware> hardwareProvider,
            Provider<AccountPreference> accountPreferenceProvider,
            Provider<UserSettingPreference> userSettingPreferenceProvider) {
        this.module = module;
        this.hardwareProvider = hardwareProvider;
        this.accountPreferenceProvider = accountPreferenceProvider;
        this.userSettingPreferenceProvider = userSettingPreferenceProvider;
    }

    public static NetworkModule_ProvideRequestInterceptorFactory create(NetworkModule module,
            Provider<Hardware> hardwareProvider,
            Provider<AccountPreference> accountPreferenceProvider,
            Provider<UserSettingPreference> userSettingPreferenceProvider) {
        return new NetworkModule_ProvideRequestInterceptorFactory(module, hardwareProvider, accountPreferenceProvider, userSettingPreferenceProvider);
    }

    public static Interceptor provideRequestInterceptor(NetworkModule module, Hardware hardware,
            AccountPreference accountPreference, UserSettingPreference userSettingPreference) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, instead
        // of handing null back to the caller.
        return Preconditions.checkNotNullFromProvides(module.provideRequestInterceptor(hardware, accountPreference, userSettingPreference));
    }
}
