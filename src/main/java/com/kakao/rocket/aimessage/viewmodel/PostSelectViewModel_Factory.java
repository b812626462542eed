package com.kakao.rocket.aimessage.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.aimessage.data.AiMessageRepository;

import inject.Factory2;
import inject.Provider2;

/**
 * Builds a new PostSelectViewModel on every get(), combining a SavedStateHandle with the
 * repository.
 */
public final class PostSelectViewModel_Factory implements Factory2<PostSelectViewModel> {
  private final Provider2<SavedStateHandle> savedStateHandleProvider;

  private final Provider2<AiMessageRepository> repositoryProvider;

  @Override
  public PostSelectViewModel get() {
    // Both dependencies are fetched fresh on each call. They are passed in constructor order:
    // state handle first, then repository.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  private PostSelectViewModel_Factory(Provider2<SavedStateHandle> savedStateHandleProvider,
      Provider2<AiMessageRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static PostSelectViewModel_Factory create(
      Provider2<SavedStateHandle> savedStateHandleProvider,
      Provider2<AiMessageRepository> repositoryProvider) {
    return new PostSelectViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Argument order must match the PostSelectViewModel constructor.
   */
  public static PostSelectViewModel newInstance(SavedStateHandle savedStateHandle,
      AiMessageRepository repository) {
    return new PostSelectViewModel(savedStateHandle, repository);
  }
}
