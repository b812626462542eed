/*
 * Dagger factory for PostSelectViewModel: create stores providers for a SavedStateHandle and a
 * repository. Each get call fetches one of each and passes them to newInstance, so every call
 * builds a new view model.
 */
package com.kakao.rocket.aimessage.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.aimessage.data.AiMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PostSelectViewModel_Factory implements Factory<PostSelectViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AiMessageRepository> repositoryProvider;

  @Override
  public PostSelectViewModel get() {
    // Both providers are resolved on every get, handle first, then repository, and the factory
    // holds no instance between calls.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  private PostSelectViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AiMessageRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static PostSelectViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AiMessageRepository> repositoryProvider) {
    return new PostSelectViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * The argument order here matches the constructor call below, and both values are passed through
   * unchanged.
   */
  public static PostSelectViewModel newInstance(SavedStateHandle savedStateHandle,
      AiMessageRepository repository) {
    return new PostSelectViewModel(savedStateHandle, repository);
  }
}
