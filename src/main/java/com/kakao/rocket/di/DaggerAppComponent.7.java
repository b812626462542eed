package com.kakao.rocket.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.kakao.rocket.management.data.ManagementRepository;
import com.kakao.rocket.management.data.ManagementRepository_Factory;
import com.kakao.rocket.management.domain.GetInvitationListUseCase;
import com.kakao.rocket.management.domain.GetInvitationListUseCase_Factory;
import com.kakao.rocket.management.domain.GetManagerListDataUseCase;
import com.kakao.rocket.management.domain.GetManagerListDataUseCase_Factory;
import com.kakao.rocket.management.ui.ManagerPageActivity;
import com.kakao.rocket.management.ui.ManagerPageActivity_MembersInjector;
import com.kakao.rocket.management.ui.ManagerPageViewModel;
import com.kakao.rocket.management.ui.ManagerPageViewModel_Factory;
import com.kakao.rocket.management.ui.ManagerPageViewModel_Factory_Impl;
import com.kakao.rocket.ui.activity.AddKrewbotKnowledgeActivity;
import com.kakao.rocket.ui.activity.AddKrewbotKnowledgeActivity_MembersInjector;
import com.kakao.rocket.ui.activity.ChatRoomAiTimeSettingActivity;
import com.kakao.rocket.ui.activity.ChatRoomAiTimeSettingActivity_MembersInjector;
import com.kakao.rocket.ui.activity.FilterActivity;
import com.kakao.rocket.ui.activity.FilterActivity_MembersInjector;
import com.kakao.rocket.ui.activity.LandingActivity;
import com.kakao.rocket.ui.activity.NotificationActivity;
import com.kakao.rocket.ui.activity.NotificationActivity_MembersInjector;
import com.kakao.rocket.ui.data.AiRepository;
import com.kakao.rocket.ui.data.AiRepository_Factory;
import com.kakao.rocket.ui.domain.AddKrewbotKnowledgeUseCase;
import com.kakao.rocket.ui.domain.AddKrewbotKnowledgeUseCase_Factory;
import com.kakao.rocket.ui.domain.ChatRoomAiTimeSettingUseCase;
import com.kakao.rocket.ui.domain.ChatRoomAiTimeSettingUseCase_Factory;
import com.kakao.rocket.ui.message.MessageTemplateActivity;
import com.kakao.rocket.ui.message.MessageTemplateActivity_MembersInjector;
import com.kakao.rocket.ui.picker.MultiImagePickerActivity;
import com.kakao.rocket.ui.viewmodel.AddKrewbotKnowledgeViewModel;
import com.kakao.rocket.ui.viewmodel.AddKrewbotKnowledgeViewModel_Factory;
import com.kakao.rocket.ui.viewmodel.AddKrewbotKnowledgeViewModel_Factory_Impl;
import com.kakao.rocket.ui.viewmodel.ChatRoomAiTimeSettingViewModel;
import com.kakao.rocket.ui.viewmodel.ChatRoomAiTimeSettingViewModel_Factory;
import com.kakao.rocket.ui.viewmodel.ChatRoomAiTimeSettingViewModel_Factory_Impl;
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle;
import com.kakao.rocket.v3.domain.repository.RocketRepository;
import com.kakao.rocket.v3.domain.repository.RocketRepository_Factory;
import com.kakao.rocket.v3.ui.activity.PlusFriendMaintenanceActivity;
import com.kakao.rocket.v3.ui.activity.PlusFriendMaintenanceActivity_MembersInjector;
import com.kakao.rocket.v3.ui.activity.PlusFriendServiceFailureActivity;
import com.kakao.rocket.v3.ui.viewmodel.FilterActivityViewModel;
import com.kakao.rocket.v3.ui.viewmodel.FilterActivityViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateActivityViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateActivityViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.NotificationViewModel;
import com.kakao.rocket.v3.ui.viewmodel.NotificationViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendMaintenanceViewModel;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendMaintenanceViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendNoticeWebViewViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds one subcomponent per activity type. Each subcomponent is built for a single activity
 * instance and takes app-wide bindings (rocket API, app version controller, account preference)
 * from the shared AppComponentImpl.
 */
