/*
 * Adapts AddKrewbotKnowledgeViewModel_Factory to the AddKrewbotKnowledgeViewModel.Factory
 * interface, so callers supply only a SavedStateHandle and the delegate adds the use case.
 */
package com.kakao.rocket.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class AddKrewbotKnowledgeViewModel_Factory_Impl implements AddKrewbotKnowledgeViewModel.Factory {
  private final AddKrewbotKnowledgeViewModel_Factory delegateFactory;

  AddKrewbotKnowledgeViewModel_Factory_Impl(AddKrewbotKnowledgeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddKrewbotKnowledgeViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * Wraps one new Impl in InstanceFactory, whose provider hands back that same object on every
   * get().
   */
  public static Provider<AddKrewbotKnowledgeViewModel.Factory> create(
      AddKrewbotKnowledgeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AddKrewbotKnowledgeViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same wrapping as create, but typed as dagger.internal.Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<AddKrewbotKnowledgeViewModel.Factory> createFactoryProvider(
      AddKrewbotKnowledgeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AddKrewbotKnowledgeViewModel_Factory_Impl(delegateFactory));
  }
}
