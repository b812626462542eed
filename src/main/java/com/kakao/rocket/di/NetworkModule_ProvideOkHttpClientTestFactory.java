package com.kakao.rocket.di;

import gg.b_2;
import gg.e_2;
import gg.f_2;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Keeps no built client. Every get() fetches the interceptor and the timeout from their providers
 * and hands them to the module.
 */
public final class NetworkModule_ProvideOkHttpClientTestFactory implements b_2<OkHttpClient> {
    private final NetworkModule module;

    private final f_2<Interceptor> interProvider;

    private final f_2<Long> readTimeoutSecProvider;

    @Override
    public OkHttpClient get() {
        // Arguments are read left to right, interceptor before timeout. A null Long timeout fails
        // on unboxing with NullPointerException.
        return provideOkHttpClientTest(module, interProvider.get(), readTimeoutSecProvider.get());
    }

    private NetworkModule_ProvideOkHttpClientTestFactory(NetworkModule module,
            f_2<Interceptor> interProvider,
            f_2<Long> readTimeoutSecProvider) {
        this.module = module;
        this.interProvider = interProvider;
        this.readTimeoutSecProvider = readTimeoutSecProvider;
    }

    public static NetworkModule_ProvideOkHttpClientTestFactory create(NetworkModule module,
            f_2<Interceptor> interProvider,
            f_2<Long> readTimeoutSecProvider) {
        return new NetworkModule_ProvideOkHttpClientTestFactory(module, interProvider, readTimeoutSecProvider);
    }

    /**
     * Static form for callers that already hold both values and need no providers.
     */
    public static OkHttpClient provideOkHttpClientTest(NetworkModule module, Interceptor inter,
            long readTimeoutSec) {
        return e_2.checkNotNullFromProvides(module.provideOkHttpClientTest(inter, readTimeoutSec));
    }
}
