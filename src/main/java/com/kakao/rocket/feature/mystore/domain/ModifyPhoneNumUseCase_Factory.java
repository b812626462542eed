/*
 * Supplies ModifyPhoneNumUseCase instances to Dagger. create stores a MyStoreRepository provider.
 * Each get resolves a repository from it and passes it to newInstance, which calls the
 * constructor. The factory keeps no instance, so every get returns a newly constructed use case.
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
public final class ModifyPhoneNumUseCase_Factory implements Factory<ModifyPhoneNumUseCase> {
  private final Provider<MyStoreRepository> repositoryProvider;

  private ModifyPhoneNumUseCase_Factory(Provider<MyStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ModifyPhoneNumUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ModifyPhoneNumUseCase_Factory create(
      Provider<MyStoreRepository> repositoryProvider) {
    return new ModifyPhoneNumUseCase_Factory(repositoryProvider);
  }

  // This is static, so callers holding a repository can build the use case without a provider.
  public static ModifyPhoneNumUseCase newInstance(MyStoreRepository repository) {
    return new ModifyPhoneNumUseCase(repository);
  }
}
