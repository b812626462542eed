package com.kakao.rocket.feature.chatsetting.ui;

import android.content.Context;

import com.kakao.rocket.feature.chatsetting.data.ChatSettingRepository;

import inject.Factory2;
import inject.Provider2;

/**
 * Each get() makes a new ChatSettingViewModel, fetching the context and the repository from their
 * providers at that moment.
 */
public final class ChatSettingViewModel_Factory implements Factory2<ChatSettingViewModel> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ChatSettingRepository> repositoryProvider;

  private ChatSettingViewModel_Factory(Provider2<Context> contextProvider,
      Provider2<ChatSettingRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatSettingViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static ChatSettingViewModel_Factory create(Provider2<Context> contextProvider,
      Provider2<ChatSettingRepository> repositoryProvider) {
    return new ChatSettingViewModel_Factory(contextProvider, repositoryProvider);
  }

  /**
   * Static path for callers that already hold both values and need no providers.
   */
  public static ChatSettingViewModel newInstance(Context context,
      ChatSettingRepository repository) {
    return new ChatSettingViewModel(context, repository);
  }
}
