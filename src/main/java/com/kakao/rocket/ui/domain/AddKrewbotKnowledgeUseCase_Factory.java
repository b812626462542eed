/*
 * Builds AddKrewbotKnowledgeUseCase objects for Dagger by passing the AiRepository from its one
 * Provider into the use case's constructor.
 */
package com.kakao.rocket.ui.domain;

import com.kakao.rocket.ui.data.AiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * A factory for creating {@code AddKrewbotKnowledgeUseCase} instances.
 */
public final class AddKrewbotKnowledgeUseCase_Factory implements Factory<AddKrewbotKnowledgeUseCase> {
  private final Provider<AiRepository> repositoryProvider;

  public AddKrewbotKnowledgeUseCase_Factory(Provider<AiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddKrewbotKnowledgeUseCase get() {
    // Each get() fetches a repository and constructs a new use case; no instance is cached here.
    return newInstance(repositoryProvider.get());
  }

  public static AddKrewbotKnowledgeUseCase_Factory create(
      Provider<AiRepository> repositoryProvider) {
    return new AddKrewbotKnowledgeUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets callers construct the use case from an existing repository without any provider.
   */
  public static AddKrewbotKnowledgeUseCase newInstance(AiRepository repository) {
    return new AddKrewbotKnowledgeUseCase(repository);
  }
}
