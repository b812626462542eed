/*
 * Gives ChatOtherFileViewHolder its api field: injectMembers reads the single RocketApi Provider
 * each time it runs and stores the result through injectApi.
 */
package com.kakao.rocket.ui.chat.viewholder;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatOtherFileViewHolder_MembersInjector implements MembersInjector<ChatOtherFileViewHolder> {
  private final Provider<RocketApi> apiProvider;

  public ChatOtherFileViewHolder_MembersInjector(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ChatOtherFileViewHolder> create(Provider<RocketApi> apiProvider) {
    return new ChatOtherFileViewHolder_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ChatOtherFileViewHolder instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(ChatOtherFileViewHolder instance, RocketApi api) {
    // Plain assignment with no null check, so a null api from the provider is stored, and a null
    // instance throws NullPointerException here.
    instance.api = api;
  }
}
