package com.kakao.rocket.di;
import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.chat.Chat;
import com.kakao.rocket.management.data.ManagementRepository;
import com.kakao.rocket.management.data.ManagementRepository_Factory;
import com.kakao.rocket.management.domain.DeleteInvitationUseCase;
import com.kakao.rocket.management.domain.DeleteInvitationUseCase_Factory;
import com.kakao.rocket.management.domain.DeleteManagerUseCase;
import com.kakao.rocket.management.domain.DeleteManagerUseCase_Factory;
import com.kakao.rocket.management.ui.ManagerListFragment;
import com.kakao.rocket.management.ui.ManagerListFragment_MembersInjector;
import com.kakao.rocket.management.ui.ManagerListViewModel;
import com.kakao.rocket.management.ui.ManagerListViewModel_Factory;
import com.kakao.rocket.management.ui.ManagerListViewModel_Factory_Impl;
import com.kakao.rocket.manager.BackupManager;
import com.kakao.rocket.manager.ChatLogController;
import com.kakao.rocket.manager.MarkAsReadManager;
import com.kakao.rocket.manager.SendingLogManager;
import com.kakao.rocket.message.MessageTargetGroupSearchFragment;
import com.kakao.rocket.message.MessageTargetGroupSearchFragment_MembersInjector;
import com.kakao.rocket.message.UploadMediaManager;
import com.kakao.rocket.pf.ui.fragment.MessagePreviewFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderPreviewFragment;
import com.kakao.rocket.pf.ui.fragment.MessageTemplateFragment;
import com.kakao.rocket.pf.ui.fragment.MessageTemplateFragment_MembersInjector;
import com.kakao.rocket.search.old.Searcher;
import com.kakao.rocket.search.old.profile.ProfileListSearchFragment;
import com.kakao.rocket.search.old.profile.ProfileListSearchFragment_MembersInjector;
import com.kakao.rocket.search.presentation.SearchResultFragment;
import com.kakao.rocket.service.PlusFriendService;
import com.kakao.rocket.ui.activity.ChatRoomActivity;
import com.kakao.rocket.ui.activity.ChatRoomActivity_MembersInjector;
import com.kakao.rocket.ui.fragment.MessageAdSettingBottomSheet;
import com.kakao.rocket.ui.fragment.MessageButtonInfoBottomSheet;
import com.kakao.rocket.ui.fragment.MessageButtonSelectBottomSheet;
import com.kakao.rocket.ui.fragment.MessageContentFragment;
import com.kakao.rocket.ui.fragment.MessageDetailFragment;
import com.kakao.rocket.ui.fragment.MessageInputBottomSheet;
import com.kakao.rocket.ui.fragment.MessageMediaSelectBottomSheet;
import com.kakao.rocket.ui.fragment.MessageTemplateInfoBottomSheet;
import com.kakao.rocket.ui.fragment.ProfileCreatedFragment;
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle;
import com.kakao.rocket.v3.domain.repository.RocketRepository;
import com.kakao.rocket.v3.domain.repository.RocketRepository_Factory;
import com.kakao.rocket.v3.ui.fragment.MessageStatisticsFragment;
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ProfileCreatedViewModel;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

// Nested subcomponent implementations wiring fragments, activities and view models
// to the shared app component.
public final class DaggerAppComponent {

  /**
   * Supplies ProfileListSearchFragment with the RocketApi, the PlusFriendService and a Searcher
   * built from ProfileListSearchFragmentModule.
   */
  private static final class ProfileListSearchFragmentComponentImpl implements ProfileListSearchFragmentComponent {
    private final ProfileListSearchFragmentModule profileListSearchFragmentModule;

    private final AppComponentImpl appComponentImpl;

    /**
     * This is not cached: each call builds a new Searcher from the module given at creation and
     * the current RocketApi.
     */
    private Searcher searcher() {
      return ProfileListSearchFragmentModule_ProvideSearcherFactory.provideSearcher(profileListSearchFragmentModule, (RocketApi) AppComponentImpl.getProvideRocketApiProvider(appComponentImpl).get());
    }

