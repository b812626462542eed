/*
 * Produces a TargetCountriesManager on request. get() fetches a RocketApi from apiProvider and
 * passes it to AppModule's provideTargetCountriesManager. Nothing is stored between calls, so
 * three get() calls yield three module invocations and three api lookups.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.manager.TargetCountriesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTargetCountriesManagerFactory implements Factory<TargetCountriesManager> {
  /**
   * Set once in the constructor; every get() call delegates to this same module instance.
   */
  private final AppModule module;

  private final Provider<RocketApi> apiProvider;

  public AppModule_ProvideTargetCountriesManagerFactory(AppModule module,
      Provider<RocketApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public TargetCountriesManager get() {
    // A null from the module raises an exception in the static helper rather than reaching the
    // caller.
    return provideTargetCountriesManager(module, apiProvider.get());
  }

  /**
   * Same result as the constructor, offered as a static creation method.
   */
  public static AppModule_ProvideTargetCountriesManagerFactory create(AppModule module,
      Provider<RocketApi> apiProvider) {
    return new AppModule_ProvideTargetCountriesManagerFactory(module, apiProvider);
  }

  /**
   * Usable directly without a factory instance; the module's result is passed through
   * Preconditions.checkNotNullFromProvides.
   */
  public static TargetCountriesManager provideTargetCountriesManager(AppModule instance,
      RocketApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideTargetCountriesManager(api));
  }
}
