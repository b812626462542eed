/*
 * Builds AddKrewbotKnowledgeViewModel by pairing a SavedStateHandle given at call time with an
 * AddKrewbotKnowledgeUseCase drawn from a provider.
 */
package com.kakao.rocket.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.ui.domain.AddKrewbotKnowledgeUseCase;

import javax.inject.Provider;

public final class AddKrewbotKnowledgeViewModel_Factory {
  private final Provider<AddKrewbotKnowledgeUseCase> addKrewbotKnowledgeUseCaseProvider;

  public AddKrewbotKnowledgeViewModel_Factory(
      Provider<AddKrewbotKnowledgeUseCase> addKrewbotKnowledgeUseCaseProvider) {
    this.addKrewbotKnowledgeUseCaseProvider = addKrewbotKnowledgeUseCaseProvider;
  }

  public static AddKrewbotKnowledgeViewModel_Factory create(
      Provider<AddKrewbotKnowledgeUseCase> addKrewbotKnowledgeUseCaseProvider) {
    return new AddKrewbotKnowledgeViewModel_Factory(addKrewbotKnowledgeUseCaseProvider);
  }

  /**
   * Builds the view model from both arguments directly, with no provider involved; get() routes
   * through here.
   */
  public static AddKrewbotKnowledgeViewModel newInstance(SavedStateHandle savedStateHandle,
      AddKrewbotKnowledgeUseCase addKrewbotKnowledgeUseCase) {
    return new AddKrewbotKnowledgeViewModel(savedStateHandle, addKrewbotKnowledgeUseCase);
  }

  /**
   * Asks the provider for the use case on every call, so each view model gets whatever the
   * provider returns at that moment.
   */
  public AddKrewbotKnowledgeViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, addKrewbotKnowledgeUseCaseProvider.get());
  }
}
