package com.kakao.rocket.di;

import android.content.Context;
import android.content.SharedPreferences;

import inject.Factory2;
import inject.Preconditions;
import inject.Provider2;

/**
 * Supplies the default SharedPreferences from AndroidModule. Nothing is cached here; every get()
 * fetches a Context and calls provideDefaultSharedPreferences again.
 */
public final class AndroidModule_ProvideDefaultSharedPreferencesFactory implements Factory2<SharedPreferences> {
  private final AndroidModule module;

  private final Provider2<Context> contextProvider;

  private AndroidModule_ProvideDefaultSharedPreferencesFactory(AndroidModule module,
      Provider2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideDefaultSharedPreferences(module, contextProvider.get());
  }

  public static AndroidModule_ProvideDefaultSharedPreferencesFactory create(AndroidModule module,
      Provider2<Context> contextProvider) {
    return new AndroidModule_ProvideDefaultSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Static so callers with a Context in hand need no provider. The module result passes through
   * checkNotNullFromProvides.
   */
  public static SharedPreferences provideDefaultSharedPreferences(AndroidModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultSharedPreferences(context));
  }
}
