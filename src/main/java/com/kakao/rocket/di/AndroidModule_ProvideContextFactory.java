package com.kakao.rocket.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the plain Context through AndroidModule. It stores only the module and the Context
 * provider, so each get() returns whatever the module gives for that call.
 */
public final class AndroidModule_ProvideContextFactory implements Factory<Context> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  private AndroidModule_ProvideContextFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, contextProvider.get());
  }

  public static AndroidModule_ProvideContextFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideContextFactory(module, contextProvider);
  }

  /**
   * Takes the Context as an argument, bypassing contextProvider.
   */
  public static Context provideContext(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext(context));
  }
}
