/*
 * Supplies GetInformationUseCase instances to Dagger. create stores a MyStoreRepository provider.
 * Each get asks that provider for a repository and hands it to newInstance, which calls the
 * constructor directly. Nothing is cached, so every get constructs a fresh use case.
 */
package com.kakao.rocket.feature.mystore.domain;

import com.kakao.rocket.feature.mystore.data.MyStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetInformationUseCase_Factory implements Factory<GetInformationUseCase> {
  private final Provider<MyStoreRepository> repositoryProvider;

  private GetInformationUseCase_Factory(Provider<MyStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetInformationUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetInformationUseCase_Factory create(
      Provider<MyStoreRepository> repositoryProvider) {
    return new GetInformationUseCase_Factory(repositoryProvider);
  }

  // This is static, so a caller that already has a repository can skip the provider entirely.
  public static GetInformationUseCase newInstance(MyStoreRepository repository) {
    return new GetInformationUseCase(repository);
  }
}
