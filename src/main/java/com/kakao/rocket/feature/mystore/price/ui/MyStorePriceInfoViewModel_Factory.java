/*
 * Builds MyStorePriceInfoViewModel instances that need a store id at creation time as well as
 * injected dependencies. The repository and the use case come from providers, while the caller
 * passes storeId. MyStorePriceInfoViewModel_Factory_Impl wraps this class to expose it as
 * MyStorePriceInfoViewModel.Factory.
 */
package com.kakao.rocket.feature.mystore.price.ui;

import com.kakao.rocket.feature.mystore.data.MyStoreRepository;
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase;

import dagger.internal.Provider;

public final class MyStorePriceInfoViewModel_Factory {
  private final Provider<MyStoreRepository> repositoryProvider;

  private final Provider<GetInformationUseCase> getInformationUseCaseProvider;

  private MyStorePriceInfoViewModel_Factory(Provider<MyStoreRepository> repositoryProvider,
      Provider<GetInformationUseCase> getInformationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getInformationUseCaseProvider = getInformationUseCaseProvider;
  }

  /**
   * Asks both providers on every call and returns a new view model, so get(42) yields a fresh view
   * model for store 42.
   */
  public MyStorePriceInfoViewModel get(long storeId) {
    return newInstance(repositoryProvider.get(), getInformationUseCaseProvider.get(), storeId);
  }

  public static MyStorePriceInfoViewModel_Factory create(
      Provider<MyStoreRepository> repositoryProvider,
      Provider<GetInformationUseCase> getInformationUseCaseProvider) {
    return new MyStorePriceInfoViewModel_Factory(repositoryProvider, getInformationUseCaseProvider);
  }

  /**
   * Builds the view model straight from dependencies the caller already has, without going through
   * the providers.
   */
  public static MyStorePriceInfoViewModel newInstance(MyStoreRepository repository,
      GetInformationUseCase getInformationUseCase, long storeId) {
    return new MyStorePriceInfoViewModel(repository, getInformationUseCase, storeId);
  }
}
