/*
 * Dagger factory that creates the KakaoTv OkHttpClient by calling the network module's
 * provideKakaoTvOkHttpClient, which takes no other dependencies.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideKakaoTvOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private NetworkModule_ProvideKakaoTvOkHttpClientFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static NetworkModule_ProvideKakaoTvOkHttpClientFactory create(NetworkModule networkModule) {
        return new NetworkModule_ProvideKakaoTvOkHttpClientFactory(networkModule);
    }

    public static OkHttpClient provideKakaoTvOkHttpClient(NetworkModule networkModule) {
        // The module's result is checked for null before it is returned, and each get call invokes
        // the module again.
        return Preconditions.checkNotNullFromProvides(networkModule.provideKakaoTvOkHttpClient());
    }

    @Override
    public OkHttpClient get() {
        return provideKakaoTvOkHttpClient(this.module);
    }
}
