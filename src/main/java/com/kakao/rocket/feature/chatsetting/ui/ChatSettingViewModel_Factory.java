/*
 * Supplies ChatSettingViewModel objects for Dagger from a Context provider and a
 * ChatSettingRepository provider. create() only wraps the two providers. Each get() pulls one
 * value from each and hands them to newInstance(), which calls the constructor, so tests or other
 * code holding both values can skip the providers.
 */
package com.kakao.rocket.feature.chatsetting.ui;

import android.content.Context;

import com.kakao.rocket.feature.chatsetting.data.ChatSettingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSettingViewModel_Factory implements Factory<ChatSettingViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatSettingRepository> repositoryProvider;

  private ChatSettingViewModel_Factory(Provider<Context> contextProvider,
      Provider<ChatSettingRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatSettingViewModel get() {
    // Every call gives a new view model and a fresh lookup of both dependencies.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static ChatSettingViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ChatSettingRepository> repositoryProvider) {
    return new ChatSettingViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static ChatSettingViewModel newInstance(Context context,
      ChatSettingRepository repository) {
    return new ChatSettingViewModel(context, repository);
  }
}
