/*
 * Builds a ChatDbController from a BriteDatabase. It takes the database from dbProvider and calls
 * module.provideChatDbController with it. Each get() call resolves the provider and calls the
 * module anew, and a null from the module becomes a NullPointerException.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.db.plusfriend.ChatDbController;
import com.squareup.sqlbrite3.BriteDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideChatDbControllerFactory implements Factory<ChatDbController> {
  private final DbModule module;

  private final Provider<BriteDatabase> dbProvider;

  public DbModule_ProvideChatDbControllerFactory(DbModule module, Provider<BriteDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ChatDbController get() {
    return provideChatDbController(module, dbProvider.get());
  }

  public static DbModule_ProvideChatDbControllerFactory create(DbModule module,
      Provider<BriteDatabase> dbProvider) {
    return new DbModule_ProvideChatDbControllerFactory(module, dbProvider);
  }

  /**
   * Shared by get() and by callers that already hold a database.
   */
  public static ChatDbController provideChatDbController(DbModule module, BriteDatabase db) {
    return Preconditions.checkNotNullFromProvides(module.provideChatDbController(db));
  }
}
