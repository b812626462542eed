package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.a1_2;

import com.kakao.rocket.search.domain.usecase.SearchChatLogIdUseCase;

import javax.inject.Provider;

import td.b_2;
import td.f_2;
import td.g_2;

public final class ChatRoomSearchViewModel_Factory implements b_2<ChatRoomSearchViewModel> {
  private final f_2<a1_2> savedStateHandleProvider;

  private final f_2<SearchChatLogIdUseCase> searchChatLogIdUseCaseProvider;

  public ChatRoomSearchViewModel_Factory(f_2<a1_2> savedStateHandleProvider,
      f_2<SearchChatLogIdUseCase> searchChatLogIdUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.searchChatLogIdUseCaseProvider = searchChatLogIdUseCaseProvider;
  }

  @Override
  public ChatRoomSearchViewModel get() {
    // Both providers are read again on each get, so every call yields a new view model with
    // freshly resolved dependencies.
    return newInstance(savedStateHandleProvider.get(), searchChatLogIdUseCaseProvider.get());
  }

  /**
   * Overload for javax.inject.Provider arguments; each is wrapped by g_2.asDaggerProvider before
   * reaching the constructor.
   */
  public static ChatRoomSearchViewModel_Factory create(
      Provider<a1_2> savedStateHandleProvider,
      Provider<SearchChatLogIdUseCase> searchChatLogIdUseCaseProvider) {
    return new ChatRoomSearchViewModel_Factory(g_2.asDaggerProvider(savedStateHandleProvider), g_2.asDaggerProvider(searchChatLogIdUseCaseProvider));
  }

  public static ChatRoomSearchViewModel_Factory create(
      f_2<a1_2> savedStateHandleProvider,
      f_2<SearchChatLogIdUseCase> searchChatLogIdUseCaseProvider) {
    return new ChatRoomSearchViewModel_Factory(savedStateHandleProvider, searchChatLogIdUseCaseProvider);
  }

  /**
   * Builds the view model directly without the providers; the caller supplies both dependencies.
   */
  public static ChatRoomSearchViewModel newInstance(a1_2 savedStateHandle,
      SearchChatLogIdUseCase searchChatLogIdUseCase) {
    return new ChatRoomSearchViewModel(savedStateHandle, searchChatLogIdUseCase);
  }
}
