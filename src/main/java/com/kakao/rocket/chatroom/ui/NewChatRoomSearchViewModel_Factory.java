/*
 * Builds NewChatRoomSearchViewModel instances for Dagger from two providers, one for a
 * SavedStateHandle and one for a SearchChatLogIdUseCase. create wraps the providers once. Each
 * get() then pulls a value from both and hands them to newInstance, which calls the constructor in
 * the same argument order.
 */
package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.search.domain.usecase.SearchChatLogIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewChatRoomSearchViewModel_Factory implements Factory<NewChatRoomSearchViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SearchChatLogIdUseCase> searchChatLogIdUseCaseProvider;

  /**
   * Private, so create is the only way to build a factory. The providers are stored as given and
   * are not queried until get() runs.
   */
  private NewChatRoomSearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchChatLogIdUseCase> searchChatLogIdUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.searchChatLogIdUseCaseProvider = searchChatLogIdUseCaseProvider;
  }

  @Override
  public NewChatRoomSearchViewModel get() {
    return newInstance(savedStateHandleProvider.get(), searchChatLogIdUseCaseProvider.get());
  }

  public static NewChatRoomSearchViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchChatLogIdUseCase> searchChatLogIdUseCaseProvider) {
    return new NewChatRoomSearchViewModel_Factory(savedStateHandleProvider, searchChatLogIdUseCaseProvider);
  }

  public static NewChatRoomSearchViewModel newInstance(SavedStateHandle savedStateHandle,
      SearchChatLogIdUseCase searchChatLogIdUseCase) {
    return new NewChatRoomSearchViewModel(savedStateHandle, searchChatLogIdUseCase);
  }
}
