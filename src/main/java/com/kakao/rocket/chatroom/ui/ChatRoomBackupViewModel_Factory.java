package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.a1_2;

import com.kakao.rocket.chatroom.domain.LoadChatLogsUseCase;

import javax.inject.Provider;

import td.b_2;
import td.f_2;
import td.g_2;

public final class ChatRoomBackupViewModel_Factory implements b_2<ChatRoomBackupViewModel> {
  private final f_2<a1_2> savedStateHandleProvider;

  private final f_2<LoadChatLogsUseCase> loadChatLogsUseCaseProvider;

  public ChatRoomBackupViewModel_Factory(
      f_2<a1_2> savedStateHandleProvider,
      f_2<LoadChatLogsUseCase> loadChatLogsUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.loadChatLogsUseCaseProvider = loadChatLogsUseCaseProvider;
  }

  @Override
  public ChatRoomBackupViewModel get() {
    // Both providers are read again on each get, so every call yields a new view model with
    // freshly resolved dependencies.
    return newInstance(savedStateHandleProvider.get(), loadChatLogsUseCaseProvider.get());
  }

  /**
   * Overload for javax.inject.Provider arguments; each is wrapped by g_2.asDaggerProvider before
   * reaching the constructor.
   */
  public static ChatRoomBackupViewModel_Factory create(
      Provider<a1_2> savedStateHandleProvider,
      Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider) {
    return new ChatRoomBackupViewModel_Factory(g_2.asDaggerProvider(savedStateHandleProvider), g_2.asDaggerProvider(loadChatLogsUseCaseProvider));
  }

  public static ChatRoomBackupViewModel_Factory create(
      f_2<a1_2> savedStateHandleProvider,
      f_2<LoadChatLogsUseCase> loadChatLogsUseCaseProvider) {
    return new ChatRoomBackupViewModel_Factory(savedStateHandleProvider, loadChatLogsUseCaseProvider);
  }

  /**
   * Builds the view model directly without the providers; the caller supplies both dependencies.
   */
  public static ChatRoomBackupViewModel newInstance(a1_2 savedStateHandle,
      LoadChatLogsUseCase loadChatLogsUseCase) {
    return new ChatRoomBackupViewModel(savedStateHandle, loadChatLogsUseCase);
  }
}
