/*
 * Writes an AddKrewbotKnowledgeViewModel.Factory into the viewModelFactory field of an
 * AddKrewbotKnowledgeActivity. create wraps the provider in an injector. injectMembers calls get
 * on it once per call and forwards the result to the static setter, which does the single
 * assignment.
 */
package com.kakao.rocket.ui.activity;

import com.kakao.rocket.ui.viewmodel.AddKrewbotKnowledgeViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddKrewbotKnowledgeActivity_MembersInjector implements MembersInjector<AddKrewbotKnowledgeActivity> {
  /**
   * This is the Factory nested in AddKrewbotKnowledgeViewModel, not the shared ViewModelFactory
   * type, so the provider has to supply that specific type.
   */
  private final Provider<AddKrewbotKnowledgeViewModel.Factory> viewModelFactoryProvider;

  public AddKrewbotKnowledgeActivity_MembersInjector(
      Provider<AddKrewbotKnowledgeViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddKrewbotKnowledgeActivity> create(
      Provider<AddKrewbotKnowledgeViewModel.Factory> viewModelFactoryProvider) {
    return new AddKrewbotKnowledgeActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddKrewbotKnowledgeActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddKrewbotKnowledgeActivity instance,
      AddKrewbotKnowledgeViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
