package com.kakao.rocket.feature.mystore.additionalinfo.ui;

import com.kakao.rocket.feature.mystore.additionalinfo.domain.GetSuggestTagUseCase;
import com.kakao.rocket.feature.mystore.data.MyStoreRepository;
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase;

import injection.Factory2;
import injection.Provider2;

/**
 * Creates a new MyStoreTagViewModel on every get(). Each of the three providers is asked once per
 * call.
 */
public final class MyStoreTagViewModel_Factory implements Factory2<MyStoreTagViewModel> {
  private final Provider2<MyStoreRepository> repositoryProvider;

  private final Provider2<GetInformationUseCase> getInformationUseCaseProvider;

  private final Provider2<GetSuggestTagUseCase> getSuggestTagUseCaseProvider;

  @Override
  public MyStoreTagViewModel get() {
    // Argument order must match the constructor: repository, information use case, then
    // suggest-tag use case. This differs from the offer-service factory, which puts the use case
    // first.
    return newInstance(repositoryProvider.get(), getInformationUseCaseProvider.get(), getSuggestTagUseCaseProvider.get());
  }

  private MyStoreTagViewModel_Factory(Provider2<MyStoreRepository> repositoryProvider,
      Provider2<GetInformationUseCase> getInformationUseCaseProvider,
      Provider2<GetSuggestTagUseCase> getSuggestTagUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getInformationUseCaseProvider = getInformationUseCaseProvider;
    this.getSuggestTagUseCaseProvider = getSuggestTagUseCaseProvider;
  }

  public static MyStoreTagViewModel_Factory create(Provider2<MyStoreRepository> repositoryProvider,
      Provider2<GetInformationUseCase> getInformationUseCaseProvider,
      Provider2<GetSuggestTagUseCase> getSuggestTagUseCaseProvider) {
    return new MyStoreTagViewModel_Factory(repositoryProvider, getInformationUseCaseProvider, getSuggestTagUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold all three dependencies.
   */
  public static MyStoreTagViewModel newInstance(MyStoreRepository repository,
      GetInformationUseCase getInformationUseCase, GetSuggestTagUseCase getSuggestTagUseCase) {
    return new MyStoreTagViewModel(repository, getInformationUseCase, getSuggestTagUseCase);
  }
}
