/*
 * Supplies a ClassLoader by taking a Context from its provider and delegating to
 * AndroidModule.provideClassLoader. The factory stores only the module and the provider, so each
 * get() call resolves the Context again and calls the module again.
 */
package com.kakao.rocket.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidModule_ProvideClassLoaderFactory implements Factory<ClassLoader> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  private AndroidModule_ProvideClassLoaderFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClassLoader get() {
    return provideClassLoader(module, contextProvider.get());
  }

  public static AndroidModule_ProvideClassLoaderFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideClassLoaderFactory(module, contextProvider);
  }

  /**
   * Rejects a null ClassLoader from the module with a NullPointerException rather than returning
   * it.
   */
  public static ClassLoader provideClassLoader(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideClassLoader(context));
  }
}
