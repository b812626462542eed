package com.kakao.rocket.di;

import gg.b_2;
import gg.e_2;
import gg.f_2;

import okhttp3.OkHttpClient;

/**
 * Builds the client for the videofarm service. Only the timeout provider is kept, so each get()
 * asks the provider and then the module again.
 */
public final class NetworkModule_ProvideOkHttpClientForVideofarmServiceFactory implements b_2<OkHttpClient> {
    private final NetworkModule module;

    private final f_2<Long> readTimeoutSecProvider;

    @Override
    public OkHttpClient get() {
        // The Long from the provider is unboxed to long here, so a null timeout throws
        // NullPointerException before the module is reached.
        return provideOkHttpClientForVideofarmService(module, readTimeoutSecProvider.get());
    }

    private NetworkModule_ProvideOkHttpClientForVideofarmServiceFactory(NetworkModule module, f_2<Long> readTimeoutSecProvider) {
        this.module = module;
        this.readTimeoutSecProvider = readTimeoutSecProvider;
    }

    public static NetworkModule_ProvideOkHttpClientForVideofarmServiceFactory create(NetworkModule module, f_2<Long> readTimeoutSecProvider) {
        return new NetworkModule_ProvideOkHttpClientForVideofarmServiceFactory(module, readTimeoutSecProvider);
    }

    public static OkHttpClient provideOkHttpClientForVideofarmService(NetworkModule module, long readTimeoutSec) {
        return e_2.checkNotNullFromProvides(module.provideOkHttpClientForVideofarmService(readTimeoutSec));
    }
}
