/*
 * Supplies GetSuggestTagUseCase objects to Dagger by chaining providers: create stores an
 * AdditionalInfoRepository provider, and get resolves it on every call before passing the
 * repository to newInstance.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.domain;

import com.kakao.rocket.feature.mystore.additionalinfo.data.AdditionalInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetSuggestTagUseCase_Factory implements Factory<GetSuggestTagUseCase> {
  private final Provider<AdditionalInfoRepository> repositoryProvider;

  @Override
  public GetSuggestTagUseCase get() {
    // A new use case is built on each call, while whether the repository is shared depends on how
    // its provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  private GetSuggestTagUseCase_Factory(Provider<AdditionalInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static GetSuggestTagUseCase_Factory create(
      Provider<AdditionalInfoRepository> repositoryProvider) {
    return new GetSuggestTagUseCase_Factory(repositoryProvider);
  }

  public static GetSuggestTagUseCase newInstance(AdditionalInfoRepository repository) {
    return new GetSuggestTagUseCase(repository);
  }
}
