/*
 * Builds ChatRoomSearchViewModel for Dagger. The factory keeps a provider for a SavedStateHandle
 * and one for a SearchChatLogIdUseCase. On each get() call it asks both providers for a value and
 * passes the two values to the constructor through newInstance. The two static create overloads
 * differ only in the provider type they accept.
 */
package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.search.domain.usecase.SearchChatLogIdUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class ChatRoomSearchViewModel_Factory implements Factory<ChatRoomSearchViewModel> {
  private final dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider;

  private final dagger.internal.Provider<SearchChatLogIdUseCase> searchChatLogIdUseCaseProvider;

  public ChatRoomSearchViewModel_Factory(dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider,
      dagger.internal.Provider<SearchChatLogIdUseCase> searchChatLogIdUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.searchChatLogIdUseCaseProvider = searchChatLogIdUseCaseProvider;
  }

  @Override
  public ChatRoomSearchViewModel get() {
    // The providers are asked in constructor order, state handle first. Nothing is cached here, so
    // each call yields a new view model.
    return newInstance(savedStateHandleProvider.get(), searchChatLogIdUseCaseProvider.get());
  }

  /**
   * Overload for javax.inject.Provider arguments; each is wrapped by Providers.asDaggerProvider before
   * reaching the constructor.
   */
  public static ChatRoomSearchViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchChatLogIdUseCase> searchChatLogIdUseCaseProvider) {
    return new ChatRoomSearchViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(searchChatLogIdUseCaseProvider));
  }

  /**
   * Takes Dagger's own provider type, so the arguments are stored as passed, without wrapping.
   */
  public static ChatRoomSearchViewModel_Factory create(
      dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider,
      dagger.internal.Provider<SearchChatLogIdUseCase> searchChatLogIdUseCaseProvider) {
    return new ChatRoomSearchViewModel_Factory(savedStateHandleProvider, searchChatLogIdUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds both values can build the view model without a factory.
   */
  public static ChatRoomSearchViewModel newInstance(SavedStateHandle savedStateHandle,
      SearchChatLogIdUseCase searchChatLogIdUseCase) {
    return new ChatRoomSearchViewModel(savedStateHandle, searchChatLogIdUseCase);
  }
}
