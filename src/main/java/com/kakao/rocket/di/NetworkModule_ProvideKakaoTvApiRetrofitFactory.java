/*
 * Dagger factory that builds the Retrofit instance for the KakaoTv API. It takes an OkHttpClient
 * from its provider and passes it to the network module's provideKakaoTvApiRetrofit method.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideKakaoTvApiRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    private NetworkModule_ProvideKakaoTvApiRetrofitFactory(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static NetworkModule_ProvideKakaoTvApiRetrofitFactory create(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkModule_ProvideKakaoTvApiRetrofitFactory(networkModule, okHttpClientProvider);
    }

    public static Retrofit provideKakaoTvApiRetrofit(NetworkModule networkModule, OkHttpClient okHttpClient) {
        // checkNotNullFromProvides throws if the module returns null, which keeps null out of the
        // graph.
        return Preconditions.checkNotNullFromProvides(networkModule.provideKakaoTvApiRetrofit(okHttpClient));
    }

    @Override
    public Retrofit get() {
        // On every get, the client is resolved from okHttpClientProvider before the module is
        // called.
        return provideKakaoTvApiRetrofit(this.module, this.okHttpClientProvider.get());
    }
}
