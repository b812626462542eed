package com.kakao.rocket.ui.domain;

import com.kakao.rocket.ui.data.AiRepository;

import inject.Factory2;
import inject.Provider2;

/**
 * Builds a new AddAiManagerKnowledgeUseCase on every get call, taking the AiRepository from the
 * provider each time. No instance is kept here.
 */
public final class AddAiManagerKnowledgeUseCase_Factory implements Factory2<AddAiManagerKnowledgeUseCase> {
  private final Provider2<AiRepository> repositoryProvider;

  @Override
  public AddAiManagerKnowledgeUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  private AddAiManagerKnowledgeUseCase_Factory(Provider2<AiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AddAiManagerKnowledgeUseCase_Factory create(Provider2<AiRepository> repositoryProvider) {
    return new AddAiManagerKnowledgeUseCase_Factory(repositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build one without a provider.
   */
  public static AddAiManagerKnowledgeUseCase newInstance(AiRepository repository) {
    return new AddAiManagerKnowledgeUseCase(repository);
  }
}
