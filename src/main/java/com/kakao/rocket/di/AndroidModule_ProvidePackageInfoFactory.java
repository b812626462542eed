/*
 * Supplies a PackageInfo: get() resolves a Context and hands it, with the module, to
 * providePackageInfo, which calls AndroidModule.providePackageInfo. create is the only
 * construction path, and nothing is cached, so each get() asks the module again.
 */
package com.kakao.rocket.di;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidModule_ProvidePackageInfoFactory implements Factory<PackageInfo> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  private AndroidModule_ProvidePackageInfoFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageInfo get() {
    return providePackageInfo(module, contextProvider.get());
  }

  public static AndroidModule_ProvidePackageInfoFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvidePackageInfoFactory(module, contextProvider);
  }

  /**
   * The result is checked for null, and a null PackageInfo throws a NullPointerException rather
   * than being injected.
   */
  public static PackageInfo providePackageInfo(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePackageInfo(context));
  }
}
