package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.aimessage.data.AiMessageRepository;
import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.pf.repository.MessageSenderRepository;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import inject.Factory2;
import inject.Provider2;

/**
 * Builds MessageSenderViewModel in two phases: first the constructor with three arguments, then
 * three more fields set through PlusFriendBaseViewModel_MembersInjector.
 */
public final class MessageSenderViewModel_Factory implements Factory2<MessageSenderViewModel> {
  private final Provider2<SavedStateHandle> savedStateHandleProvider;

  private final Provider2<MessageSenderRepository> messageSenderRepositoryProvider;

  private final Provider2<AiMessageRepository> aiMessageRepositoryProvider;

  private final Provider2<RocketRepository> repositoryProvider;

  private final Provider2<AppVersionController> appVersionControllerProvider;

  private final Provider2<AccountPreference> baseAccountPreferenceProvider;

  private MessageSenderViewModel_Factory(Provider2<SavedStateHandle> savedStateHandleProvider,
      Provider2<MessageSenderRepository> messageSenderRepositoryProvider,
      Provider2<AiMessageRepository> aiMessageRepositoryProvider,
      Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.messageSenderRepositoryProvider = messageSenderRepositoryProvider;
    this.aiMessageRepositoryProvider = aiMessageRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public MessageSenderViewModel get() {
    // The constructor runs before repository, appVersionController and baseAccountPreference are
    // set, so code reached from the constructor cannot rely on those three.
    MessageSenderViewModel instance = newInstance(savedStateHandleProvider.get(), messageSenderRepositoryProvider.get(), aiMessageRepositoryProvider.get());
    // Keep these three setters the same as in
    // MessageSenderViewModel_MembersInjector.injectMembers, or instances built here and instances
    // injected there will differ.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  /**
   * The providers are only stored here. None is called until get().
   */
  public static MessageSenderViewModel_Factory create(
      Provider2<SavedStateHandle> savedStateHandleProvider,
      Provider2<MessageSenderRepository> messageSenderRepositoryProvider,
      Provider2<AiMessageRepository> aiMessageRepositoryProvider,
      Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    return new MessageSenderViewModel_Factory(savedStateHandleProvider, messageSenderRepositoryProvider, aiMessageRepositoryProvider, repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Uses constructor arguments only, so the three injected fields stay unset unless the caller
   * sets them.
   */
  public static MessageSenderViewModel newInstance(SavedStateHandle savedStateHandle,
      MessageSenderRepository messageSenderRepository,
      AiMessageRepository aiMessageRepository) {
    return new MessageSenderViewModel(savedStateHandle, messageSenderRepository, aiMessageRepository);
  }
}
