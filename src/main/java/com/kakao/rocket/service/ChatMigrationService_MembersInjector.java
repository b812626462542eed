/*
 * Sets the single DbManager field of ChatMigrationService for Dagger. The provider is stored at
 * construction, and injectMembers fetches one instance and assigns it through injectDb. The field
 * must therefore be non-private.
 */
package com.kakao.rocket.service;

import com.kakao.rocket.db.plusfriend.DbManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMigrationService_MembersInjector implements MembersInjector<ChatMigrationService> {
  private final Provider<DbManager> dbProvider;

  public ChatMigrationService_MembersInjector(Provider<DbManager> dbProvider) {
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<ChatMigrationService> create(Provider<DbManager> dbProvider) {
    return new ChatMigrationService_MembersInjector(dbProvider);
  }

  public static void injectDb(ChatMigrationService instance, DbManager db) {
    instance.db = db;
  }

  @Override
  public void injectMembers(ChatMigrationService module) {
    injectDb(module, dbProvider.get());
  }
}
