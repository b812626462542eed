/*
 * Builds MyStoreBusinessHoursViewModel instances by pairing two injected dependencies with a
 * brandId that the caller supplies. create stores the repository and use-case Providers. Each get
 * call then pulls a value from both Providers and passes them, together with the brandId, to
 * newInstance, which calls the constructor directly. Whether two ViewModels share a repository
 * depends on how those Providers are bound.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import com.kakao.rocket.feature.mystore.data.MyStoreRepository;
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase;

import dagger.internal.Provider;

public final class MyStoreBusinessHoursViewModel_Factory {
  private final Provider<MyStoreRepository> repositoryProvider;

  private final Provider<GetInformationUseCase> getInformationUseCaseProvider;

  private MyStoreBusinessHoursViewModel_Factory(Provider<MyStoreRepository> repositoryProvider,
      Provider<GetInformationUseCase> getInformationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getInformationUseCaseProvider = getInformationUseCaseProvider;
  }

  public static MyStoreBusinessHoursViewModel_Factory create(
      Provider<MyStoreRepository> repositoryProvider,
      Provider<GetInformationUseCase> getInformationUseCaseProvider) {
    return new MyStoreBusinessHoursViewModel_Factory(repositoryProvider, getInformationUseCaseProvider);
  }

  public static MyStoreBusinessHoursViewModel newInstance(MyStoreRepository repository,
      GetInformationUseCase getInformationUseCase, long brandId) {
    return new MyStoreBusinessHoursViewModel(repository, getInformationUseCase, brandId);
  }

  /**
   * Both Providers are resolved on every call, so each ViewModel receives whatever instance the
   * bindings yield at that moment, paired with its own brandId.
   */
  public MyStoreBusinessHoursViewModel get(long brandId) {
    return newInstance(repositoryProvider.get(), getInformationUseCaseProvider.get(), brandId);
  }
}