    /**
     * The two app-level members are read from the app component's providers at inject time. The
     * Searcher is built fresh for this instance.
     */
    private ProfileListSearchFragment injectProfileListSearchFragment(ProfileListSearchFragment instance) {
      ProfileListSearchFragment_MembersInjector.injectRocketApi(instance, (RocketApi) AppComponentImpl.getProvideRocketApiProvider(appComponentImpl).get());
      ProfileListSearchFragment_MembersInjector.injectPlusfriendService(instance, (PlusFriendService) AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl).get());
      ProfileListSearchFragment_MembersInjector.injectSearcher(instance, searcher());
      return instance;
    }

    @Override
    public void inject(ProfileListSearchFragment profileListSearchFragmentParam) {
      injectProfileListSearchFragment(profileListSearchFragmentParam);
    }
  }

  /**
   * Gives MessageTargetGroupSearchFragment only a Searcher; the fragment gets no other members
   * from here.
   */
  private static final class MessageTargetGroupSearchFragmentComponentImpl implements MessageTargetGroupSearchFragmentComponent {
    private final MessageTargetGroupSearchFragmentModule messageTargetGroupSearchFragmentModule;

    private final MessageTargetGroupSearchFragmentComponentImpl messageTargetGroupSearchFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * The module is kept so that each searcher() call can use it.
     */
    private MessageTargetGroupSearchFragmentComponentImpl(AppComponentImpl appComponentImpl, MessageTargetGroupSearchFragmentModule messageTargetGroupSearchFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.messageTargetGroupSearchFragmentModule = messageTargetGroupSearchFragmentModuleParam;
    }

    /**
     * This is not cached: each injection gets a new Searcher built from the module given at
     * construction.
     */
    private Searcher searcher() {
      return MessageTargetGroupSearchFragmentModule_ProvideSearcherFactory.provideSearcher(messageTargetGroupSearchFragmentModule, (RocketApi) AppComponentImpl.getProvideRocketApiProvider(appComponentImpl).get());
    }

    private MessageTargetGroupSearchFragment injectMessageTargetGroupSearchFragment(
        MessageTargetGroupSearchFragment instance) {
      MessageTargetGroupSearchFragment_MembersInjector.injectSearcher(instance, searcher());
      return instance;
    }

    @Override
    public void inject(MessageTargetGroupSearchFragment arg0) {
      injectMessageTargetGroupSearchFragment(arg0);
    }
  }

  /**
   * Supplies ChatRoomActivity with app-wide managers and with three objects scoped to this
   * component.
   */
  private static final class ChatRoomActivityComponentImpl implements ChatRoomActivityComponent {
    private final ChatRoomActivityComponentImpl chatRoomActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<BackupManager> provideBackupManagerProvider;

    private Provider<io.reactivex.k0_2<Chat>> provideGetChatByEnterChatRoomProvider;

    private Provider<MarkAsReadManager> provideMarkAsReadManagerProvider;

    private ChatRoomActivityComponentImpl(AppComponentImpl appComponentImpl, ChatRoomActivityModule chatRoomActivityModuleParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(chatRoomActivityModuleParam);

    }

    /**
     * Each DoubleCheck holds one instance per ChatRoomActivityComponentImpl. Repeated injects
     * through the same component share one BackupManager, one chat stream and one
     * MarkAsReadManager, while a new component creates new ones. The module passed in is used only
     * here and is not kept as a field.
     */
    private void initialize(final ChatRoomActivityModule chatRoomActivityModuleParam) {
      this.provideBackupManagerProvider = DoubleCheck.provider(ChatRoomActivityModule_ProvideBackupManagerFactory.create(chatRoomActivityModuleParam, AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), AppComponentImpl.getChatLogLoaderProvider(appComponentImpl)));
      this.provideGetChatByEnterChatRoomProvider = DoubleCheck.provider(ChatRoomActivityModule_ProvideGetChatByEnterChatRoomFactory.create(chatRoomActivityModuleParam, AppComponentImpl.getProvideRocketApiProvider(appComponentImpl)));
      this.provideMarkAsReadManagerProvider = DoubleCheck.provider(ChatRoomActivityModule_ProvideMarkAsReadManagerFactory.create(chatRoomActivityModuleParam, AppComponentImpl.getProvideRocketApiProvider(appComponentImpl)));
    }

    /**
     * Only the backup manager, chat stream and mark-as-read manager come from this component's
     * scoped providers; every other member is taken from the app component on each inject.
     */
    private ChatRoomActivity injectChatRoomActivity(ChatRoomActivity instance) {
      ChatRoomActivity_MembersInjector.injectSendingLogManager(instance, (SendingLogManager) AppComponentImpl.getSendingLogManagerProvider(appComponentImpl).get());
      ChatRoomActivity_MembersInjector.injectChatLogController(instance, (ChatLogController) AppComponentImpl.getChatLogControllerProvider(appComponentImpl).get());
      ChatRoomActivity_MembersInjector.injectBackupManager(instance, provideBackupManagerProvider.get());
      ChatRoomActivity_MembersInjector.injectApiGetChatByEnterChatRoom(instance, provideGetChatByEnterChatRoomProvider.get());
      ChatRoomActivity_MembersInjector.injectMarkAsReadManager(instance, provideMarkAsReadManagerProvider.get());
      ChatRoomActivity_MembersInjector.injectClipboardManager(instance, AppComponentImpl.getClipboardManager(appComponentImpl));
      ChatRoomActivity_MembersInjector.injectUploadMediaManager(instance, (UploadMediaManager) AppComponentImpl.getUploadMediaManagerProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(ChatRoomActivity arg0) {
      injectChatRoomActivity(arg0);
    }
  }

  /**
   * Builds the ManagerListFragment's view model factory over a chain of unscoped providers:
   * repository, then the two delete use cases, then the view model factory.
   */
  private static final class ManagerListFragmentSubcomponentImpl implements FragmentBindingModule_ManagerListFragmentInjector.ManagerListFragmentSubcomponent {
    private final ManagerListFragmentSubcomponentImpl managerListFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<ManagementRepository> managementRepositoryProvider;

    private Provider<DeleteInvitationUseCase> deleteInvitationUseCaseProvider;

    private Provider<DeleteManagerUseCase> deleteManagerUseCaseProvider;

    private ManagerListViewModel_Factory managerListViewModelProvider;

    private Provider<ManagerListViewModel.Factory> factoryProvider;

    /**
     * The fragment is handed to initialize, which builds the provider chain once per subcomponent.
     */
    private ManagerListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ManagerListFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      initialize(fragment);
    }

    @Override
    public void inject(ManagerListFragment arg0) {
      injectManagerListFragment(arg0);
    }

    /**
     * The order follows the dependencies: each create call receives the provider assigned on the
     * line before it, so reordering would pass null.
     */
    private void initialize(final ManagerListFragment fragment) {
      // None of these providers is wrapped in DoubleCheck, so each get builds new objects. Each
      // use case gets its own ManagementRepository, and each ManagerListViewModel gets fresh use
      // cases.
      this.managementRepositoryProvider = ManagementRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl));
      this.deleteInvitationUseCaseProvider = DeleteInvitationUseCase_Factory.create(managementRepositoryProvider);
      this.deleteManagerUseCaseProvider = DeleteManagerUseCase_Factory.create(managementRepositoryProvider);
      this.managerListViewModelProvider = ManagerListViewModel_Factory.create(deleteInvitationUseCaseProvider, deleteManagerUseCaseProvider);
      // The fragment receives a ManagerListViewModel.Factory rather than a view model.
      this.factoryProvider = ManagerListViewModel_Factory_Impl.create(managerListViewModelProvider);
    }

    private ManagerListFragment injectManagerListFragment(ManagerListFragment instance) {
      ManagerListFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  /**
   * Like the other subcomponents below with an empty inject, this one sets no members. Both the
   * constructor's fragment and the argument to inject are ignored.
   */
  private static final class SearchResultFragmentSubcomponentImpl implements FragmentBindingModule_ChatSearchFragmentModule.SearchResultFragmentSubcomponent {
    private final SearchResultFragmentSubcomponentImpl searchResultFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private SearchResultFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        SearchResultFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * This does nothing, so the fragment gets no injected fields from this subcomponent.
     */
    @Override
    public void inject(SearchResultFragment arg0) {
    }
  }

  private static final class MessageStatisticsFragmentSubcomponentImpl implements FragmentBindingModule_MessageStatisticsFragmentInjector.MessageStatisticsFragmentSubcomponent {
    private final MessageStatisticsFragmentSubcomponentImpl messageStatisticsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageStatisticsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageStatisticsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageStatisticsFragment arg0) {
    }
  }

  /**
   * Supplies MessageTemplateFragment with a ViewModelFactory whose view model depends on this
   * fragment as its API lifecycle.
   */
  private static final class MessageTemplateFragmentSubcomponentImpl implements FragmentBindingModule_MessageTemplateFragmentInjector.MessageTemplateFragmentSubcomponent {
    private final MessageTemplateFragmentSubcomponentImpl messageTemplateFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<MessageTemplateViewModel> messageTemplateViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private MessageTemplateFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageTemplateFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      initialize(fragment);
    }

    private Provider<MessageTemplateFragment> arg0Provider;

    @Override
    public void inject(MessageTemplateFragment arg0) {
      injectMessageTemplateFragment(arg0);
    }

    /**
     * These steps run in dependency order. The fragment provider comes first, then the lifecycle,
     * repository and view model, and last the cached view model binding.
     */
    private void initialize(final MessageTemplateFragment fragment) {
      // The lifecycle and repository are bound to the fragment given at construction, not to the
      // one later passed to inject.
      this.arg0Provider = InstanceFactory.create(fragment);
      // Binds this fragment as the PlusFriendApiLifeCycle, so the repository below is tied to this
      // fragment instance. The raw cast lets a Provider<MessageTemplateFragment> stand in for
      // Provider<PlusFriendApiLifeCycle>. This line must stay after arg0Provider is assigned,
      // because DoubleCheck.provider takes the field's current value and would otherwise be handed
      // null.
      this.bindApiLifecycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      this.messageTemplateViewModelProvider = MessageTemplateViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
      // DoubleCheck keeps the first MessageTemplateViewModel it builds. Every factory from
      // viewModelFactory() on this subcomponent therefore returns that one instance, whereas
      // messageTemplateViewModelProvider alone builds a new view model, with a new
      // RocketRepository, on each get.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) messageTemplateViewModelProvider);
    }

    private MessageTemplateFragment injectMessageTemplateFragment(MessageTemplateFragment instance) {
      MessageTemplateFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * The map has a single key, MessageTemplateViewModel.class, so this factory has no provider
     * for any other ViewModel class.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
          MessageTemplateViewModel.class, (Provider) bindViewModelProvider);
    }

    /**
     * A new ViewModelFactory is built on each call, but all of them share bindViewModelProvider
     * and so yield the same view model.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  private static final class MessageDetailFragmentSubcomponentImpl implements FragmentBindingModule_MessageDetailFragmentInjector.MessageDetailFragmentSubcomponent {
    private final MessageDetailFragmentSubcomponentImpl messageDetailFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageDetailFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageDetailFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageDetailFragment arg0) {
    }
  }

  private static final class MessageContentFragmentSubcomponentImpl implements FragmentBindingModule_MessageContentFragmentInjector.MessageContentFragmentSubcomponent {
    private final MessageContentFragmentSubcomponentImpl messageContentFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageContentFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageContentFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageContentFragment arg0) {
    }
  }

  private static final class MessagePreviewFragmentSubcomponentImpl implements FragmentBindingModule_MessagePreviewFragmentInjector.MessagePreviewFragmentSubcomponent {
    private final MessagePreviewFragmentSubcomponentImpl messagePreviewFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessagePreviewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessagePreviewFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessagePreviewFragment arg0) {
    }
  }

  private static final class MessageSenderPreviewFragmentSubcomponentImpl implements FragmentBindingModule_MessageSenderPreviewFragmentInjector.MessageSenderPreviewFragmentSubcomponent {
    private final MessageSenderPreviewFragmentSubcomponentImpl messageSenderPreviewFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageSenderPreviewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageSenderPreviewFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageSenderPreviewFragment arg0) {
    }
  }

  private static final class MessageAdSettingBottomSheetSubcomponentImpl implements FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector.MessageAdSettingBottomSheetSubcomponent {
    private final MessageAdSettingBottomSheetSubcomponentImpl messageAdSettingBottomSheetSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageAdSettingBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageAdSettingBottomSheet sheet) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageAdSettingBottomSheet arg0) {
    }
  }

  private static final class MessageTemplateInfoBottomSheetSubcomponentImpl implements FragmentBindingModule_MessageTemplateInfoBottomSheetFragmentInjector.MessageTemplateInfoBottomSheetSubcomponent {
    private final MessageTemplateInfoBottomSheetSubcomponentImpl messageTemplateInfoBottomSheetSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageTemplateInfoBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageTemplateInfoBottomSheet sheet) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageTemplateInfoBottomSheet arg0) {
    }
  }

  private static final class MessageButtonInfoBottomSheetSubcomponentImpl implements FragmentBindingModule_MessageButtonInfoDialogFragmentInjector.MessageButtonInfoBottomSheetSubcomponent {
    private final MessageButtonInfoBottomSheetSubcomponentImpl messageButtonInfoBottomSheetSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageButtonInfoBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageButtonInfoBottomSheet sheet) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageButtonInfoBottomSheet arg0) {
    }
  }

  private static final class MessageButtonSelectBottomSheetSubcomponentImpl implements FragmentBindingModule_MessageButtonSelectDialogFragmentInjector.MessageButtonSelectBottomSheetSubcomponent {
    private final MessageButtonSelectBottomSheetSubcomponentImpl messageButtonSelectBottomSheetSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageButtonSelectBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageButtonSelectBottomSheet sheet) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageButtonSelectBottomSheet arg0) {
    }
  }

  private static final class MessageMediaSelectBottomSheetSubcomponentImpl implements FragmentBindingModule_MessageMediaSelectDialogFragmentInjector.MessageMediaSelectBottomSheetSubcomponent {
    private final MessageMediaSelectBottomSheetSubcomponentImpl messageMediaSelectBottomSheetSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageMediaSelectBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageMediaSelectBottomSheet sheet) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageMediaSelectBottomSheet arg0) {
    }
  }

  private static final class MessageInputBottomSheetSubcomponentImpl implements FragmentBindingModule_MessageInputDialogFragmentInjector.MessageInputBottomSheetSubcomponent {
    private final MessageInputBottomSheetSubcomponentImpl messageInputBottomSheetSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageInputBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageInputBottomSheet sheet) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageInputBottomSheet arg0) {
    }
  }

  /**
   * Its fields mirror MessageTemplateFragmentSubcomponentImpl's, with ProfileCreatedViewModel in
   * place of MessageTemplateViewModel.
   */
  private static final class ProfileCreatedFragmentSubcomponentImpl implements FragmentBindingModule_ProfileCreatedFragmentInjector.ProfileCreatedFragmentSubcomponent {
    private final ProfileCreatedFragmentSubcomponentImpl profileCreatedFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<ProfileCreatedFragment> arg0Provider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ProfileCreatedViewModel> profileCreatedViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    /**
     * The fragment goes straight to initialize and is not stored as a field.
     */
    private ProfileCreatedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ProfileCreatedFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      initialize(fragment);

    }

  }
}
