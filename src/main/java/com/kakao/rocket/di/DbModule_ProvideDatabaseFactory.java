/*
 * Creates the BriteDatabase that the controller factories in this package consume. It combines a
 * SqlBrite from one provider with a SupportSQLiteOpenHelper from another and passes both to
 * module.provideDatabase. The providers are resolved on each get() call, and a null database from
 * the module is rejected.
 */
package com.kakao.rocket.di;

import com.squareup.sqlbrite3.BriteDatabase;
import com.squareup.sqlbrite3.SqlBrite;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DbModule_ProvideDatabaseFactory implements Factory<BriteDatabase> {
  private final DbModule module;

  private final Provider<SqlBrite> sqlBriteProvider;

  private final Provider<SupportSQLiteOpenHelper> helperProvider;

  public DbModule_ProvideDatabaseFactory(DbModule module, Provider<SqlBrite> sqlBriteProvider,
      Provider<SupportSQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.sqlBriteProvider = sqlBriteProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public BriteDatabase get() {
    // Java evaluates the arguments left to right, so the SqlBrite provider is queried before the
    // open helper provider.
    return provideDatabase(module, sqlBriteProvider.get(), helperProvider.get());
  }

  public static DbModule_ProvideDatabaseFactory create(DbModule module,
      Provider<SqlBrite> sqlBriteProvider, Provider<SupportSQLiteOpenHelper> helperProvider) {
    return new DbModule_ProvideDatabaseFactory(module, sqlBriteProvider, helperProvider);
  }

  /**
   * Fails with a NullPointerException if the module returns null, so the result is never null.
   */
  public static BriteDatabase provideDatabase(DbModule module, SqlBrite sqlBrite,
      SupportSQLiteOpenHelper helper) {
    return Preconditions.checkNotNullFromProvides(module.provideDatabase(sqlBrite, helper));
  }
}
