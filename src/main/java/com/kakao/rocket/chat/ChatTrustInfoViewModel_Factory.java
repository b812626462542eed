/*
 * Builds ChatTrustInfoViewModel for Dagger. The factory keeps the ChatTrustInfoRepository provider
 * passed to create, and each get resolves a repository and passes it to newInstance, giving a new
 * view model per call.
 */
package com.kakao.rocket.chat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatTrustInfoViewModel_Factory implements Factory<ChatTrustInfoViewModel> {
  private final Provider<ChatTrustInfoRepository> repositoryProvider;

  private ChatTrustInfoViewModel_Factory(Provider<ChatTrustInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatTrustInfoViewModel get() {
    // The repository is looked up on every call rather than cached in the factory.
    return newInstance(repositoryProvider.get());
  }

  public static ChatTrustInfoViewModel_Factory create(
      Provider<ChatTrustInfoRepository> repositoryProvider) {
    return new ChatTrustInfoViewModel_Factory(repositoryProvider);
  }

  public static ChatTrustInfoViewModel newInstance(ChatTrustInfoRepository repository) {
    return new ChatTrustInfoViewModel(repository);
  }
}
