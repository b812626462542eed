/*
 * Builds MessageTemplateImagePickerViewModel instances from four stored providers. get resolves
 * the message sender repository for the constructor, then resolves the other three and sets them
 * on the new instance through PlusFriendBaseViewModel_MembersInjector. create only captures the
 * providers, and each get resolves all four again.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.pf.repository.MessageSenderRepository;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageTemplateImagePickerViewModel_Factory implements Factory<MessageTemplateImagePickerViewModel> {
  private final Provider<MessageSenderRepository> messageSenderRepositoryProvider;

  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private MessageTemplateImagePickerViewModel_Factory(
      Provider<MessageSenderRepository> messageSenderRepositoryProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.messageSenderRepositoryProvider = messageSenderRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public MessageTemplateImagePickerViewModel get() {
    // The constructor argument is resolved before the injector calls because the instance must
    // exist before its inherited fields can be written; the injector calls repeat, in the same
    // order, the ones in MessageTemplateImagePickerViewModel_MembersInjector.
    MessageTemplateImagePickerViewModel instance = newInstance(messageSenderRepositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  /**
   * Parameter order, with the message sender repository first and then the three injected
   * dependencies, must match the private constructor; no provider is called here.
   */
  public static MessageTemplateImagePickerViewModel_Factory create(
      Provider<MessageSenderRepository> messageSenderRepositoryProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new MessageTemplateImagePickerViewModel_Factory(messageSenderRepositoryProvider, repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Constructs from an already-resolved repository only, so the three injected dependencies stay
   * unset until a MembersInjector is applied.
   */
  public static MessageTemplateImagePickerViewModel newInstance(
      MessageSenderRepository messageSenderRepository) {
    return new MessageTemplateImagePickerViewModel(messageSenderRepository);
  }
}
