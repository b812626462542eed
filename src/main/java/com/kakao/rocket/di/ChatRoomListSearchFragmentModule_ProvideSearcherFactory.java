/*
 * Produces a Searcher for injection from the chat room list search module. It pulls a RocketApi
 * from its provider and hands it to module.provideSearcher. Each get() call resolves the provider
 * again and runs the module method again, with nothing cached here.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.search.Searcher;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatRoomListSearchFragmentModule_ProvideSearcherFactory implements Factory<Searcher> {
  private final ChatRoomListSearchFragmentModule module;

  private final Provider<RocketApi> apiProvider;

  public ChatRoomListSearchFragmentModule_ProvideSearcherFactory(
      ChatRoomListSearchFragmentModule module, Provider<RocketApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public Searcher get() {
    return provideSearcher(module, apiProvider.get());
  }

  public static ChatRoomListSearchFragmentModule_ProvideSearcherFactory create(
      ChatRoomListSearchFragmentModule module, Provider<RocketApi> apiProvider) {
    return new ChatRoomListSearchFragmentModule_ProvideSearcherFactory(module, apiProvider);
  }

  /**
   * Static entry point that takes an already resolved RocketApi, bypassing the provider. It fails
   * with a NullPointerException if the module yields null.
   */
  public static Searcher provideSearcher(ChatRoomListSearchFragmentModule module, RocketApi api) {
    return Preconditions.checkNotNullFromProvides(module.provideSearcher(api));
  }
}
