/*
 * Creates ChatRoomTitleMemoEditViewModel objects for Dagger. The factory keeps providers for a
 * SavedStateHandle and a PutChatUseCase, and get takes one of each and passes them through
 * newInstance to the constructor.
 */
package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.chatroom.domain.PutChatUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRoomTitleMemoEditViewModel_Factory implements Factory<ChatRoomTitleMemoEditViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PutChatUseCase> putChatUseCaseProvider;

  private ChatRoomTitleMemoEditViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PutChatUseCase> putChatUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.putChatUseCaseProvider = putChatUseCaseProvider;
  }

  @Override
  public ChatRoomTitleMemoEditViewModel get() {
    // Both providers are queried on each call, so every get returns a new ViewModel built from
    // freshly resolved arguments.
    return newInstance(savedStateHandleProvider.get(), putChatUseCaseProvider.get());
  }

  /**
   * This is the only way to obtain a factory, since the constructor is private.
   */
  public static ChatRoomTitleMemoEditViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PutChatUseCase> putChatUseCaseProvider) {
    return new ChatRoomTitleMemoEditViewModel_Factory(savedStateHandleProvider, putChatUseCaseProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the ViewModel without providers.
   */
  public static ChatRoomTitleMemoEditViewModel newInstance(SavedStateHandle savedStateHandle,
      PutChatUseCase putChatUseCase) {
    return new ChatRoomTitleMemoEditViewModel(savedStateHandle, putChatUseCase);
  }
}
