/*
 * Assembles a DbManager from a BriteDatabase and five database controllers. Each dependency comes
 * from its own provider. get() resolves all six in declaration order and passes them to
 * module.provideDbManager, which fixes the argument order. The controller types are the same ones
 * built by the sibling DbModule factories, each of which also takes a BriteDatabase. Every get()
 * call resolves every provider again and calls the module again; this class caches nothing, and a
 * null DbManager from the module raises a NullPointerException.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.db.plusfriend.AuthorDbController;
import com.kakao.rocket.db.plusfriend.ChatDbController;
import com.kakao.rocket.db.plusfriend.ChatLogDbController;
import com.kakao.rocket.db.plusfriend.DbManager;
import com.kakao.rocket.db.plusfriend.SendingChatLogDbController;
import com.kakao.rocket.db.plusfriend.UserDbController;
import com.squareup.sqlbrite3.BriteDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideDbManagerFactory implements Factory<DbManager> {
  private final DbModule module;

  /**
   * Supplies the database handed to the module alongside the controllers.
   */
  private final Provider<BriteDatabase> dbProvider;

  private final Provider<ChatLogDbController> chatLogDbControllerProvider;

  private final Provider<ChatDbController> chatDbControllerProvider;

  private final Provider<AuthorDbController> authorDbControllerProvider;

  private final Provider<SendingChatLogDbController> sendingChatLogDbControllerProvider;

  private final Provider<UserDbController> userDbControllerProvider;

  /**
   * The constructor only stores the providers. None of them is resolved until get() runs, so
   * building this factory triggers no database work.
   */
  public DbModule_ProvideDbManagerFactory(DbModule module, Provider<BriteDatabase> dbProvider,
      Provider<ChatLogDbController> chatLogDbControllerProvider,
      Provider<ChatDbController> chatDbControllerProvider,
      Provider<AuthorDbController> authorDbControllerProvider,
      Provider<SendingChatLogDbController> sendingChatLogDbControllerProvider,
      Provider<UserDbController> userDbControllerProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.chatLogDbControllerProvider = chatLogDbControllerProvider;
    this.chatDbControllerProvider = chatDbControllerProvider;
    this.authorDbControllerProvider = authorDbControllerProvider;
    this.sendingChatLogDbControllerProvider = sendingChatLogDbControllerProvider;
    this.userDbControllerProvider = userDbControllerProvider;
  }

  @Override
  public DbManager get() {
    // Arguments are evaluated left to right, so the order is database, chat log, chat, author,
    // sending chat log, then user controller. That order must match the parameter list of
    // provideDbManager.
    return provideDbManager(module, dbProvider.get(), chatLogDbControllerProvider.get(), chatDbControllerProvider.get(), authorDbControllerProvider.get(), sendingChatLogDbControllerProvider.get(), userDbControllerProvider.get());
  }

  public static DbModule_ProvideDbManagerFactory create(DbModule module,
      Provider<BriteDatabase> dbProvider, Provider<ChatLogDbController> chatLogDbControllerProvider,
      Provider<ChatDbController> chatDbControllerProvider,
      Provider<AuthorDbController> authorDbControllerProvider,
      Provider<SendingChatLogDbController> sendingChatLogDbControllerProvider,
      Provider<UserDbController> userDbControllerProvider) {
    return new DbModule_ProvideDbManagerFactory(module, dbProvider, chatLogDbControllerProvider, chatDbControllerProvider, authorDbControllerProvider, sendingChatLogDbControllerProvider, userDbControllerProvider);
  }

  /**
   * Callers that already have all six instances can call this directly. It forwards them unchanged
   * to the module and rejects a null return.
   */
  public static DbManager provideDbManager(DbModule module, BriteDatabase db,
      ChatLogDbController chatLogDbController, ChatDbController chatDbController,
      AuthorDbController authorDbController,
      SendingChatLogDbController sendingChatLogDbController, UserDbController userDbController) {
    return Preconditions.checkNotNullFromProvides(module.provideDbManager(db, chatLogDbController, chatDbController, authorDbController, sendingChatLogDbController, userDbController));
  }
}
