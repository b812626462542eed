/*
 * Gives ChatRoomListSearchFragment its RocketApi and Searcher fields for Dagger. create and the
 * constructor only store the providers. Nothing is fetched until injectMembers runs, which gets
 * one value per provider and assigns it through the static setters.
 */
package com.kakao.rocket.search.chatroomlist;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.search.Searcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRoomListSearchFragment_MembersInjector implements MembersInjector<ChatRoomListSearchFragment> {
  private final Provider<RocketApi> rocketApiProvider;
  private final Provider<Searcher> searcherProvider;

  public ChatRoomListSearchFragment_MembersInjector(
      Provider<RocketApi> rocketApiProvider,
      Provider<Searcher> searcherProvider) {
    this.rocketApiProvider = rocketApiProvider;
    this.searcherProvider = searcherProvider;
  }

  public static MembersInjector<ChatRoomListSearchFragment> create(
      Provider<RocketApi> rocketApiProvider,
      Provider<Searcher> searcherProvider) {
    return new ChatRoomListSearchFragment_MembersInjector(rocketApiProvider, searcherProvider);
  }

  public static void injectRocketApi(ChatRoomListSearchFragment instance, RocketApi rocketApi) {
    instance.rocketApi = rocketApi;
  }

  public static void injectSearcher(ChatRoomListSearchFragment instance, Searcher searcher) {
    instance.searcher = searcher;
  }

  @Override
  public void injectMembers(ChatRoomListSearchFragment module) {
    // The fragment's fields stay unset until this runs, so code in the fragment that reads
    // rocketApi or searcher must run after injection.
    injectRocketApi(module, rocketApiProvider.get());
    injectSearcher(module, searcherProvider.get());
  }
}
