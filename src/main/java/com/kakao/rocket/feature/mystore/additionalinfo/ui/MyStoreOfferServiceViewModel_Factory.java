package com.kakao.rocket.feature.mystore.additionalinfo.ui;

import com.kakao.rocket.feature.mystore.data.MyStoreRepository;
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase;

import injection.Factory2;
import injection.Provider2;

/**
 * Creates a new MyStoreOfferServiceViewModel on every get(). Both providers are queried at call
 * time, not at construction.
 */
public final class MyStoreOfferServiceViewModel_Factory implements Factory2<MyStoreOfferServiceViewModel> {
  private final Provider2<GetInformationUseCase> getInformationUseCaseProvider;

  private final Provider2<MyStoreRepository> repositoryProvider;

  @Override
  public MyStoreOfferServiceViewModel get() {
    // Argument order must match the constructor: the use case first, then the repository.
    return newInstance(getInformationUseCaseProvider.get(), repositoryProvider.get());
  }

  private MyStoreOfferServiceViewModel_Factory(
      Provider2<GetInformationUseCase> getInformationUseCaseProvider,
      Provider2<MyStoreRepository> repositoryProvider) {
    this.getInformationUseCaseProvider = getInformationUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MyStoreOfferServiceViewModel_Factory create(
      Provider2<GetInformationUseCase> getInformationUseCaseProvider,
      Provider2<MyStoreRepository> repositoryProvider) {
    return new MyStoreOfferServiceViewModel_Factory(getInformationUseCaseProvider, repositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static MyStoreOfferServiceViewModel newInstance(GetInformationUseCase getInformationUseCase,
      MyStoreRepository repository) {
    return new MyStoreOfferServiceViewModel(getInformationUseCase, repository);
  }
}
