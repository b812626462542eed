/*
 * Produces the BackupManager binding for ChatRoomActivityModule. Each get() takes a
 * PlusFriendService and a ChatLogLoader from their providers, hands them to the module method, and
 * checks that the result is not null.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.manager.BackupManager;
import com.kakao.rocket.manager.ChatLogLoader;
import com.kakao.rocket.service.PlusFriendService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRoomActivityModule_ProvideBackupManagerFactory implements Factory<BackupManager> {
  private final ChatRoomActivityModule module;

  /**
   * Held as a Provider so the service is looked up on each get() rather than captured once at
   * construction.
   */
  private final Provider<PlusFriendService> plusfriendServiceProvider;

  private final Provider<ChatLogLoader> chatLogLoaderProvider;

  public ChatRoomActivityModule_ProvideBackupManagerFactory(ChatRoomActivityModule module,
      Provider<PlusFriendService> plusfriendServiceProvider,
      Provider<ChatLogLoader> chatLogLoaderProvider) {
    this.module = module;
    this.plusfriendServiceProvider = plusfriendServiceProvider;
    this.chatLogLoaderProvider = chatLogLoaderProvider;
  }

  @Override
  public BackupManager get() {
    // Nothing is cached here, so two get() calls invoke provideBackupManager twice.
    return provideBackupManager(module, plusfriendServiceProvider.get(), chatLogLoaderProvider.get());
  }

  public static ChatRoomActivityModule_ProvideBackupManagerFactory create(
      ChatRoomActivityModule module, Provider<PlusFriendService> plusfriendServiceProvider,
      Provider<ChatLogLoader> chatLogLoaderProvider) {
    return new ChatRoomActivityModule_ProvideBackupManagerFactory(module, plusfriendServiceProvider, chatLogLoaderProvider);
  }

  /**
   * Static so callers already holding the dependencies can obtain a BackupManager without a
   * factory instance.
   */
  public static BackupManager provideBackupManager(ChatRoomActivityModule instance,
      PlusFriendService plusfriendService, ChatLogLoader chatLogLoader) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackupManager(plusfriendService, chatLogLoader));
  }
}