public final class DaggerAppComponent {
  /**
   * Subcomponent for PlusFriendServiceFailureActivity. Its fields follow the same provider chain
   * as PlusFriendMaintenanceActivitySubcomponentImpl, with PlusFriendNoticeWebViewViewModel as the
   * cached ViewModel.
   */
  private static final class PlusFriendServiceFailureActivitySubcomponentImpl implements ActivityBindingsModule_BindPlusFriendNoticeWebViewActivity.PlusFriendServiceFailureActivitySubcomponent {
    private final PlusFriendServiceFailureActivitySubcomponentImpl plusFriendServiceFailureActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<PlusFriendNoticeWebViewViewModel> plusFriendNoticeWebViewViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<PlusFriendServiceFailureActivity> activityProvider;

    private PlusFriendServiceFailureActivitySubcomponentImpl(
        final AppComponentImpl appComponentImplParam,
        final PlusFriendServiceFailureActivity plusFriendServiceFailureActivity) {
      this.appComponentImpl = appComponentImplParam;
      // Providers are wired in the constructor, so inject can run at any point afterwards and
      // never sees a null provider field.
      initialize(plusFriendServiceFailureActivity);

    }

    @Override
    public void inject(final PlusFriendServiceFailureActivity plusFriendServiceFailureActivity) {
      injectPlusFriendServiceFailureActivity(plusFriendServiceFailureActivity);
    }
  }

  /**
   * Subcomponent for PlusFriendMaintenanceActivity. It is scoped to the one activity instance
   * passed to the constructor, so the cached ViewModel provider below yields one
   * PlusFriendMaintenanceViewModel per activity instance, not one per app.
   */
  private static final class PlusFriendMaintenanceActivitySubcomponentImpl implements ActivityBindingsModule_BindPlusFriendMaintenanceActivity.PlusFriendMaintenanceActivitySubcomponent {
    private final PlusFriendMaintenanceActivitySubcomponentImpl plusFriendMaintenanceActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<PlusFriendMaintenanceViewModel> plusFriendMaintenanceViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<PlusFriendMaintenanceActivity> activityProvider;

    private PlusFriendMaintenanceActivitySubcomponentImpl(
        final AppComponentImpl appComponentImplParam,
        final PlusFriendMaintenanceActivity plusFriendMaintenanceActivity) {
      this.appComponentImpl = appComponentImplParam;
      initialize(plusFriendMaintenanceActivity);

    }

    /**
     * Assignment order follows the dependencies. Each create call captures the provider fields
     * already set, so moving a line above the one it reads would pass a null provider.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(
        final PlusFriendMaintenanceActivity plusFriendMaintenanceActivity) {
      // Wraps the exact activity being injected. Dagger's InstanceFactory rejects a null instance.
      this.activityProvider = InstanceFactory.create(plusFriendMaintenanceActivity);
      // The activity itself serves as the PlusFriendApiLifeCycle. The raw cast is unchecked, so
      // this holds only while the activity class implements that interface; otherwise the failure
      // surfaces as a ClassCastException when the repository is built.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityProvider);
      // The repository provider is unscoped. It is reached only through the cached ViewModel
      // provider, so in practice one repository is built per activity instance.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.rocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      this.plusFriendMaintenanceViewModelProvider = PlusFriendMaintenanceViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.appVersionControllerProvider(appComponentImpl), AppComponentImpl.accountPreferenceProvider(appComponentImpl));
      // Caching here means repeated get() calls, and every ViewModelFactory built by
      // viewModelFactory(), return the same ViewModel instance for this subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) plusFriendMaintenanceViewModelProvider);
    }

    @Override
    public void inject(final PlusFriendMaintenanceActivity plusFriendMaintenanceActivity) {
      injectPlusFriendMaintenanceActivity(plusFriendMaintenanceActivity);
    }

    /**
     * Hands the activity a ViewModelFactory rather than a ViewModel, so construction is deferred
     * until the activity asks for it.
     */
    private PlusFriendMaintenanceActivity injectPlusFriendMaintenanceActivity(
        final PlusFriendMaintenanceActivity instance) {
      PlusFriendMaintenanceActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * The map holds exactly one key, so only PlusFriendMaintenanceViewModel is backed by a
     * provider in this subcomponent.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(PlusFriendMaintenanceViewModel.class, bindViewModelProvider);
    }

    /**
     * Builds a new factory on every call, but all of them share bindViewModelProvider and so the
     * same cached ViewModel.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for LandingActivity. It has no providers of its own.
   */
  private static final class LandingActivitySubcomponentImpl implements ActivityBindingsModule_BindLandingActivity.LandingActivitySubcomponent {
    private final LandingActivitySubcomponentImpl landingActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private LandingActivitySubcomponentImpl(final AppComponentImpl appComponentImplParam,
        final LandingActivity landingActivity) {
      this.appComponentImpl = appComponentImplParam;

    }

