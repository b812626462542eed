/*
 * Builds MyStoreLinkViewModel from two use-case providers: one that reads store information and
 * one that modifies it. create only stores the providers. Each get resolves GetInformationUseCase
 * first and then ModifyInformationUseCase, and passes both to newInstance, which invokes the
 * constructor. Nothing is cached here, so every get produces a new view model.
 */
package com.kakao.rocket.feature.mystore.link.ui;

import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase;
import com.kakao.rocket.feature.mystore.domain.ModifyInformationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyStoreLinkViewModel_Factory implements Factory<MyStoreLinkViewModel> {
  private final Provider<GetInformationUseCase> getInformationUseCaseProvider;

  private final Provider<ModifyInformationUseCase> modifyInformationUseCaseProvider;

  private MyStoreLinkViewModel_Factory(
      Provider<GetInformationUseCase> getInformationUseCaseProvider,
      Provider<ModifyInformationUseCase> modifyInformationUseCaseProvider) {
    this.getInformationUseCaseProvider = getInformationUseCaseProvider;
    this.modifyInformationUseCaseProvider = modifyInformationUseCaseProvider;
  }

  @Override
  public MyStoreLinkViewModel get() {
    return newInstance(getInformationUseCaseProvider.get(), modifyInformationUseCaseProvider.get());
  }

  public static MyStoreLinkViewModel_Factory create(
      Provider<GetInformationUseCase> getInformationUseCaseProvider,
      Provider<ModifyInformationUseCase> modifyInformationUseCaseProvider) {
    return new MyStoreLinkViewModel_Factory(getInformationUseCaseProvider, modifyInformationUseCaseProvider);
  }

  // The arguments follow the constructor's order. Because the two parameter types differ, passing
  // them swapped would not compile.
  public static MyStoreLinkViewModel newInstance(GetInformationUseCase getInformationUseCase,
      ModifyInformationUseCase modifyInformationUseCase) {
    return new MyStoreLinkViewModel(getInformationUseCase, modifyInformationUseCase);
  }
}
