package com.kakao.rocket.di;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import inject.Factory2;
import inject.Preconditions;
import inject.Provider2;

/**
 * Supplies ApplicationInfo from the module, using a Context fetched from contextProvider on each
 * get(). Nothing is stored between calls.
 */
public final class AndroidModule_ProvideApplicationInfoFactory implements Factory2<ApplicationInfo> {
  private final AndroidModule module;

  private final Provider2<Context> contextProvider;

  private AndroidModule_ProvideApplicationInfoFactory(AndroidModule module,
      Provider2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationInfo get() {
    return provideApplicationInfo(module, contextProvider.get());
  }

  public static AndroidModule_ProvideApplicationInfoFactory create(AndroidModule module,
      Provider2<Context> contextProvider) {
    return new AndroidModule_ProvideApplicationInfoFactory(module, contextProvider);
  }

  /**
   * Static so a caller holding a Context can bypass the provider.
   */
  public static ApplicationInfo provideApplicationInfo(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationInfo(context));
  }
}
