/*
 * Supplies a Retrofit instance by combining a Converter.Factory, an OkHttpClient and a service
 * host string through NetworkModule.provideServiceRetrofit. All three inputs come from Providers
 * that create() stores and get() resolves, and the static method gives the same non-null checked
 * result to callers that already hold the values.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideServiceRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<Converter.Factory> factoryProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Read only when get() runs, so no host string has to exist when the factory is constructed.
     */
    private final Provider<String> serviceHostProvider;

    @Override
    public Retrofit get() {
        // Resolves the converter factory, then the HTTP client, then the host, in argument order,
        // on every call.
        return provideServiceRetrofit(module, factoryProvider.get(), okHttpClientProvider.get(), serviceHostProvider.get());
    }

    private NetworkModule_ProvideServiceRetrofitFactory(NetworkModule module,
            Provider<Converter.Factory> factoryProvider, Provider<OkHttpClient> okHttpClientProvider,
            Provider<String> serviceHostProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.serviceHostProvider = serviceHostProvider;
    }

    public static NetworkModule_ProvideServiceRetrofitFactory create(NetworkModule module,
            Provider<Converter.Factory> factoryProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<String> serviceHostProvider) {
        return new NetworkModule_ProvideServiceRetrofitFactory(module, factoryProvider, okHttpClientProvider, serviceHostProvider);
    }

    public static Retrofit provideServiceRetrofit(NetworkModule module, Converter.Factory factory,
            OkHttpClient okHttpClient, String serviceHost) {
        return Preconditions.checkNotNullFromProvides(module.provideServiceRetrofit(factory, okHttpClient, serviceHost));
    }
}
