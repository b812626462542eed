/*
 * Supplies MyStoreTagViewModel objects for Dagger from three providers: MyStoreRepository,
 * GetInformationUseCase and GetSuggestTagUseCase. create captures them, and get resolves all three
 * on each call and forwards them to newInstance, so every call builds a separate view model.
 * GetSuggestTagUseCase is itself built from an AdditionalInfoRepository, as
 * GetSuggestTagUseCase_Factory shows.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui;

import com.kakao.rocket.feature.mystore.additionalinfo.domain.GetSuggestTagUseCase;
import com.kakao.rocket.feature.mystore.data.MyStoreRepository;
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyStoreTagViewModel_Factory implements Factory<MyStoreTagViewModel> {
  private final Provider<MyStoreRepository> repositoryProvider;

  private final Provider<GetInformationUseCase> getInformationUseCaseProvider;

  private final Provider<GetSuggestTagUseCase> getSuggestTagUseCaseProvider;

  @Override
  public MyStoreTagViewModel get() {
    // Order is repository, then information use case, then suggest-tag use case, matching the
    // constructor called in newInstance.
    return newInstance(repositoryProvider.get(), getInformationUseCaseProvider.get(), getSuggestTagUseCaseProvider.get());
  }

  private MyStoreTagViewModel_Factory(Provider<MyStoreRepository> repositoryProvider,
      Provider<GetInformationUseCase> getInformationUseCaseProvider,
      Provider<GetSuggestTagUseCase> getSuggestTagUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getInformationUseCaseProvider = getInformationUseCaseProvider;
    this.getSuggestTagUseCaseProvider = getSuggestTagUseCaseProvider;
  }

  public static MyStoreTagViewModel_Factory create(Provider<MyStoreRepository> repositoryProvider,
      Provider<GetInformationUseCase> getInformationUseCaseProvider,
      Provider<GetSuggestTagUseCase> getSuggestTagUseCaseProvider) {
    return new MyStoreTagViewModel_Factory(repositoryProvider, getInformationUseCaseProvider, getSuggestTagUseCaseProvider);
  }

  /**
   * Bypasses the providers for callers that hold ready dependencies.
   */
  public static MyStoreTagViewModel newInstance(MyStoreRepository repository,
      GetInformationUseCase getInformationUseCase, GetSuggestTagUseCase getSuggestTagUseCase) {
    return new MyStoreTagViewModel(repository, getInformationUseCase, getSuggestTagUseCase);
  }
}
