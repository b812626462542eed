/*
 * Supplies an Interceptor from NetworkModule.provideRequestInterceptorTest, which takes Hardware
 * and AccountPreference but, unlike the other interceptor factory here, no UserSettingPreference.
 * Both inputs come through Providers that get() resolves; create() only stores them.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.model.Hardware;
import com.kakao.rocket.preference.AccountPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideRequestInterceptorTestFactory implements Factory<Interceptor> {
    private final NetworkModule module;

    private final Provider<Hardware> hardwareProvider;

    private final Provider<AccountPreference> accountPreferenceProvider;

    @Override
    public Interceptor get() {
        // Hardware is resolved before AccountPreference on every call, and the factory keeps no
        // instance, so each get() reaches the module again.
        return provideRequestInterceptorTest(module, hardwareProvider.get(), accountPreferenceProvider.get());
    }

    private NetworkModule_ProvideRequestInterceptorTestFactory(NetworkModule module,
            Provider<Hardware> hardwareProvider,
            Provider<AccountPreference> accountPreferenceProvider) {
        this.module = module;
        this.hardwareProvider = hardwareProvider;
        this.accountPreferenceProvider = accountPreferenceProvider;
    }

    public static NetworkModule_ProvideRequestInterceptorTestFactory create(NetworkModule module,
            Provider<Hardware> hardwareProvider,
            Provider<AccountPreference> accountPreferenceProvider) {
        return new NetworkModule_ProvideRequestInterceptorTestFactory(module, hardwareProvider, accountPreferenceProvider);
    }

    public static Interceptor provideRequestInterceptorTest(NetworkModule module, Hardware hardware,
            AccountPreference accountPreference) {
        // A null return from the module becomes a NullPointerException here rather than a null
        // result.
        return Preconditions.checkNotNullFromProvides(module.provideRequestInterceptorTest(hardware, accountPreference));
    }
}
