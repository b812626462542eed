package com.kakao.rocket.manager;

import com.kakao.rocket.api.RocketApi;

import di.Factory2;
import di.Provider2;

/**
 * Creates a ChatLogLoader and sets its single api field from the provider on each get().
 */
public final class ChatLogLoader_Factory implements Factory2<ChatLogLoader> {
  private final Provider2<RocketApi> apiProvider;

  @Override
  public ChatLogLoader get() {
    // The constructor runs before api is set.
    ChatLogLoader instance = newInstance();
    ChatLogLoader_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  private ChatLogLoader_Factory(Provider2<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static ChatLogLoader_Factory create(Provider2<RocketApi> apiProvider) {
    return new ChatLogLoader_Factory(apiProvider);
  }

  public static ChatLogLoader newInstance() {
    return new ChatLogLoader();
  }
}
