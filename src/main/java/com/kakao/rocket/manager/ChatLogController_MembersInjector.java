/*
 * Fills the sendingLogManager and chatLogLoader fields of a ChatLogController built elsewhere.
 * injectMembers() pulls one value from each provider passed to create() and routes it through the
 * static setters. ChatLogController_Factory.get() uses the same setters after construction, so
 * both paths set the fields the same way.
 */
package com.kakao.rocket.manager;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ChatLogController_MembersInjector implements MembersInjector<ChatLogController> {
  private final Provider<SendingLogManager> sendingLogManagerProvider;

  private final Provider<ChatLogLoader> chatLogLoaderProvider;

  @Override
  public void injectMembers(ChatLogController instance) {
    // SendingLogManager is fetched and set first, then ChatLogLoader.
    injectSendingLogManager(instance, sendingLogManagerProvider.get());
    injectChatLogLoader(instance, chatLogLoaderProvider.get());
  }

  private ChatLogController_MembersInjector(Provider<SendingLogManager> sendingLogManagerProvider,
      Provider<ChatLogLoader> chatLogLoaderProvider) {
    this.sendingLogManagerProvider = sendingLogManagerProvider;
    this.chatLogLoaderProvider = chatLogLoaderProvider;
  }

  public static MembersInjector<ChatLogController> create(
      Provider<SendingLogManager> sendingLogManagerProvider,
      Provider<ChatLogLoader> chatLogLoaderProvider) {
    return new ChatLogController_MembersInjector(sendingLogManagerProvider, chatLogLoaderProvider);
  }

  /**
   * Plain field assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectChatLogLoader(ChatLogController instance, ChatLogLoader chatLogLoader) {
    instance.chatLogLoader = chatLogLoader;
  }

  public static void injectSendingLogManager(ChatLogController instance,
      SendingLogManager sendingLogManager) {
    instance.sendingLogManager = sendingLogManager;
  }
}
