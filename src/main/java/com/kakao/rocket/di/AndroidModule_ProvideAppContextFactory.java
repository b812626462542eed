/*
 * Adapts AndroidModule's provideAppContext to Dagger's Factory interface, so each get() asks the
 * module for a Context and rejects a null result.
 */
package com.kakao.rocket.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideAppContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvideAppContextFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static AndroidModule_ProvideAppContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvideAppContextFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static Context provideAppContext(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}
