/*
 * Supplies DeleteViewModel instances to Dagger from three providers captured at construction:
 * SavedStateHandle, ChannelManagementRepository and AccountPreference. The constructor is private,
 * so create() is the only way to obtain the factory. Each get() then resolves all three providers
 * and passes the results to newInstance(), which calls the view-model constructor. Every call
 * therefore yields a new view model.
 */
package com.kakao.rocket.channelmanagement.delete.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository;
import com.kakao.rocket.preference.AccountPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteViewModel_Factory implements Factory<DeleteViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ChannelManagementRepository> repositoryProvider;

  private final Provider<AccountPreference> accountPreferenceProvider;

  private DeleteViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChannelManagementRepository> repositoryProvider,
      Provider<AccountPreference> accountPreferenceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
  }

  @Override
  public DeleteViewModel get() {
    // Providers are resolved left to right in constructor-parameter order; if any of them throws,
    // the exception propagates and no view model is built.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), accountPreferenceProvider.get());
  }

  public static DeleteViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChannelManagementRepository> repositoryProvider,
      Provider<AccountPreference> accountPreferenceProvider) {
    return new DeleteViewModel_Factory(savedStateHandleProvider, repositoryProvider, accountPreferenceProvider);
  }

  public static DeleteViewModel newInstance(SavedStateHandle savedStateHandle,
      ChannelManagementRepository repository, AccountPreference accountPreference) {
    return new DeleteViewModel(savedStateHandle, repository, accountPreference);
  }
}
