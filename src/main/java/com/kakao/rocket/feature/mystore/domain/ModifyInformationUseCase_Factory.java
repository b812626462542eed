/*
 * Supplies ModifyInformationUseCase instances to Dagger. create keeps a MyStoreRepository
 * provider. Each get resolves one repository from it and passes it to newInstance, which invokes
 * the constructor. The factory holds no instance between calls, so each get yields a new use case.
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
public final class ModifyInformationUseCase_Factory implements Factory<ModifyInformationUseCase> {
  private final Provider<MyStoreRepository> repositoryProvider;

  private ModifyInformationUseCase_Factory(Provider<MyStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ModifyInformationUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ModifyInformationUseCase_Factory create(
      Provider<MyStoreRepository> repositoryProvider) {
    return new ModifyInformationUseCase_Factory(repositoryProvider);
  }

  // This is static, so a repository can be passed in directly without a provider.
  public static ModifyInformationUseCase newInstance(MyStoreRepository repository) {
    return new ModifyInformationUseCase(repository);
  }
}
