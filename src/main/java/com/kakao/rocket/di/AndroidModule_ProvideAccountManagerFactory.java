/*
 * Supplies an AccountManager by pulling a Context from its provider and passing it to
 * AndroidModule.provideAccountManager. Instances come only from create, since the constructor is
 * private. get() keeps no cache, so each call asks the provider and the module again.
 */
package com.kakao.rocket.di;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  private AndroidModule_ProvideAccountManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideAccountManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideAccountManagerFactory(module, contextProvider);
  }

  /**
   * Static, so a caller that already holds a module and a Context can skip the factory object. A
   * null result from the module throws a NullPointerException instead of being returned.
   */
  public static AccountManager provideAccountManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager(context));
  }
}
