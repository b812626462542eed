/*
 * Builds a UserDbController by passing the BriteDatabase from dbProvider to
 * module.provideUserDbController. get() resolves the provider and calls the module on every
 * invocation. A null controller from the module becomes a NullPointerException rather than a
 * returned value.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.db.plusfriend.UserDbController;
import com.squareup.sqlbrite3.BriteDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideUserDbControllerFactory implements Factory<UserDbController> {
  private final DbModule module;

  private final Provider<BriteDatabase> dbProvider;

  public DbModule_ProvideUserDbControllerFactory(DbModule module,
      Provider<BriteDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserDbController get() {
    return provideUserDbController(module, dbProvider.get());
  }

  public static DbModule_ProvideUserDbControllerFactory create(DbModule module,
      Provider<BriteDatabase> dbProvider) {
    return new DbModule_ProvideUserDbControllerFactory(module, dbProvider);
  }

  /**
   * Static so callers that already hold a database can skip the provider.
   */
  public static UserDbController provideUserDbController(DbModule module, BriteDatabase db) {
    return Preconditions.checkNotNullFromProvides(module.provideUserDbController(db));
  }
}
