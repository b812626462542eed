/*
 * Creates the SqlBrite instance from the module alone, with no other dependencies. get() calls
 * module.provideSqlBrite each time and rejects a null result.
 */
package com.kakao.rocket.di;

import com.squareup.sqlbrite3.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideSqlBriteFactory implements Factory<SqlBrite> {
  private final DbModule module;

  public DbModule_ProvideSqlBriteFactory(DbModule module) {
    this.module = module;
  }

  @Override
  public SqlBrite get() {
    return provideSqlBrite(module);
  }

  public static DbModule_ProvideSqlBriteFactory create(DbModule module) {
    return new DbModule_ProvideSqlBriteFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static SqlBrite provideSqlBrite(DbModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSqlBrite());
  }
}
