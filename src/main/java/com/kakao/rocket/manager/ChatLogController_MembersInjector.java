package com.kakao.rocket.manager;

import dagger.MembersInjector;

import di.Provider2;

/**
 * Sets sendingLogManager and chatLogLoader on an existing ChatLogController. Calling injectMembers
 * again replaces both with whatever the providers return at that time.
 */
public final class ChatLogController_MembersInjector implements MembersInjector<ChatLogController> {
  private final Provider2<SendingLogManager> sendingLogManagerProvider;

  private final Provider2<ChatLogLoader> chatLogLoaderProvider;

  @Override
  public void injectMembers(ChatLogController instance) {
    injectSendingLogManager(instance, sendingLogManagerProvider.get());
    injectChatLogLoader(instance, chatLogLoaderProvider.get());
  }

  private ChatLogController_MembersInjector(Provider2<SendingLogManager> sendingLogManagerProvider,
      Provider2<ChatLogLoader> chatLogLoaderProvider) {
    this.sendingLogManagerProvider = sendingLogManagerProvider;
    this.chatLogLoaderProvider = chatLogLoaderProvider;
  }

  public static MembersInjector<ChatLogController> create(
      Provider2<SendingLogManager> sendingLogManagerProvider,
      Provider2<ChatLogLoader> chatLogLoaderProvider) {
    return new ChatLogController_MembersInjector(sendingLogManagerProvider, chatLogLoaderProvider);
  }

  /**
   * Plain field write with no check, so a null argument leaves the field null.
   */
  public static void injectChatLogLoader(ChatLogController instance, ChatLogLoader chatLogLoader) {
    instance.chatLogLoader = chatLogLoader;
  }

  public static void injectSendingLogManager(ChatLogController instance,
      SendingLogManager sendingLogManager) {
    instance.sendingLogManager = sendingLogManager;
  }
}
