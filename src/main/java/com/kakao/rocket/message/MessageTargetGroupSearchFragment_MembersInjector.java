/*
 * Puts a Searcher into the searcher field of a MessageTargetGroupSearchFragment through Dagger's
 * MembersInjector contract. There are two ways to use it: build an injector with create and call
 * injectMembers, or call the static injectSearcher with a fragment and Searcher you already have.
 */
package com.kakao.rocket.message;

import com.kakao.rocket.search.old.Searcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageTargetGroupSearchFragment_MembersInjector implements MembersInjector<MessageTargetGroupSearchFragment> {
  private final Provider<Searcher> searcherProvider;

  public MessageTargetGroupSearchFragment_MembersInjector(Provider<Searcher> searcherProvider) {
    this.searcherProvider = searcherProvider;
  }

  public static MembersInjector<MessageTargetGroupSearchFragment> create(Provider<Searcher> searcherProvider) {
    return new MessageTargetGroupSearchFragment_MembersInjector(searcherProvider);
  }

  @Override
  public void injectMembers(MessageTargetGroupSearchFragment instance) {
    // The provider is asked again on every injectMembers call, so whether repeated injections get
    // the same Searcher depends on how that provider is scoped.
    injectSearcher(instance, searcherProvider.get());
  }

  public static void injectSearcher(MessageTargetGroupSearchFragment instance, Searcher searcher) {
    instance.searcher = searcher;
  }
}
