package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.manager.TargetCountriesManager;

import d5.c_2;
import d5.e_2;

import javax.inject.Provider;

/**
 * Holds no result; each get() builds a new TargetCountriesManager unless an outer scope caches it.
 */
public final class AppModule_ProvideTargetCountriesManagerFactory implements c_2<TargetCountriesManager> {
  private final AppModule module;

  private final Provider<RocketApi> apiProvider;

  public AppModule_ProvideTargetCountriesManagerFactory(AppModule module,
      Provider<RocketApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public TargetCountriesManager get() {
    // RocketApi is fetched lazily from its provider on every call.
    return provideTargetCountriesManager(module, apiProvider.get());
  }

  public static AppModule_ProvideTargetCountriesManagerFactory create(AppModule module,
      Provider<RocketApi> apiProvider) {
    return new AppModule_ProvideTargetCountriesManagerFactory(module, apiProvider);
  }

  /**
   * Usable directly without a factory instance; the module's result is passed through
   * e_2.checkNotNullFromProvides.
   */
  public static TargetCountriesManager provideTargetCountriesManager(AppModule instance,
      RocketApi api) {
    return e_2.checkNotNullFromProvides(instance.provideTargetCountriesManager(api));
  }
}
