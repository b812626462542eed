package com.kakao.rocket.di;

import com.kakao.rocket.api.KakaoTvApi;

import hf.b_2;
import hf.e_2;
import hf.f_2;

import retrofit2.Retrofit;

/**
 * Supplies KakaoTvApi, built by ApiModule from a Retrofit taken from retrofitProvider.
 */
public final class ApiModule_ProvideKakaoTvApiFactory implements b_2<KakaoTvApi> {
    private final ApiModule module;
    private final f_2<Retrofit> retrofitProvider;

    private ApiModule_ProvideKakaoTvApiFactory(ApiModule apiModule, f_2<Retrofit> retrofitProvider) {
        this.module = apiModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiModule_ProvideKakaoTvApiFactory create(ApiModule apiModule, f_2<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideKakaoTvApiFactory(apiModule, retrofitProvider);
    }

    public static KakaoTvApi provideKakaoTvApi(ApiModule apiModule, Retrofit retrofit) {
        return e_2.checkNotNullFromProvides(apiModule.provideKakaoTvApi(retrofit));
    }

    /**
     * Each get() asks retrofitProvider again and calls provideKakaoTvApi anew. Nothing is cached
     * in this factory.
     */
    @Override
    public KakaoTvApi get() {
        return provideKakaoTvApi(this.module, this.retrofitProvider.get());
    }
}
