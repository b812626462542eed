/*
 * Supplies ValidatePhoneNumberUseCase instances to Dagger. create keeps a MyStoreRepository
 * provider. Each get resolves one repository from it and passes it to newInstance, which invokes
 * the constructor. Nothing is stored between calls, so each get builds a fresh use case.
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
public final class ValidatePhoneNumberUseCase_Factory implements Factory<ValidatePhoneNumberUseCase> {
  private final Provider<MyStoreRepository> repositoryProvider;

  private ValidatePhoneNumberUseCase_Factory(Provider<MyStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ValidatePhoneNumberUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ValidatePhoneNumberUseCase_Factory create(
      Provider<MyStoreRepository> repositoryProvider) {
    return new ValidatePhoneNumberUseCase_Factory(repositoryProvider);
  }

  // This is static, so it needs no provider when a repository is already at hand.
  public static ValidatePhoneNumberUseCase newInstance(MyStoreRepository repository) {
    return new ValidatePhoneNumberUseCase(repository);
  }
}
