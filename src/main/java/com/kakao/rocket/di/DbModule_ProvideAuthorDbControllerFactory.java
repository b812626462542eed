/*
 * Builds an AuthorDbController from a BriteDatabase. It draws the database from dbProvider and
 * passes it to the module's provideAuthorDbController method. Every get() call repeats both steps,
 * and a null result from the module is rejected rather than returned.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.db.plusfriend.AuthorDbController;
import com.squareup.sqlbrite3.BriteDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideAuthorDbControllerFactory implements Factory<AuthorDbController> {
  private final DbModule module;

  private final Provider<BriteDatabase> dbProvider;

  public DbModule_ProvideAuthorDbControllerFactory(DbModule module,
      Provider<BriteDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AuthorDbController get() {
    return provideAuthorDbController(module, dbProvider.get());
  }

  public static DbModule_ProvideAuthorDbControllerFactory create(DbModule module,
      Provider<BriteDatabase> dbProvider) {
    return new DbModule_ProvideAuthorDbControllerFactory(module, dbProvider);
  }

  /**
   * Usable directly when the caller already holds the BriteDatabase, which skips dbProvider.
   */
  public static AuthorDbController provideAuthorDbController(DbModule module, BriteDatabase db) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthorDbController(db));
  }
}
