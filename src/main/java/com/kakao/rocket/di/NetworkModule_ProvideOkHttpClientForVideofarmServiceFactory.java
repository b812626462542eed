/*
 * Builds an OkHttpClient for the dependency graph by taking a read timeout in seconds from a
 * Provider and passing it to NetworkModule.provideOkHttpClientForVideofarmService. The factory
 * keeps no instance, so every get() call asks the module again.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientForVideofarmServiceFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<Long> readTimeoutSecProvider;

    @Override
    public OkHttpClient get() {
        // The Long from the provider is unboxed into the long parameter, so a null timeout throws
        // NullPointerException before the module is ever called.
        return provideOkHttpClientForVideofarmService(module, readTimeoutSecProvider.get());
    }

    private NetworkModule_ProvideOkHttpClientForVideofarmServiceFactory(NetworkModule module, Provider<Long> readTimeoutSecProvider) {
        this.module = module;
        this.readTimeoutSecProvider = readTimeoutSecProvider;
    }

    public static NetworkModule_ProvideOkHttpClientForVideofarmServiceFactory create(NetworkModule module, Provider<Long> readTimeoutSecProvider) {
        return new NetworkModule_ProvideOkHttpClientForVideofarmServiceFactory(module, readTimeoutSecProvider);
    }

    public static OkHttpClient provideOkHttpClientForVideofarmService(NetworkModule module, long readTimeoutSec) {
        return Preconditions.checkNotNullFromProvides(module.provideOkHttpClientForVideofarmService(readTimeoutSec));
    }
}