    /**
     * Leaves the activity untouched; no members are injected into it.
     */
    @Override
    public void inject(final LandingActivity landingActivity) {
    }
  }

  /**
   * Subcomponent for MultiImagePickerActivity. It has no providers of its own.
   */
  private static final class MultiImagePickerActivitySubcomponentImpl implements ActivityBindingsModule_BindMultiImagePickerActivity.MultiImagePickerActivitySubcomponent {
    private final MultiImagePickerActivitySubcomponentImpl multiImagePickerActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MultiImagePickerActivitySubcomponentImpl(final AppComponentImpl appComponentImplParam,
        final MultiImagePickerActivity multiImagePickerActivity) {
      this.appComponentImpl = appComponentImplParam;

    }

    /**
     * Leaves the activity untouched; no members are injected into it.
     */
    @Override
    public void inject(final MultiImagePickerActivity multiImagePickerActivity) {
    }
  }

  /**
   * Subcomponent for ManagerPageActivity. Unlike the ViewModelFactory-based subcomponents, nothing
   * here is wrapped in DoubleCheck. Each ViewModel created through the factory therefore gets a
   * fresh use case and repository chain.
   */
  private static final class ManagerPageActivitySubcomponentImpl implements ActivityBindingsModule_BindManagerPageActivity.ManagerPageActivitySubcomponent {
    private final ManagerPageActivitySubcomponentImpl managerPageActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<ManagementRepository> managementRepositoryProvider;

    private Provider<GetManagerListDataUseCase> getManagerListDataUseCaseProvider;

    private Provider<GetInvitationListUseCase> getInvitationListUseCaseProvider;

    private Provider<ManagerPageViewModel.Factory> factoryProvider;

    private ManagerPageViewModel_Factory managerPageViewModelProvider;

    private ManagerPageActivitySubcomponentImpl(final AppComponentImpl appComponentImplParam,
        final ManagerPageActivity managerPageActivity) {
      this.appComponentImpl = appComponentImplParam;
      initialize(managerPageActivity);

    }

