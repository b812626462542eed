/*
 * Produces ChatLogLoader objects whose api field is filled after construction. get() calls
 * newInstance(), then passes one RocketApi from the stored provider to
 * ChatLogLoader_MembersInjector.injectApi. The provider is read on each get() call, not in
 * create().
 */
package com.kakao.rocket.manager;

import com.kakao.rocket.api.RocketApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatLogLoader_Factory implements Factory<ChatLogLoader> {
  private final Provider<RocketApi> apiProvider;

  @Override
  public ChatLogLoader get() {
    ChatLogLoader instance = newInstance();
    ChatLogLoader_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  private ChatLogLoader_Factory(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static ChatLogLoader_Factory create(Provider<RocketApi> apiProvider) {
    return new ChatLogLoader_Factory(apiProvider);
  }

  public static ChatLogLoader newInstance() {
    return new ChatLogLoader();
  }
}
