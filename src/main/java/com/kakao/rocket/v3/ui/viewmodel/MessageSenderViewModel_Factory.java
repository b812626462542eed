/*
 * Builds MessageSenderViewModel instances for Dagger from six providers that create stores without
 * calling them. Each get call resolves three providers as constructor arguments and then sets the
 * other three on the new instance through PlusFriendBaseViewModel_MembersInjector. Every get asks
 * every provider again, so whether instances share dependencies depends on how those providers are
 * scoped, not on this factory.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.aimessage.data.AiMessageRepository;
import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.pf.repository.MessageSenderRepository;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageSenderViewModel_Factory implements Factory<MessageSenderViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MessageSenderRepository> messageSenderRepositoryProvider;

  private final Provider<AiMessageRepository> aiMessageRepositoryProvider;

  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private MessageSenderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MessageSenderRepository> messageSenderRepositoryProvider,
      Provider<AiMessageRepository> aiMessageRepositoryProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.messageSenderRepositoryProvider = messageSenderRepositoryProvider;
    this.aiMessageRepositoryProvider = aiMessageRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public MessageSenderViewModel get() {
    // Constructor arguments come first, in the order savedStateHandle, messageSenderRepository,
    // aiMessageRepository, because the injector calls below need an existing instance to write
    // into.
    MessageSenderViewModel instance = newInstance(savedStateHandleProvider.get(), messageSenderRepositoryProvider.get(), aiMessageRepositoryProvider.get());
    // These three injector calls, in this order, also appear in
    // MessageSenderViewModel_MembersInjector.injectMembers, so a change to the injected
    // dependencies has to be made in both places or the two paths will set different fields.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get, and the parameter order must match
   * the private constructor.
   */
  public static MessageSenderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MessageSenderRepository> messageSenderRepositoryProvider,
      Provider<AiMessageRepository> aiMessageRepositoryProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new MessageSenderViewModel_Factory(savedStateHandleProvider, messageSenderRepositoryProvider, aiMessageRepositoryProvider, repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Builds the view model from already-resolved values with no field injection, so the repository,
   * version controller and account preference stay unset unless a MembersInjector is applied
   * afterwards.
   */
  public static MessageSenderViewModel newInstance(SavedStateHandle savedStateHandle,
      MessageSenderRepository messageSenderRepository,
      AiMessageRepository aiMessageRepository) {
    return new MessageSenderViewModel(savedStateHandle, messageSenderRepository, aiMessageRepository);
  }
}