    /**
     * Both use cases read the same managementRepositoryProvider. Because it is unscoped, each of
     * them still receives its own ManagementRepository instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ManagerPageActivity managerPageActivity) {
      this.managementRepositoryProvider = ManagementRepository_Factory.create(AppComponentImpl.rocketApiProvider(appComponentImpl));
      this.getManagerListDataUseCaseProvider = GetManagerListDataUseCase_Factory.create(managementRepositoryProvider);
      // The cast relies on GetInvitationListUseCase_Factory.create returning that concrete type.
      // ManagerPageViewModel_Factory.create takes the factory itself, not a plain Provider, for
      // this argument.
      GetInvitationListUseCase_Factory factory = (GetInvitationListUseCase_Factory) (this.getInvitationListUseCaseProvider = GetInvitationListUseCase_Factory.create(managementRepositoryProvider));
      this.managerPageViewModelProvider = ManagerPageViewModel_Factory.create(getManagerListDataUseCaseProvider, factory);
      // The activity receives a ManagerPageViewModel.Factory built from this provider, not a
      // ViewModel. Creating the ViewModel is left to the activity.
      this.factoryProvider = ManagerPageViewModel_Factory_Impl.create(managerPageViewModelProvider);
    }

    @Override
    public void inject(final ManagerPageActivity managerPageActivity) {
      injectManagerPageActivity(managerPageActivity);
    }

    /**
     * Calls factoryProvider.get() at injection time. It must therefore run after initialize, which
     * the constructor guarantees.
     */
    private ManagerPageActivity injectManagerPageActivity(final ManagerPageActivity instance) {
      ManagerPageActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for AddKrewbotKnowledgeActivity. The chain is repository, then use case, then
   * ViewModel factory, with no caching. Every ViewModel built through the factory gets a new
   * AiRepository.
   */
  private static final class AddKrewbotKnowledgeActivitySubcomponentImpl implements ActivityBindingsModule_BindAddKrewbotKnowledgeActivity.AddKrewbotKnowledgeActivitySubcomponent {
    private final AddKrewbotKnowledgeActivitySubcomponentImpl addKrewbotKnowledgeActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<AiRepository> aiRepositoryProvider;

    private Provider<AddKrewbotKnowledgeUseCase> addKrewbotKnowledgeUseCaseProvider;

    private AddKrewbotKnowledgeViewModel_Factory addKrewbotKnowledgeViewModelProvider;

    private Provider<AddKrewbotKnowledgeViewModel.Factory> factoryProvider;

    private AddKrewbotKnowledgeActivitySubcomponentImpl(
        final AppComponentImpl appComponentImplParam,
        final AddKrewbotKnowledgeActivity addKrewbotKnowledgeActivity) {
      this.appComponentImpl = appComponentImplParam;
      initialize(addKrewbotKnowledgeActivity);

    }

    /**
     * The AiRepository here is separate from the one in
     * ChatRoomAiTimeSettingActivitySubcomponentImpl. Each subcomponent creates its own from the
     * shared rocket API provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AddKrewbotKnowledgeActivity addKrewbotKnowledgeActivity) {
      this.aiRepositoryProvider = AiRepository_Factory.create(AppComponentImpl.rocketApiProvider(appComponentImpl));
      this.addKrewbotKnowledgeUseCaseProvider = AddKrewbotKnowledgeUseCase_Factory.create(aiRepositoryProvider);
      this.addKrewbotKnowledgeViewModelProvider = AddKrewbotKnowledgeViewModel_Factory.create(addKrewbotKnowledgeUseCaseProvider);
      // The activity is given a AddKrewbotKnowledgeViewModel.Factory so it controls when the
      // ViewModel is created.
      this.factoryProvider = AddKrewbotKnowledgeViewModel_Factory_Impl.create(addKrewbotKnowledgeViewModelProvider);
    }

    @Override
    public void inject(final AddKrewbotKnowledgeActivity addKrewbotKnowledgeActivity) {
      injectAddKrewbotKnowledgeActivity(addKrewbotKnowledgeActivity);
    }

    private AddKrewbotKnowledgeActivity injectAddKrewbotKnowledgeActivity(
        final AddKrewbotKnowledgeActivity instance) {
      AddKrewbotKnowledgeActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for ChatRoomAiTimeSettingActivity. It uses the same uncached repository, use case
   * and factory chain as AddKrewbotKnowledgeActivitySubcomponentImpl.
   */
  private static final class ChatRoomAiTimeSettingActivitySubcomponentImpl implements ActivityBindingsModule_BindChatRoomAiTimeSettingActivity.ChatRoomAiTimeSettingActivitySubcomponent {
    private final ChatRoomAiTimeSettingActivitySubcomponentImpl chatRoomAiTimeSettingActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<AiRepository> aiRepositoryProvider;

    private Provider<ChatRoomAiTimeSettingUseCase> chatRoomAiTimeSettingUseCaseProvider;

    private ChatRoomAiTimeSettingViewModel_Factory chatRoomAiTimeSettingViewModelProvider;

    private Provider<ChatRoomAiTimeSettingViewModel.Factory> factoryProvider;

    private ChatRoomAiTimeSettingActivitySubcomponentImpl(
        final AppComponentImpl appComponentImplParam,
        final ChatRoomAiTimeSettingActivity chatRoomAiTimeSettingActivity) {
      this.appComponentImpl = appComponentImplParam;
      initialize(chatRoomAiTimeSettingActivity);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatRoomAiTimeSettingActivity chatRoomAiTimeSettingActivity) {
      this.aiRepositoryProvider = AiRepository_Factory.create(AppComponentImpl.rocketApiProvider(appComponentImpl));
      this.chatRoomAiTimeSettingUseCaseProvider = ChatRoomAiTimeSettingUseCase_Factory.create(aiRepositoryProvider);
      this.chatRoomAiTimeSettingViewModelProvider = ChatRoomAiTimeSettingViewModel_Factory.create(chatRoomAiTimeSettingUseCaseProvider);
      this.factoryProvider = ChatRoomAiTimeSettingViewModel_Factory_Impl.create(chatRoomAiTimeSettingViewModelProvider);
    }

    @Override
    public void inject(final ChatRoomAiTimeSettingActivity chatRoomAiTimeSettingActivity) {
      injectChatRoomAiTimeSettingActivity(chatRoomAiTimeSettingActivity);
    }

    private ChatRoomAiTimeSettingActivity injectChatRoomAiTimeSettingActivity(
        final ChatRoomAiTimeSettingActivity instance) {
      ChatRoomAiTimeSettingActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for MessageTemplateActivity. It follows the same pattern as
   * PlusFriendMaintenanceActivitySubcomponentImpl: the activity acts as the API lifecycle, and one
   * cached MessageTemplateActivityViewModel exists per activity instance.
   */
  private static final class MessageTemplateActivitySubcomponentImpl implements ActivityBindingsModule_BindMessageTemplateActivity.MessageTemplateActivitySubcomponent {
    private final MessageTemplateActivitySubcomponentImpl messageTemplateActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<MessageTemplateActivityViewModel> messageTemplateActivityViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<MessageTemplateActivity> activityProvider;

    private MessageTemplateActivitySubcomponentImpl(final AppComponentImpl appComponentImplParam,
        final MessageTemplateActivity messageTemplateActivity) {
      this.appComponentImpl = appComponentImplParam;
      initialize(messageTemplateActivity);

    }

    /**
     * Order matters for the same reason as in PlusFriendMaintenanceActivitySubcomponentImpl: later
     * providers capture earlier fields. The raw casts require MessageTemplateActivity to implement
     * PlusFriendApiLifeCycle.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final MessageTemplateActivity messageTemplateActivity) {
      this.activityProvider = InstanceFactory.create(messageTemplateActivity);
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityProvider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.rocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      this.messageTemplateActivityViewModelProvider = MessageTemplateActivityViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.appVersionControllerProvider(appComponentImpl), AppComponentImpl.accountPreferenceProvider(appComponentImpl));
      this.bindViewModelProvider = DoubleCheck.provider((Provider) messageTemplateActivityViewModelProvider);
    }

    @Override
    public void inject(final MessageTemplateActivity messageTemplateActivity) {
      injectMessageTemplateActivity(messageTemplateActivity);
    }

    private MessageTemplateActivity injectMessageTemplateActivity(
        final MessageTemplateActivity instance) {
      MessageTemplateActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // This is the only ViewModel class with a provider in this subcomponent's map.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MessageTemplateActivityViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for FilterActivity. It uses the same activity-as-lifecycle wiring, with one
   * cached FilterActivityViewModel per activity instance.
   */
  private static final class FilterActivitySubcomponentImpl implements ActivityBindingsModule_BindFilterActivity.FilterActivitySubcomponent {
    private final FilterActivitySubcomponentImpl filterActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<FilterActivityViewModel> filterActivityViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<FilterActivity> activityProvider;

    private FilterActivitySubcomponentImpl(final AppComponentImpl appComponentImplParam,
        final FilterActivity filterActivity) {
      this.appComponentImpl = appComponentImplParam;
      initialize(filterActivity);

    }

    /**
     * The providers capture earlier fields, so this order must follow the dependencies. The raw
     * cast to PlusFriendApiLifeCycle is unchecked and depends on FilterActivity implementing it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final FilterActivity filterActivity) {
      this.activityProvider = InstanceFactory.create(filterActivity);
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityProvider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.rocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      this.filterActivityViewModelProvider = FilterActivityViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.appVersionControllerProvider(appComponentImpl), AppComponentImpl.accountPreferenceProvider(appComponentImpl));
      this.bindViewModelProvider = DoubleCheck.provider((Provider) filterActivityViewModelProvider);
    }

    @Override
    public void inject(final FilterActivity filterActivity) {
      injectFilterActivity(filterActivity);
    }

    private FilterActivity injectFilterActivity(final FilterActivity instance) {
      FilterActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(FilterActivityViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for NotificationActivity. It uses the same activity-as-lifecycle wiring, with one
   * cached NotificationViewModel per activity instance.
   */
  private static final class NotificationActivitySubcomponentImpl implements ActivityBindingsModule_BindNotificationActivity.NotificationActivitySubcomponent {
    private final NotificationActivitySubcomponentImpl notificationActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<NotificationActivity> activityProvider;

    private NotificationActivitySubcomponentImpl(
        final AppComponentImpl appComponentImplParam,
        final NotificationActivity notificationActivity) {
      this.appComponentImpl = appComponentImplParam;
      initialize(notificationActivity);

    }

    /**
     * The providers capture earlier fields, so this order must follow the dependencies. The raw
     * cast to PlusFriendApiLifeCycle is unchecked and depends on NotificationActivity implementing
     * it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final NotificationActivity notificationActivity) {
      this.activityProvider = InstanceFactory.create(notificationActivity);
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityProvider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.rocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      this.notificationViewModelProvider = NotificationViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.appVersionControllerProvider(appComponentImpl), AppComponentImpl.accountPreferenceProvider(appComponentImpl));
      this.bindViewModelProvider = DoubleCheck.provider((Provider) notificationViewModelProvider);
    }

    @Override
    public void inject(final NotificationActivity notificationActivity) {
      injectNotificationActivity(notificationActivity);
    }

    private NotificationActivity injectNotificationActivity(
        final NotificationActivity instance) {
      NotificationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(NotificationViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }
}
