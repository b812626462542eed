/*
 * Creates ChatLogController objects. get() builds one with the no-arg constructor, then assigns a
 * SendingLogManager and a ChatLogLoader taken from the stored providers via
 * ChatLogController_MembersInjector. create() is the only way to obtain the factory, and the
 * providers are read only inside get(), so each get() call asks both of them again.
 */
package com.kakao.rocket.manager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatLogController_Factory implements Factory<ChatLogController> {
  private final Provider<SendingLogManager> sendingLogManagerProvider;

  private final Provider<ChatLogLoader> chatLogLoaderProvider;

  @Override
  public ChatLogController get() {
    ChatLogController instance = newInstance();
    ChatLogController_MembersInjector.injectSendingLogManager(instance, sendingLogManagerProvider.get());
    ChatLogController_MembersInjector.injectChatLogLoader(instance, chatLogLoaderProvider.get());
    return instance;
  }

  private ChatLogController_Factory(Provider<SendingLogManager> sendingLogManagerProvider,
      Provider<ChatLogLoader> chatLogLoaderProvider) {
    this.sendingLogManagerProvider = sendingLogManagerProvider;
    this.chatLogLoaderProvider = chatLogLoaderProvider;
  }

  public static ChatLogController_Factory create(
      Provider<SendingLogManager> sendingLogManagerProvider,
      Provider<ChatLogLoader> chatLogLoaderProvider) {
    return new ChatLogController_Factory(sendingLogManagerProvider, chatLogLoaderProvider);
  }

  /**
   * Returns a bare instance with both fields unset; a caller that skips get() must inject the
   * fields itself.
   */
  public static ChatLogController newInstance() {
    return new ChatLogController();
  }
}
