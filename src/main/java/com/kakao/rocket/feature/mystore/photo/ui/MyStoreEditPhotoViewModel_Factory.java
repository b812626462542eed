/*
 * Builds MyStoreEditPhotoViewModel instances for Dagger from providers of a SavedStateHandle, the
 * information use case and the store repository. create stores the providers. Each get pulls one
 * value from every provider and passes them to newInstance, which calls the constructor.
 */
package com.kakao.rocket.feature.mystore.photo.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.feature.mystore.data.MyStoreRepository;
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Providers are kept instead of values so that every ViewModel is built with whatever the
 * providers return at that moment.
 */
public final class MyStoreEditPhotoViewModel_Factory implements Factory<MyStoreEditPhotoViewModel> {
   private final Provider<SavedStateHandle> savedStateHandleProvider;
   private final Provider<GetInformationUseCase> getInformationUseCaseProvider;
   private final Provider<MyStoreRepository> repositoryProvider;

   /**
    * Private, so instances come only through create.
    */
   private MyStoreEditPhotoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
         Provider<GetInformationUseCase> getInformationUseCaseProvider,
         Provider<MyStoreRepository> repositoryProvider) {
      this.savedStateHandleProvider = savedStateHandleProvider;
      this.getInformationUseCaseProvider = getInformationUseCaseProvider;
      this.repositoryProvider = repositoryProvider;
   }

   @Override
   public MyStoreEditPhotoViewModel get() {
      // Each call yields a new ViewModel, with the providers called in constructor-parameter
      // order.
      return newInstance(savedStateHandleProvider.get(), getInformationUseCaseProvider.get(), repositoryProvider.get());
   }

   public static MyStoreEditPhotoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetInformationUseCase> getInformationUseCaseProvider,
      Provider<MyStoreRepository> repositoryProvider) {
    return new MyStoreEditPhotoViewModel_Factory(savedStateHandleProvider, getInformationUseCaseProvider, repositoryProvider);
  }

  /**
   * Static, so that code already holding the three dependencies can build the ViewModel without
   * providers.
   */
  public static MyStoreEditPhotoViewModel newInstance(SavedStateHandle savedStateHandle,
      GetInformationUseCase getInformationUseCase, MyStoreRepository repository) {
    return new MyStoreEditPhotoViewModel(savedStateHandle, getInformationUseCase, repository);
  }
}
