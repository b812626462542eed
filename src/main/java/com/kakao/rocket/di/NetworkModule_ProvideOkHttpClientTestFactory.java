/*
 * Builds an OkHttpClient from an Interceptor and a read timeout in seconds, both taken from
 * Providers and passed to NetworkModule.provideOkHttpClientTest. create() only stores the
 * providers, get() resolves them again on every call, and the static method applies the same
 * non-null rule for callers that already hold the values.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientTestFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<Interceptor> interProvider;

    private final Provider<Long> readTimeoutSecProvider;

    @Override
    public OkHttpClient get() {
        // The interceptor is fetched before the timeout because arguments are evaluated left to
        // right, and a null timeout fails on unboxing.
        return provideOkHttpClientTest(module, interProvider.get(), readTimeoutSecProvider.get());
    }

    private NetworkModule_ProvideOkHttpClientTestFactory(NetworkModule module,
            Provider<Interceptor> interProvider,
            Provider<Long> readTimeoutSecProvider) {
        this.module = module;
        this.interProvider = interProvider;
        this.readTimeoutSecProvider = readTimeoutSecProvider;
    }

    public static NetworkModule_ProvideOkHttpClientTestFactory create(NetworkModule module,
            Provider<Interceptor> interProvider,
            Provider<Long> readTimeoutSecProvider) {
        return new NetworkModule_ProvideOkHttpClientTestFactory(module, interProvider, readTimeoutSecProvider);
    }

    public static OkHttpClient provideOkHttpClientTest(NetworkModule module, Interceptor inter,
            long readTimeoutSec) {
        return Preconditions.checkNotNullFromProvides(module.provideOkHttpClientTest(inter, readTimeoutSec));
    }
}
