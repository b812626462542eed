/*
 * Injects a RocketApi into the api field of an existing ChatLogLoader. injectMembers() reads the
 * provider given to create() on every call, and the static injectApi() is shared with
 * ChatLogLoader_Factory, so both paths set the field the same way.
 */
package com.kakao.rocket.manager;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ChatLogLoader_MembersInjector implements MembersInjector<ChatLogLoader> {
  private final Provider<RocketApi> apiProvider;

  @Override
  public void injectMembers(ChatLogLoader instance) {
    injectApi(instance, apiProvider.get());
  }

  private ChatLogLoader_MembersInjector(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ChatLogLoader> create(Provider<RocketApi> apiProvider) {
    return new ChatLogLoader_MembersInjector(apiProvider);
  }

  public static void injectApi(ChatLogLoader instance, RocketApi api) {
    instance.api = api;
  }
}
