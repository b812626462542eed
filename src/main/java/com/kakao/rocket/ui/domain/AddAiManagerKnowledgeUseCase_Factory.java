/*
 * Dagger factory for AddAiManagerKnowledgeUseCase. create wraps a provider of AiRepository, and
 * each get asks that provider for a repository and passes it to newInstance, which calls the use
 * case's constructor. newInstance can also be called directly with a repository obtained
 * elsewhere.
 */
package com.kakao.rocket.ui.domain;

import com.kakao.rocket.ui.data.AiRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddAiManagerKnowledgeUseCase_Factory implements Factory<AddAiManagerKnowledgeUseCase> {
  private final Provider<AiRepository> repositoryProvider;

  @Override
  public AddAiManagerKnowledgeUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  private AddAiManagerKnowledgeUseCase_Factory(Provider<AiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AddAiManagerKnowledgeUseCase_Factory create(Provider<AiRepository> repositoryProvider) {
    return new AddAiManagerKnowledgeUseCase_Factory(repositoryProvider);
  }

  public static AddAiManagerKnowledgeUseCase newInstance(AiRepository repository) {
    return new AddAiManagerKnowledgeUseCase(repository);
  }
}
