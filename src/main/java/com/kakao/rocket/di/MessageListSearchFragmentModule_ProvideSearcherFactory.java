/*
 * Produces a Searcher from the message list search module, feeding it a RocketApi from
 * apiProvider. It binds the same Searcher type as the chat room list search factory but calls a
 * different module. Each get() call queries the provider and the module afresh, and a null result
 * raises a NullPointerException.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.search.Searcher;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageListSearchFragmentModule_ProvideSearcherFactory implements Factory<Searcher> {
  private final MessageListSearchFragmentModule module;

  private final Provider<RocketApi> apiProvider;

  public MessageListSearchFragmentModule_ProvideSearcherFactory(
      MessageListSearchFragmentModule module, Provider<RocketApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public Searcher get() {
    return provideSearcher(module, apiProvider.get());
  }

  public static MessageListSearchFragmentModule_ProvideSearcherFactory create(
      MessageListSearchFragmentModule module, Provider<RocketApi> apiProvider) {
    return new MessageListSearchFragmentModule_ProvideSearcherFactory(module, apiProvider);
  }

  /**
   * Takes an already resolved RocketApi and applies the same null check.
   */
  public static Searcher provideSearcher(MessageListSearchFragmentModule module, RocketApi api) {
    return Preconditions.checkNotNullFromProvides(module.provideSearcher(api));
  }
}
