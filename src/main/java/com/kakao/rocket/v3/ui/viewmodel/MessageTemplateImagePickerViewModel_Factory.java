package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.pf.repository.MessageSenderRepository;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import inject.Factory2;
import inject.Provider2;

/**
 * Builds MessageTemplateImagePickerViewModel from one constructor argument,
 * messageSenderRepository, and then sets three fields through
 * PlusFriendBaseViewModel_MembersInjector.
 */
public final class MessageTemplateImagePickerViewModel_Factory implements Factory2<MessageTemplateImagePickerViewModel> {
  private final Provider2<MessageSenderRepository> messageSenderRepositoryProvider;

  private final Provider2<RocketRepository> repositoryProvider;

  private final Provider2<AppVersionController> appVersionControllerProvider;

  private final Provider2<AccountPreference> baseAccountPreferenceProvider;

  private MessageTemplateImagePickerViewModel_Factory(
      Provider2<MessageSenderRepository> messageSenderRepositoryProvider,
      Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    this.messageSenderRepositoryProvider = messageSenderRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public MessageTemplateImagePickerViewModel get() {
    // Only messageSenderRepository is available while the constructor runs. Repository,
    // appVersionController and baseAccountPreference are set after it returns.
    MessageTemplateImagePickerViewModel instance = newInstance(messageSenderRepositoryProvider.get());
    // Keep these setters matched with
    // MessageTemplateImagePickerViewModel_MembersInjector.injectMembers so both paths give equal
    // instances.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  /**
   * The providers are only stored here. None is called until get().
   */
  public static MessageTemplateImagePickerViewModel_Factory create(
      Provider2<MessageSenderRepository> messageSenderRepositoryProvider,
      Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    return new MessageTemplateImagePickerViewModel_Factory(messageSenderRepositoryProvider, repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Uses the constructor argument only, so the three injected fields stay unset unless the caller
   * sets them.
   */
  public static MessageTemplateImagePickerViewModel newInstance(
      MessageSenderRepository messageSenderRepository) {
    return new MessageTemplateImagePickerViewModel(messageSenderRepository);
  }
}
