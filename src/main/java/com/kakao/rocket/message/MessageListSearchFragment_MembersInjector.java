/*
 * Supplies MessageListSearchFragment with its RocketApi and Searcher for Dagger. The two Providers
 * are kept from construction, and injectMembers takes one value from each and writes it straight
 * into the fragment's fields through the static inject methods. Other code can also call those
 * methods to set a single field.
 */
package com.kakao.rocket.message;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.search.Searcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageListSearchFragment_MembersInjector implements MembersInjector<MessageListSearchFragment> {
  private final Provider<RocketApi> rocketApiProvider;
  private final Provider<Searcher> searcherProvider;

  public MessageListSearchFragment_MembersInjector(
      Provider<RocketApi> rocketApiProvider,
      Provider<Searcher> searcherProvider) {
    this.rocketApiProvider = rocketApiProvider;
    this.searcherProvider = searcherProvider;
  }

  public static MembersInjector<MessageListSearchFragment> create(
      Provider<RocketApi> rocketApiProvider,
      Provider<Searcher> searcherProvider) {
    return new MessageListSearchFragment_MembersInjector(rocketApiProvider, searcherProvider);
  }

  public static void injectRocketApi(MessageListSearchFragment instance, RocketApi rocketApi) {
    instance.rocketApi = rocketApi;
  }

  public static void injectSearcher(MessageListSearchFragment instance, Searcher searcher) {
    instance.searcher = searcher;
  }

  @Override
  public void injectMembers(MessageListSearchFragment module) {
    // Each call asks the providers again, so the binding scope decides whether fragments share one
    // instance or each get a new one.
    injectRocketApi(module, rocketApiProvider.get());
    injectSearcher(module, searcherProvider.get());
  }
}
