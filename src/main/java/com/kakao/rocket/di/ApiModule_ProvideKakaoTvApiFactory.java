/*
 * Dagger factory that supplies KakaoTvApi. On each get call it obtains a Retrofit from its
 * provider and passes it to the module's provideKakaoTvApi method.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.KakaoTvApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideKakaoTvApiFactory implements Factory<KakaoTvApi> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    private ApiModule_ProvideKakaoTvApiFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
        this.module = apiModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiModule_ProvideKakaoTvApiFactory create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideKakaoTvApiFactory(apiModule, retrofitProvider);
    }

    public static KakaoTvApi provideKakaoTvApi(ApiModule apiModule, Retrofit retrofit) {
        // A null result from the module method is rejected here, so consumers never receive a null
        // KakaoTvApi.
        return Preconditions.checkNotNullFromProvides(apiModule.provideKakaoTvApi(retrofit));
    }

    @Override
    public KakaoTvApi get() {
        // Each call asks the module again, after fetching a value from retrofitProvider.
        return provideKakaoTvApi(this.module, this.retrofitProvider.get());
    }
}
