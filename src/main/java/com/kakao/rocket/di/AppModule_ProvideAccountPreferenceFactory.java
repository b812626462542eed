/*
 * Supplies an AccountPreference built by AppModule.provideAccountPreference from three
 * dependencies: a Context, a kotlinx Json instance and a SimpleEncryptor. The factory stores one
 * provider for each and resolves all three on every get(), with nothing cached between calls.
 */
package com.kakao.rocket.di;

import android.content.Context;

import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.util.SimpleEncryptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class AppModule_ProvideAccountPreferenceFactory implements Factory<AccountPreference> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<SimpleEncryptor> encryptorProvider;

  private AppModule_ProvideAccountPreferenceFactory(AppModule module,
      Provider<Context> contextProvider, Provider<Json> jsonProvider,
      Provider<SimpleEncryptor> encryptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
    this.encryptorProvider = encryptorProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in the order Context, Json,
   * SimpleEncryptor. If the encryptor provider throws, the first two have already been resolved.
   */
  @Override
  public AccountPreference get() {
    return provideAccountPreference(module, contextProvider.get(), jsonProvider.get(), encryptorProvider.get());
  }

  public static AppModule_ProvideAccountPreferenceFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Json> jsonProvider,
      Provider<SimpleEncryptor> encryptorProvider) {
    return new AppModule_ProvideAccountPreferenceFactory(module, contextProvider, jsonProvider, encryptorProvider);
  }

  /**
   * A null AccountPreference from the module throws a NullPointerException.
   */
  public static AccountPreference provideAccountPreference(AppModule instance, Context context,
      Json json, SimpleEncryptor simpleEncryptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountPreference(context, json, simpleEncryptor));
  }
}
