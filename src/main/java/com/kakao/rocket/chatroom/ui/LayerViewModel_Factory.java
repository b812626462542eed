/*
 * Builds LayerViewModel instances for Dagger from three providers: a SavedStateHandle and the get
 * and set add-friend-message-state use cases. create stores the providers, and get resolves each
 * one and hands the results to newInstance. newInstance calls the LayerViewModel constructor, so
 * each get returns a new ViewModel.
 */
package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.chatroom.domain.GetAddFriendMessageStateUseCase;
import com.kakao.rocket.chatroom.domain.SetAddFriendMessageStateUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LayerViewModel_Factory implements Factory<LayerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetAddFriendMessageStateUseCase> getAddFriendMessageStateUseCaseProvider;

  /**
   * Passed as the third constructor argument, after the getter use case.
   */
  private final Provider<SetAddFriendMessageStateUseCase> setAddFriendMessageStateUseCaseProvider;

  private LayerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetAddFriendMessageStateUseCase> getAddFriendMessageStateUseCaseProvider,
      Provider<SetAddFriendMessageStateUseCase> setAddFriendMessageStateUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getAddFriendMessageStateUseCaseProvider = getAddFriendMessageStateUseCaseProvider;
    this.setAddFriendMessageStateUseCaseProvider = setAddFriendMessageStateUseCaseProvider;
  }

  @Override
  public LayerViewModel get() {
    // The providers are called in constructor order on every get, so nothing is cached here;
    // whether a use case is shared depends on how its provider is scoped.
    return newInstance(savedStateHandleProvider.get(), getAddFriendMessageStateUseCaseProvider.get(), setAddFriendMessageStateUseCaseProvider.get());
  }

  public static LayerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetAddFriendMessageStateUseCase> getAddFriendMessageStateUseCaseProvider,
      Provider<SetAddFriendMessageStateUseCase> setAddFriendMessageStateUseCaseProvider) {
    return new LayerViewModel_Factory(savedStateHandleProvider, getAddFriendMessageStateUseCaseProvider, setAddFriendMessageStateUseCaseProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold all three
   * dependencies.
   */
  public static LayerViewModel newInstance(SavedStateHandle savedStateHandle,
      GetAddFriendMessageStateUseCase getAddFriendMessageStateUseCase,
      SetAddFriendMessageStateUseCase setAddFriendMessageStateUseCase) {
    return new LayerViewModel(savedStateHandle, getAddFriendMessageStateUseCase, setAddFriendMessageStateUseCase);
  }
}
