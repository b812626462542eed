/*
 * Builds a ChatLogDbController by passing the BriteDatabase from dbProvider to the module's
 * provideChatLogDbController method. get() repeats the provider lookup and the module call each
 * time it is invoked. A null controller from the module is turned into a NullPointerException
 * instead of being handed out.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.db.plusfriend.ChatLogDbController;
import com.squareup.sqlbrite3.BriteDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideChatLogDbControllerFactory implements Factory<ChatLogDbController> {
  private final DbModule module;

  private final Provider<BriteDatabase> dbProvider;

  public DbModule_ProvideChatLogDbControllerFactory(DbModule module,
      Provider<BriteDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ChatLogDbController get() {
    return provideChatLogDbController(module, dbProvider.get());
  }

  public static DbModule_ProvideChatLogDbControllerFactory create(DbModule module,
      Provider<BriteDatabase> dbProvider) {
    return new DbModule_ProvideChatLogDbControllerFactory(module, dbProvider);
  }

  /**
   * Static so callers holding a resolved BriteDatabase can skip the provider.
   */
  public static ChatLogDbController provideChatLogDbController(DbModule module, BriteDatabase db) {
    return Preconditions.checkNotNullFromProvides(module.provideChatLogDbController(db));
  }
}
