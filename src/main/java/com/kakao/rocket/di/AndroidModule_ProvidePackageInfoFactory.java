package com.kakao.rocket.di;

import android.content.Context;
import android.content.pm.PackageInfo;

import inject.Factory2;
import inject.Preconditions;
import inject.Provider2;

/**
 * Supplies PackageInfo from AndroidModule, resolving a Context from contextProvider on every
 * get(). The factory keeps no copy.
 */
public final class AndroidModule_ProvidePackageInfoFactory implements Factory2<PackageInfo> {
  private final AndroidModule module;

  private final Provider2<Context> contextProvider;

  private AndroidModule_ProvidePackageInfoFactory(AndroidModule module,
      Provider2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageInfo get() {
    return providePackageInfo(module, contextProvider.get());
  }

  public static AndroidModule_ProvidePackageInfoFactory create(AndroidModule module,
      Provider2<Context> contextProvider) {
    return new AndroidModule_ProvidePackageInfoFactory(module, contextProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a Context.
   */
  public static PackageInfo providePackageInfo(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePackageInfo(context));
  }
}
