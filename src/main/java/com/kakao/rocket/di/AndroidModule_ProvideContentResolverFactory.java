/*
 * Supplies a ContentResolver by asking the Context provider for a Context and forwarding it to
 * AndroidModule.provideContentResolver. Only create builds instances, and the factory caches
 * nothing, so any sharing of one ContentResolver is up to the module.
 */
package com.kakao.rocket.di;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  private AndroidModule_ProvideContentResolverFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(module, contextProvider.get());
  }

  public static AndroidModule_ProvideContentResolverFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideContentResolverFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides turns a null module result into a NullPointerException here, rather
   * than later where the value is used.
   */
  public static ContentResolver provideContentResolver(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver(context));
  }
}
