/*
 * Supplies an ApplicationInfo by resolving a Context and handing it to
 * AndroidModule.provideApplicationInfo. The module and the Context provider are fixed at
 * construction through create. Nothing is cached here, so every get() repeats both the provider
 * lookup and the module call.
 */
package com.kakao.rocket.di;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidModule_ProvideApplicationInfoFactory implements Factory<ApplicationInfo> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  private AndroidModule_ProvideApplicationInfoFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationInfo get() {
    return provideApplicationInfo(module, contextProvider.get());
  }

  public static AndroidModule_ProvideApplicationInfoFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideApplicationInfoFactory(module, contextProvider);
  }

  /**
   * The module's return value passes through checkNotNullFromProvides, which throws a
   * NullPointerException if it is null, so callers never receive a null ApplicationInfo.
   */
  public static ApplicationInfo provideApplicationInfo(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationInfo(context));
  }
}
