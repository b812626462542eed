package com.kakao.rocket.di;

import android.content.Context;

import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.util.SimpleEncryptor;

import inject.Factory2;
import inject.Preconditions;
import inject.Provider2;

import kotlinx.serialization.json.Json;

/**
 * Supplies AccountPreference from AppModule by combining a Context, a Json instance and a
 * SimpleEncryptor. Nothing is cached, so each get() resolves all three providers again.
 */
public final class AppModule_ProvideAccountPreferenceFactory implements Factory2<AccountPreference> {
  private final AppModule module;

  private final Provider2<Context> contextProvider;

  private final Provider2<Json> jsonProvider;

  private final Provider2<SimpleEncryptor> encryptorProvider;

  private AppModule_ProvideAccountPreferenceFactory(AppModule module,
      Provider2<Context> contextProvider, Provider2<Json> jsonProvider,
      Provider2<SimpleEncryptor> encryptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
    this.encryptorProvider = encryptorProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in the order Context,
   * Json, SimpleEncryptor. Any side effects of those providers happen in that order.
   */
  @Override
  public AccountPreference get() {
    return provideAccountPreference(module, contextProvider.get(), jsonProvider.get(), encryptorProvider.get());
  }

  public static AppModule_ProvideAccountPreferenceFactory create(AppModule module,
      Provider2<Context> contextProvider, Provider2<Json> jsonProvider,
      Provider2<SimpleEncryptor> encryptorProvider) {
    return new AppModule_ProvideAccountPreferenceFactory(module, contextProvider, jsonProvider, encryptorProvider);
  }

  public static AccountPreference provideAccountPreference(AppModule instance, Context context,
      Json json, SimpleEncryptor simpleEncryptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountPreference(context, json, simpleEncryptor));
  }
}
