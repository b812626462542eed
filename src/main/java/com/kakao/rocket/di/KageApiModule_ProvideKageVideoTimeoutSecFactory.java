/*
 * Exposes the Kage video timeout in seconds from KageApiModule as a boxed Long for injection.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;

public final class KageApiModule_ProvideKageVideoTimeoutSecFactory implements Factory<Long> {
  private final KageApiModule module;

  private KageApiModule_ProvideKageVideoTimeoutSecFactory(KageApiModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    // The primitive long from the module is autoboxed here, and no null check is needed because a
    // primitive can never be null.
    return provideKageVideoTimeoutSec(module);
  }

  public static KageApiModule_ProvideKageVideoTimeoutSecFactory create(KageApiModule module) {
    return new KageApiModule_ProvideKageVideoTimeoutSecFactory(module);
  }

  /**
   * Proxies {@link KageApiModule#provideKageVideoTimeoutSec()}.
   */
  public static long provideKageVideoTimeoutSec(KageApiModule module) {
    return module.provideKageVideoTimeoutSec();
  }
}
