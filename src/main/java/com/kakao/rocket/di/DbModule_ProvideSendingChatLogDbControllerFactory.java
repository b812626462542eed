/*
 * Builds a SendingChatLogDbController from two inputs: the BriteDatabase and an AccountPreference.
 * Unlike the single-dependency controller factories here, it therefore needs two providers. get()
 * resolves the database first, then the preference, and passes both to
 * module.provideSendingChatLogDbController. Each call repeats this, and a null controller from the
 * module is rejected with a NullPointerException.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.db.plusfriend.SendingChatLogDbController;
import com.kakao.rocket.preference.AccountPreference;
import com.squareup.sqlbrite3.BriteDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideSendingChatLogDbControllerFactory implements Factory<SendingChatLogDbController> {
  private final DbModule module;

  private final Provider<BriteDatabase> dbProvider;

  /**
   * Supplies the AccountPreference that the module receives together with the database.
   */
  private final Provider<AccountPreference> accountPreferenceProvider;

  public DbModule_ProvideSendingChatLogDbControllerFactory(DbModule module,
      Provider<BriteDatabase> dbProvider, Provider<AccountPreference> accountPreferenceProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
  }

  @Override
  public SendingChatLogDbController get() {
    return provideSendingChatLogDbController(module, dbProvider.get(), accountPreferenceProvider.get());
  }

  public static DbModule_ProvideSendingChatLogDbControllerFactory create(DbModule module,
      Provider<BriteDatabase> dbProvider, Provider<AccountPreference> accountPreferenceProvider) {
    return new DbModule_ProvideSendingChatLogDbControllerFactory(module, dbProvider, accountPreferenceProvider);
  }

  /**
   * Direct entry point when both arguments are already resolved; the argument order is database,
   * then preference.
   */
  public static SendingChatLogDbController provideSendingChatLogDbController(DbModule module,
      BriteDatabase db, AccountPreference accountPreference) {
    return Preconditions.checkNotNullFromProvides(module.provideSendingChatLogDbController(db, accountPreference));
  }
}
