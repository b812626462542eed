/*
 * Supplies MyStoreOfferServiceViewModel objects for Dagger from two providers, one for
 * GetInformationUseCase and one for MyStoreRepository. create captures both. On every call, get
 * resolves them in that order and passes them to newInstance, which builds the view model
 * directly.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui;

import com.kakao.rocket.feature.mystore.data.MyStoreRepository;
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyStoreOfferServiceViewModel_Factory implements Factory<MyStoreOfferServiceViewModel> {
  private final Provider<GetInformationUseCase> getInformationUseCaseProvider;

  private final Provider<MyStoreRepository> repositoryProvider;

  @Override
  public MyStoreOfferServiceViewModel get() {
    // Argument order must match the constructor: use case first, repository second.
    return newInstance(getInformationUseCaseProvider.get(), repositoryProvider.get());
  }

  private MyStoreOfferServiceViewModel_Factory(
      Provider<GetInformationUseCase> getInformationUseCaseProvider,
      Provider<MyStoreRepository> repositoryProvider) {
    this.getInformationUseCaseProvider = getInformationUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MyStoreOfferServiceViewModel_Factory create(
      Provider<GetInformationUseCase> getInformationUseCaseProvider,
      Provider<MyStoreRepository> repositoryProvider) {
    return new MyStoreOfferServiceViewModel_Factory(getInformationUseCaseProvider, repositoryProvider);
  }

  /**
   * Callable without providers when both dependencies are already built.
   */
  public static MyStoreOfferServiceViewModel newInstance(GetInformationUseCase getInformationUseCase,
      MyStoreRepository repository) {
    return new MyStoreOfferServiceViewModel(getInformationUseCase, repository);
  }
}
