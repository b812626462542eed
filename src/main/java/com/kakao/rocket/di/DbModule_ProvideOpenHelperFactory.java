/*
 * Creates the SupportSQLiteOpenHelper that the database factory consumes. It resolves the
 * Application and a SqlBrite from their providers and passes both to module.provideOpenHelper.
 * Both providers are queried on each get() call, and a null helper from the module raises a
 * NullPointerException.
 */
package com.kakao.rocket.di;

import android.app.Application;

import com.squareup.sqlbrite3.SqlBrite;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DbModule_ProvideOpenHelperFactory implements Factory<SupportSQLiteOpenHelper> {
  private final DbModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SqlBrite> sqlBriteProvider;

  public DbModule_ProvideOpenHelperFactory(DbModule module,
      Provider<Application> applicationProvider, Provider<SqlBrite> sqlBriteProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sqlBriteProvider = sqlBriteProvider;
  }

  @Override
  public SupportSQLiteOpenHelper get() {
    // The Application provider is resolved before the SqlBrite provider because of left-to-right
    // argument evaluation.
    return provideOpenHelper(module, applicationProvider.get(), sqlBriteProvider.get());
  }

  public static DbModule_ProvideOpenHelperFactory create(DbModule module,
      Provider<Application> applicationProvider, Provider<SqlBrite> sqlBriteProvider) {
    return new DbModule_ProvideOpenHelperFactory(module, applicationProvider, sqlBriteProvider);
  }

  /**
   * Static form for callers that already hold both dependencies; the null check still applies.
   */
  public static SupportSQLiteOpenHelper provideOpenHelper(DbModule module, Application application,
      SqlBrite sqlBrite) {
    return Preconditions.checkNotNullFromProvides(module.provideOpenHelper(application, sqlBrite));
  }
}
