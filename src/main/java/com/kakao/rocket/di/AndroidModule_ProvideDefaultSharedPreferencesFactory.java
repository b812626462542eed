/*
 * Supplies the default SharedPreferences: get() fetches a Context from its provider and calls
 * AndroidModule.provideDefaultSharedPreferences through the static helper. The factory is built
 * only by create and stores just the module and the provider, so each get() repeats the lookup and
 * the module call.
 */
package com.kakao.rocket.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidModule_ProvideDefaultSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  private AndroidModule_ProvideDefaultSharedPreferencesFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideDefaultSharedPreferences(module, contextProvider.get());
  }

  public static AndroidModule_ProvideDefaultSharedPreferencesFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideDefaultSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * A null from the module is not passed on: checkNotNullFromProvides throws a
   * NullPointerException.
   */
  public static SharedPreferences provideDefaultSharedPreferences(AndroidModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultSharedPreferences(context));
  }
}
