/*
 * Turns AppModule's provideHardware into a Factory<Hardware>. Both get() and the static
 * provideHardware reach the module method, and both fail with NullPointerException on a null
 * result.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.model.Hardware;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideHardwareFactory implements Factory<Hardware> {
  private final AppModule module;

  public AppModule_ProvideHardwareFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Hardware get() {
    return provideHardware(module);
  }

  /**
   * Equivalent to the constructor, offered as a static entry point.
   */
  public static AppModule_ProvideHardwareFactory create(AppModule module) {
    return new AppModule_ProvideHardwareFactory(module);
  }

  public static Hardware provideHardware(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHardware());
  }
}
