package com.kakao.rocket.chat;

import gg.b_2;
import gg.f_2;

/**
 * Builds ChatTrustInfoViewModel from a repository source; the constructor is private, so create is
 * the entry point.
 */
public final class ChatTrustInfoViewModel_Factory implements b_2<ChatTrustInfoViewModel> {
  private final f_2<ChatTrustInfoRepository> repositoryProvider;

  private ChatTrustInfoViewModel_Factory(f_2<ChatTrustInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatTrustInfoViewModel get() {
    // Each call returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static ChatTrustInfoViewModel_Factory create(
      f_2<ChatTrustInfoRepository> repositoryProvider) {
    return new ChatTrustInfoViewModel_Factory(repositoryProvider);
  }

  public static ChatTrustInfoViewModel newInstance(ChatTrustInfoRepository repository) {
    return new ChatTrustInfoViewModel(repository);
  }
}
