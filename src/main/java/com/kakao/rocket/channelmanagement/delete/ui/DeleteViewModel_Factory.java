package com.kakao.rocket.channelmanagement.delete.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository;
import com.kakao.rocket.preference.AccountPreference;

import di.Factory2;
import di.Provider2;

/**
 * Creates a new DeleteViewModel on each get(). The saved-state handle, repository and account
 * preference are resolved from their providers at that call, not when the factory is built.
 */
public final class DeleteViewModel_Factory implements Factory2<DeleteViewModel> {
  private final Provider2<SavedStateHandle> savedStateHandleProvider;

  private final Provider2<ChannelManagementRepository> repositoryProvider;

  private final Provider2<AccountPreference> accountPreferenceProvider;

  /**
   * Private, so instances come only through create().
   */
  private DeleteViewModel_Factory(Provider2<SavedStateHandle> savedStateHandleProvider,
      Provider2<ChannelManagementRepository> repositoryProvider,
      Provider2<AccountPreference> accountPreferenceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
  }

  @Override
  public DeleteViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), accountPreferenceProvider.get());
  }

  public static DeleteViewModel_Factory create(Provider2<SavedStateHandle> savedStateHandleProvider,
      Provider2<ChannelManagementRepository> repositoryProvider,
      Provider2<AccountPreference> accountPreferenceProvider) {
    return new DeleteViewModel_Factory(savedStateHandleProvider, repositoryProvider, accountPreferenceProvider);
  }

  /**
   * The parameter order here and in get() must follow the DeleteViewModel constructor. Changing
   * that constructor means updating both places.
   */
  public static DeleteViewModel newInstance(SavedStateHandle savedStateHandle,
      ChannelManagementRepository repository, AccountPreference accountPreference) {
    return new DeleteViewModel(savedStateHandle, repository, accountPreference);
  }
}
