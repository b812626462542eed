/*
 * Supplies NewChatRoomBackupViewModel objects to Dagger from a SavedStateHandle provider and a
 * LoadChatLogsUseCase provider. get resolves both and delegates to newInstance, which calls the
 * constructor.
 */
package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.chatroom.domain.LoadChatLogsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewChatRoomBackupViewModel_Factory implements Factory<NewChatRoomBackupViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider;

  private NewChatRoomBackupViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.loadChatLogsUseCaseProvider = loadChatLogsUseCaseProvider;
  }

  @Override
  public NewChatRoomBackupViewModel get() {
    // Nothing is stored between calls: each get resolves both providers again and builds a new
    // ViewModel.
    return newInstance(savedStateHandleProvider.get(), loadChatLogsUseCaseProvider.get());
  }

  /**
   * The private constructor makes this the only way to build the factory; it stores the providers
   * without calling them.
   */
  public static NewChatRoomBackupViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider) {
    return new NewChatRoomBackupViewModel_Factory(savedStateHandleProvider, loadChatLogsUseCaseProvider);
  }

  /**
   * Plain constructor call for callers that already hold both dependencies.
   */
  public static NewChatRoomBackupViewModel newInstance(SavedStateHandle savedStateHandle,
      LoadChatLogsUseCase loadChatLogsUseCase) {
    return new NewChatRoomBackupViewModel(savedStateHandle, loadChatLogsUseCase);
  }
}
