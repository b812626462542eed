/*
 * Builds ChatRoomBackupViewModel for Dagger. The factory keeps a provider for a SavedStateHandle
 * and one for a LoadChatLogsUseCase. On each get() call it asks both providers for a value and
 * passes the two values to the constructor through newInstance. The two static create overloads
 * differ only in the provider type they accept.
 */
package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.chatroom.domain.LoadChatLogsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class ChatRoomBackupViewModel_Factory implements Factory<ChatRoomBackupViewModel> {
  private final dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider;

  private final dagger.internal.Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider;

  public ChatRoomBackupViewModel_Factory(
      dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider,
      dagger.internal.Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.loadChatLogsUseCaseProvider = loadChatLogsUseCaseProvider;
  }

  @Override
  public ChatRoomBackupViewModel get() {
    // The providers are asked in constructor order, state handle first. Nothing is cached here, so
    // each call yields a new view model.
    return newInstance(savedStateHandleProvider.get(), loadChatLogsUseCaseProvider.get());
  }

  /**
   * Overload for javax.inject.Provider arguments; each is wrapped by Providers.asDaggerProvider before
   * reaching the constructor.
   */
  public static ChatRoomBackupViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider) {
    return new ChatRoomBackupViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(loadChatLogsUseCaseProvider));
  }

  /**
   * Takes Dagger's own provider type, so the arguments are stored as passed, without wrapping.
   */
  public static ChatRoomBackupViewModel_Factory create(
      dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider,
      dagger.internal.Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider) {
    return new ChatRoomBackupViewModel_Factory(savedStateHandleProvider, loadChatLogsUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds both values can build the view model without a factory.
   */
  public static ChatRoomBackupViewModel newInstance(SavedStateHandle savedStateHandle,
      LoadChatLogsUseCase loadChatLogsUseCase) {
    return new ChatRoomBackupViewModel(savedStateHandle, loadChatLogsUseCase);
  }
}
