/*
 * Builds MyStoreEditPhoneNumViewModel instances for Dagger from providers of three use cases and
 * the store repository. create stores the providers. Each get pulls one value from every provider
 * and passes them to newInstance, which calls the ViewModel constructor. Whether those
 * dependencies are fresh or shared objects depends on the providers' scopes, not on this class.
 */
package com.kakao.rocket.feature.mystore.phonenum.ui;

import com.kakao.rocket.feature.mystore.data.MyStoreRepository;
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase;
import com.kakao.rocket.feature.mystore.domain.ModifyPhoneNumUseCase;
import com.kakao.rocket.feature.mystore.domain.ValidatePhoneNumberUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Providers are kept instead of values so that every ViewModel is built with whatever the
 * providers return at that moment.
 */
public final class MyStoreEditPhoneNumViewModel_Factory implements Factory<MyStoreEditPhoneNumViewModel> {
   private final Provider<GetInformationUseCase> getInformationUseCaseProvider;
   private final Provider<ModifyPhoneNumUseCase> modifyPhoneNumUseCaseProvider;
   private final Provider<ValidatePhoneNumberUseCase> validatePhoneNumberUseCaseProvider;
   private final Provider<MyStoreRepository> myStoreRepositoryProvider;

   /**
    * Private, so instances come only through create.
    */
   private MyStoreEditPhoneNumViewModel_Factory(Provider<GetInformationUseCase> getInformationUseCaseProvider,
         Provider<ModifyPhoneNumUseCase> modifyPhoneNumUseCaseProvider,
         Provider<ValidatePhoneNumberUseCase> validatePhoneNumberUseCaseProvider,
         Provider<MyStoreRepository> myStoreRepositoryProvider) {
      this.getInformationUseCaseProvider = getInformationUseCaseProvider;
      this.modifyPhoneNumUseCaseProvider = modifyPhoneNumUseCaseProvider;
      this.validatePhoneNumberUseCaseProvider = validatePhoneNumberUseCaseProvider;
      this.myStoreRepositoryProvider = myStoreRepositoryProvider;
   }

   @Override
   public MyStoreEditPhoneNumViewModel get() {
      // Each call yields a new ViewModel. The providers are called left to right, in the order of
      // the constructor parameters: information lookup, phone modification, validation,
      // repository.
      return newInstance(getInformationUseCaseProvider.get(), modifyPhoneNumUseCaseProvider.get(), validatePhoneNumberUseCaseProvider.get(), myStoreRepositoryProvider.get());
   }

   public static MyStoreEditPhoneNumViewModel_Factory create(
      Provider<GetInformationUseCase> getInformationUseCaseProvider,
      Provider<ModifyPhoneNumUseCase> modifyPhoneNumUseCaseProvider,
      Provider<ValidatePhoneNumberUseCase> validatePhoneNumberUseCaseProvider,
      Provider<MyStoreRepository> myStoreRepositoryProvider) {
    return new MyStoreEditPhoneNumViewModel_Factory(getInformationUseCaseProvider, modifyPhoneNumUseCaseProvider, validatePhoneNumberUseCaseProvider, myStoreRepositoryProvider);
  }

  /**
   * Static, so that code already holding the four dependencies can build the ViewModel without
   * providers.
   */
  public static MyStoreEditPhoneNumViewModel newInstance(GetInformationUseCase getInformationUseCase,
      ModifyPhoneNumUseCase modifyPhoneNumUseCase, ValidatePhoneNumberUseCase validatePhoneNumberUseCase,
      MyStoreRepository myStoreRepository) {
    return new MyStoreEditPhoneNumViewModel(getInformationUseCase, modifyPhoneNumUseCase, validatePhoneNumberUseCase, myStoreRepository);
  }
}
