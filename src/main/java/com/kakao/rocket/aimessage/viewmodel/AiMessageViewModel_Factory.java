/*
 * Dagger factory for AiMessageViewModel: create stores a repository provider, and each get call
 * pulls a repository from it and passes it to newInstance. Every call therefore builds a new view
 * model.
 */
package com.kakao.rocket.aimessage.viewmodel;

import com.kakao.rocket.aimessage.data.AiMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AiMessageViewModel_Factory implements Factory<AiMessageViewModel> {
  private final Provider<AiMessageRepository> repositoryProvider;

  @Override
  public AiMessageViewModel get() {
    // The provider is resolved on every call, not once when the factory is built.
    return newInstance(repositoryProvider.get());
  }

  private AiMessageViewModel_Factory(Provider<AiMessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AiMessageViewModel_Factory create(
      Provider<AiMessageRepository> repositoryProvider) {
    return new AiMessageViewModel_Factory(repositoryProvider);
  }

  public static AiMessageViewModel newInstance(AiMessageRepository repository) {
    return new AiMessageViewModel(repository);
  }
}
