/*
 * Supplies the service timeout in seconds, as returned by ApiModule.provideServiceTimeoutSec, with
 * no dependencies of its own.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;

public final class ApiModule_ProvideServiceTimeoutSecFactory implements Factory<Long> {
  private final ApiModule module;

  private ApiModule_ProvideServiceTimeoutSecFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provideServiceTimeoutSec(module);
  }

  public static ApiModule_ProvideServiceTimeoutSecFactory create(ApiModule module) {
    return new ApiModule_ProvideServiceTimeoutSecFactory(module);
  }

  /**
   * Returns a primitive long, so no null check is needed; get() autoboxes it to Long.
   */
  public static long provideServiceTimeoutSec(ApiModule instance) {
    return instance.provideServiceTimeoutSec();
  }
}
