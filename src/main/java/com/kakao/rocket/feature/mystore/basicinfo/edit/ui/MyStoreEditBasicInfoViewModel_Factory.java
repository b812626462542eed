/*
 * Dagger factory for MyStoreEditBasicInfoViewModel, whose constructor takes only injected
 * arguments: a GetInformationUseCase and a ModifyInformationUseCase. create() stores a provider
 * for each of them. Every get() pulls a value from both providers and passes them to
 * newInstance(), so each call returns a new ViewModel. newInstance() is static, so callers that
 * already hold both use cases can skip the providers.
 */
package com.kakao.rocket.feature.mystore.basicinfo.edit.ui;

import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase;
import com.kakao.rocket.feature.mystore.domain.ModifyInformationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyStoreEditBasicInfoViewModel_Factory implements Factory<MyStoreEditBasicInfoViewModel> {
  private final Provider<GetInformationUseCase> getBasicInfoUseCaseProvider;

  private final Provider<ModifyInformationUseCase> modifyInformationUseCaseProvider;

  private MyStoreEditBasicInfoViewModel_Factory(
      Provider<GetInformationUseCase> getBasicInfoUseCaseProvider,
      Provider<ModifyInformationUseCase> modifyInformationUseCaseProvider) {
    this.getBasicInfoUseCaseProvider = getBasicInfoUseCaseProvider;
    this.modifyInformationUseCaseProvider = modifyInformationUseCaseProvider;
  }

  /**
   * The two providers are read in constructor-argument order. Whether use cases are shared across
   * ViewModels depends on each provider's scope.
   */
  @Override
  public MyStoreEditBasicInfoViewModel get() {
    return newInstance(getBasicInfoUseCaseProvider.get(), modifyInformationUseCaseProvider.get());
  }

  public static MyStoreEditBasicInfoViewModel_Factory create(
      Provider<GetInformationUseCase> getBasicInfoUseCaseProvider,
      Provider<ModifyInformationUseCase> modifyInformationUseCaseProvider) {
    return new MyStoreEditBasicInfoViewModel_Factory(getBasicInfoUseCaseProvider, modifyInformationUseCaseProvider);
  }

  /**
   * Builds directly from use cases already in hand, with no provider lookup.
   */
  public static MyStoreEditBasicInfoViewModel newInstance(GetInformationUseCase getBasicInfoUseCase,
      ModifyInformationUseCase modifyInformationUseCase) {
    return new MyStoreEditBasicInfoViewModel(getBasicInfoUseCase, modifyInformationUseCase);
  }
}
