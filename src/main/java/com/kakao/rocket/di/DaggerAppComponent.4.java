package com.kakao.rocket.di;
import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.kakao.rocket.api.KakaoTvApi;
import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.auth.LoginManager;
import com.kakao.rocket.count.UnreadCountManager;
import com.kakao.rocket.management.ui.ManagerListFragment;
import com.kakao.rocket.management.ui.ManagerPageActivity;
import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.manager.ChatLogLoader;
import com.kakao.rocket.model.Hardware;
import com.kakao.rocket.pf.ui.fragment.MessagePreviewFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderPaymentFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderPreviewFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderSendTimeFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderTargetFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderWriteFragment;
import com.kakao.rocket.pf.ui.fragment.MessageTemplateFragment;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.push.PushManager;
import com.kakao.rocket.push.fcm.FcmTokenManager;
import com.kakao.rocket.search.domain.usecase.SearchChatLogIdUseCase;
import com.kakao.rocket.search.migration.SearchMigrationActivity;
import com.kakao.rocket.search.presentation.GlobalSearchActivity;
import com.kakao.rocket.search.presentation.SearchResultFragment;
import com.kakao.rocket.service.PlusFriendService;
import com.kakao.rocket.stomp.StompController;
import com.kakao.rocket.ui.activity.AddKrewbotKnowledgeActivity;
import com.kakao.rocket.ui.activity.ChatRoomAiTimeSettingActivity;
import com.kakao.rocket.ui.activity.FilterActivity;
import com.kakao.rocket.ui.activity.LandingActivity;
import com.kakao.rocket.ui.activity.MainActivity;
import com.kakao.rocket.ui.activity.MessageActivity;
import com.kakao.rocket.ui.activity.MyStoreActivity;
import com.kakao.rocket.ui.activity.NotificationActivity;
import com.kakao.rocket.ui.activity.StoreLinkActivity;
import com.kakao.rocket.ui.fragment.ChatRoomListFragment;
import com.kakao.rocket.ui.fragment.IntroFragment;
import com.kakao.rocket.ui.fragment.MainTabFragment;
import com.kakao.rocket.ui.fragment.MessageAdSettingBottomSheet;
import com.kakao.rocket.ui.fragment.MessageButtonInfoBottomSheet;
import com.kakao.rocket.ui.fragment.MessageButtonSelectBottomSheet;
import com.kakao.rocket.ui.fragment.MessageContentFragment;
import com.kakao.rocket.ui.fragment.MessageDetailFragment;
import com.kakao.rocket.ui.fragment.MessageHomeFragment;
import com.kakao.rocket.ui.fragment.MessageInputBottomSheet;
import com.kakao.rocket.ui.fragment.MessageListFragment;
import com.kakao.rocket.ui.fragment.MessageMainFragment;
import com.kakao.rocket.ui.fragment.MessageMediaSelectBottomSheet;
import com.kakao.rocket.ui.fragment.MessageTemplateInfoBottomSheet;
import com.kakao.rocket.ui.fragment.PostListFragment;
import com.kakao.rocket.ui.fragment.ProfileCreatedFragment;
import com.kakao.rocket.ui.fragment.ProfileStatisticsFragment;
import com.kakao.rocket.ui.fragment.StoreDetailInfoFragment;
import com.kakao.rocket.ui.fragment.StoreIntroFragment;
import com.kakao.rocket.ui.fragment.TemplateMessageListFragment;
import com.kakao.rocket.ui.message.MessageTemplateActivity;
import com.kakao.rocket.ui.picker.MultiImagePickerActivity;
import com.kakao.rocket.ui.preview.PreviewActivity;
import com.kakao.rocket.v3.ui.activity.ChatGuideMessageSettingActivity;
import com.kakao.rocket.v3.ui.activity.ChatOperationTimeSettingActivity;
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToExistingGroupActivity;
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToNewGroupActivity;
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelEditActivity;
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelManageActivity;
import com.kakao.rocket.v3.ui.activity.ChatRoomRadioSelectActivity;
import com.kakao.rocket.v3.ui.activity.ChatSettingActivity;
import com.kakao.rocket.v3.ui.activity.ChatUnavailableGuideMessageSettingActivity;
import com.kakao.rocket.v3.ui.activity.FreeCashActivity;
import com.kakao.rocket.v3.ui.activity.ManagerInviteActivity;
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity;
import com.kakao.rocket.v3.ui.activity.MessageTemplateImagePickerActivity;
import com.kakao.rocket.v3.ui.activity.PlusFriendMaintenanceActivity;
import com.kakao.rocket.v3.ui.activity.PlusFriendServiceFailureActivity;
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity;
import com.kakao.rocket.v3.ui.activity.PostWriteSettingsActivity;
import com.kakao.rocket.v3.ui.fragment.FreeCashReadyFragment;
import com.kakao.rocket.v3.ui.fragment.MessageStatisticsFragment;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root of the dependency graph. All application-wide bindings live in the nested AppComponentImpl,
 * and the other nested classes are child components that reach back into it.
 */
public final class DaggerAppComponent {

  /**
   * Holds one Provider per binding. Activity and fragment injectors are stored as providers of
   * subcomponent factories, so a factory is fetched only when an instance of that class is
   * injected.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Each of these providers yields a factory for one activity or fragment class. It must appear
     * in the map built below under exactly that class, or that class has no injector here.
     */
    private Provider<ActivityBindingsModule_BindAddKrewbotKnowledgeActivity.AddKrewbotKnowledgeActivitySubcomponent.Factory> addKrewbotKnowledgeActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatGuideMessageSettingActivity.ChatGuideMessageSettingActivitySubcomponent.Factory> chatGuideMessageSettingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatOperationTimeSettingActivity.ChatOperationTimeSettingActivitySubcomponent.Factory> chatOperationTimeSettingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomAddToExistingGroupActivity.ChatRoomAddToExistingGroupActivitySubcomponent.Factory> chatRoomAddToExistingGroupActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomAddToNewGroupActivity.ChatRoomAddToNewGroupActivitySubcomponent.Factory> chatRoomAddToNewGroupActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomAiTimeSettingActivity.ChatRoomAiTimeSettingActivitySubcomponent.Factory> chatRoomAiTimeSettingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomLabelEditActivity.ChatRoomLabelEditActivitySubcomponent.Factory> chatRoomLabelEditActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomLabelManageActivity.ChatRoomLabelManageActivitySubcomponent.Factory> chatRoomLabelManageActivitySubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_ChatRoomListFragmentInjector.ChatRoomListFragmentSubcomponent.Factory> chatRoomListFragmentSubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomRadioSelectActivity.ChatRoomRadioSelectActivitySubcomponent.Factory> chatRoomRadioSelectActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatSettingActivity.ChatSettingActivitySubcomponent.Factory> chatSettingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatUnavailableGuideMessageSettingActivity.ChatUnavailableGuideMessageSettingActivitySubcomponent.Factory> chatUnavailableGuideMessageSettingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindFilterActivity.FilterActivitySubcomponent.Factory> filterActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindFreeCashActivity.FreeCashActivitySubcomponent.Factory> freeCashActivitySubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_FreeCashReadyFragmentInjector.FreeCashReadyFragmentSubcomponent.Factory> freeCashReadyFragmentSubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindGlobalSearchActivity.GlobalSearchActivitySubcomponent.Factory> globalSearchActivitySubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_IntroFragmentInjector.IntroFragmentSubcomponent.Factory> introFragmentSubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindLandingActivity.LandingActivitySubcomponent.Factory> landingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MainTabFragmentInjector.MainTabFragmentSubcomponent.Factory> mainTabFragmentSubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent.Factory> managerInviteActivitySubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_ManagerListFragmentInjector.ManagerListFragmentSubcomponent.Factory> managerListFragmentSubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindManagerPageActivity.ManagerPageActivitySubcomponent.Factory> managerPageActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindMessageActivity.MessageActivitySubcomponent.Factory> messageActivitySubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector.MessageAdSettingBottomSheetSubcomponent.Factory> messageAdSettingBottomSheetSubcomponentFactoryProvider;

    /**
     * Nothing is cached at this level. Every call goes back to the module with whatever the
     * repository provider yields at that moment.
     */
    private SearchChatLogIdUseCase searchChatLogIdUseCase() {
      return SearchModule_ProvideSearchChatLogIdUseCaseFactory.provideSearchChatLogIdUseCase(searchModule, provideSearchRepositoryProvider.get());
    }

    /**
     * Injector lookup table keyed by the exact runtime class. A subclass does not match its
     * parent's entry, so each injectable class needs its own put.
     */
    private Map<Class<?>, Provider<dagger.android.AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // 63 is a presizing hint that matches the current entries, 32 activities plus 31 fragments.
      // A wrong number does not fail, but adding or removing a put should keep it in step. A
      // repeated key makes build() throw IllegalArgumentException, as ImmutableMap does for
      // duplicate keys. A new map is built on every call.
      return com.google.common.collect.ImmutableMap.builderWithExpectedSize(63)
          .put(ManagerInviteActivity.class, managerInviteActivitySubcomponentFactoryProvider)
          .put(PlusFriendWebViewActivity.class, plusFriendWebViewActivitySubcomponentFactoryProvider)
          .put(PostWriteSettingsActivity.class, postWriteSettingsActivitySubcomponentFactoryProvider)
          .put(MessageSenderActivity.class, messageSenderActivitySubcomponentFactoryProvider)
          .put(ChatSettingActivity.class, chatSettingActivitySubcomponentFactoryProvider)
          .put(ChatRoomLabelManageActivity.class, chatRoomLabelManageActivitySubcomponentFactoryProvider)
          .put(ChatRoomLabelEditActivity.class, chatRoomLabelEditActivitySubcomponentFactoryProvider)
          .put(ChatRoomRadioSelectActivity.class, chatRoomRadioSelectActivitySubcomponentFactoryProvider)
          .put(ChatRoomAddToNewGroupActivity.class, chatRoomAddToNewGroupActivitySubcomponentFactoryProvider)
          .put(ChatRoomAddToExistingGroupActivity.class, chatRoomAddToExistingGroupActivitySubcomponentFactoryProvider)
          .put(ChatUnavailableGuideMessageSettingActivity.class, chatUnavailableGuideMessageSettingActivitySubcomponentFactoryProvider)
          .put(ChatGuideMessageSettingActivity.class, chatGuideMessageSettingActivitySubcomponentFactoryProvider)
          .put(MyStoreActivity.class, myStoreActivitySubcomponentFactoryProvider)
          .put(ChatOperationTimeSettingActivity.class, chatOperationTimeSettingActivitySubcomponentFactoryProvider)
          .put(StoreLinkActivity.class, storeLinkActivitySubcomponentFactoryProvider)
          .put(MainActivity.class, mainActivitySubcomponentFactoryProvider)
          .put(FreeCashActivity.class, freeCashActivitySubcomponentFactoryProvider)
          .put(PreviewActivity.class, previewActivitySubcomponentFactoryProvider)
          .put(MessageActivity.class, messageActivitySubcomponentFactoryProvider)
          .put(MessageTemplateImagePickerActivity.class, messageTemplateImagePickerActivitySubcomponentFactoryProvider)
          .put(GlobalSearchActivity.class, globalSearchActivitySubcomponentFactoryProvider)
          .put(SearchMigrationActivity.class, searchMigrationActivitySubcomponentFactoryProvider)
          .put(PlusFriendServiceFailureActivity.class, plusFriendServiceFailureActivitySubcomponentFactoryProvider)
          .put(PlusFriendMaintenanceActivity.class, plusFriendMaintenanceActivitySubcomponentFactoryProvider)
          .put(MessageTemplateActivity.class, messageTemplateActivitySubcomponentFactoryProvider)
          .put(FilterActivity.class, filterActivitySubcomponentFactoryProvider)
          .put(ManagerPageActivity.class, managerPageActivitySubcomponentFactoryProvider)
          .put(AddKrewbotKnowledgeActivity.class, addKrewbotKnowledgeActivitySubcomponentFactoryProvider)
          .put(LandingActivity.class, landingActivitySubcomponentFactoryProvider)
          .put(MultiImagePickerActivity.class, multiImagePickerActivitySubcomponentFactoryProvider)
          .put(NotificationActivity.class, notificationActivitySubcomponentFactoryProvider)
          .put(ChatRoomAiTimeSettingActivity.class, chatRoomAiTimeSettingActivitySubcomponentFactoryProvider)
          .put(MessageSenderWriteFragment.class, messageSenderWriteFragmentSubcomponentFactoryProvider)
          .put(MessageSenderTargetFragment.class, messageSenderTargetFragmentSubcomponentFactoryProvider)
          .put(MessageSenderSendTimeFragment.class, messageSenderSendTimeFragmentSubcomponentFactoryProvider)
          .put(MessageSenderPaymentFragment.class, messageSenderPaymentFragmentSubcomponentFactoryProvider)
          .put(StoreIntroFragment.class, storeIntroFragmentSubcomponentFactoryProvider)
          .put(StoreDetailInfoFragment.class, storeDetailInfoFragmentSubcomponentFactoryProvider)
          .put(MainTabFragment.class, mainTabFragmentSubcomponentFactoryProvider)
          .put(ProfileStatisticsFragment.class, profileStatisticsFragmentSubcomponentFactoryProvider)
          .put(MessageMainFragment.class, messageMainFragmentSubcomponentFactoryProvider)
          .put(MessageListFragment.class, messageListFragmentSubcomponentFactoryProvider)
          .put(MessageHomeFragment.class, messageHomeFragmentSubcomponentFactoryProvider)
          .put(TemplateMessageListFragment.class, templateMessageListFragmentSubcomponentFactoryProvider)
          .put(ChatRoomListFragment.class, chatRoomListFragmentSubcomponentFactoryProvider)
          .put(PostListFragment.class, postListFragmentSubcomponentFactoryProvider)
          .put(IntroFragment.class, introFragmentSubcomponentFactoryProvider)
          .put(FreeCashReadyFragment.class, freeCashReadyFragmentSubcomponentFactoryProvider)
          .put(ProfileCreatedFragment.class, profileCreatedFragmentSubcomponentFactoryProvider)
          .put(MessageInputBottomSheet.class, messageInputBottomSheetSubcomponentFactoryProvider)
          .put(MessageMediaSelectBottomSheet.class, messageMediaSelectBottomSheetSubcomponentFactoryProvider)
          .put(MessageButtonSelectBottomSheet.class, messageButtonSelectBottomSheetSubcomponentFactoryProvider)
          .put(MessageButtonInfoBottomSheet.class, messageButtonInfoBottomSheetSubcomponentFactoryProvider)
          .put(MessageTemplateInfoBottomSheet.class, messageTemplateInfoBottomSheetSubcomponentFactoryProvider)
          .put(MessageAdSettingBottomSheet.class, messageAdSettingBottomSheetSubcomponentFactoryProvider)
          .put(MessageSenderPreviewFragment.class, messageSenderPreviewFragmentSubcomponentFactoryProvider)
          .put(MessagePreviewFragment.class, messagePreviewFragmentSubcomponentFactoryProvider)
          .put(MessageContentFragment.class, messageContentFragmentSubcomponentFactoryProvider)
          .put(MessageDetailFragment.class, messageDetailFragmentSubcomponentFactoryProvider)
          .put(MessageTemplateFragment.class, messageTemplateFragmentSubcomponentFactoryProvider)
          .put(MessageStatisticsFragment.class, messageStatisticsFragmentSubcomponentFactoryProvider)
          .put(SearchResultFragment.class, searchResultFragmentSubcomponentFactoryProvider)
          .put(ManagerListFragment.class, managerListFragmentSubcomponentFactoryProvider)
          .build();
    }

    // Static accessors for the subcomponents' use of this component's private state.
    static Provider getStompControllerProvider(AppComponentImpl impl) {
      // Raw Provider type, so callers cast the result to the type they expect.
      return impl.stompControllerProvider;
    }

    static Provider getUploadMediaManagerProvider(AppComponentImpl impl) {
      // Raw Provider type here as well, so the cast happens at the call site.
      return impl.uploadMediaManagerProvider;
    }

    /**
     * Returns the result of clipboardManager() at call time rather than a stored instance.
     */
    static ClipboardManager getClipboardManager(AppComponentImpl impl) {
      return impl.clipboardManager();
    }

    /**
     * Each accessor below returns whatever its provider yields. Whether repeated calls share one
     * instance depends on how that provider was created, not on these methods.
     */
    @Override
    public AccountPreference accountPreference() {
      return provideAccountPreferenceProvider.get();
    }

    @Override
    public AppVersionController appVersionController() {
      // Delegates straight to the provider on every call. This method keeps no reference of its
      // own.
      return appVersionControllerProvider.get();
    }

    @Override
    public ChatLogLoader chatLogLoader() {
      return chatLogLoaderProvider.get();
    }

    @Override
    public FcmTokenManager fcmTokenManager() {
      return fcmTokenManagerProvider.get();
    }

    @Override
    public ChatRoomActivityComponent.Builder getChatRoomComponentBuilder() {
      // A fresh builder on every call. It is handed the root so the chat room component can
      // resolve bindings owned by the application graph.
      return new ChatRoomActivityComponentBuilder(appComponentImpl);
    }

    @Override
    public MessageTargetGroupSearchFragmentComponent.Builder getMessageTargetGroupSearchFragmentComponentBuilder(
        ) {
      // A new builder per call, tied to this root so the child's missing bindings come from here.
      return new MessageTargetGroupSearchFragmentComponentBuilder(appComponentImpl);
    }

    @Override
    public ProfileListSearchFragmentComponent.Builder getProfileListSearchFragmentComponentBuilder(
        ) {
      // A new builder per call, tied to this root so the child's missing bindings come from here.
      return new ProfileListSearchFragmentComponentBuilder(appComponentImpl);
    }

    @Override
    public Gson gson() {
      // The Gson instance comes from the provider. Callers should not assume it is the same object
      // across calls unless the provider guarantees that.
      return provideGsonProvider.get();
    }

    @Override
    public Hardware hardware() {
      return provideHardwareProvider.get();
    }

    @Override
    public KakaoTvApi kakaoTvApi() {
      return provideKakaoTvApiProvider.get();
    }

    @Override
    public LoginManager loginManager() {
      return loginManagerProvider.get();
    }

    @Override
    public PlusFriendService plusfriendsService() {
      return plusFriendServiceProvider.get();
    }

    @Override
    public PushManager pushManager() {
      return pushManagerProvider.get();
    }

    @Override
    public RocketApi rocketApi() {
      return provideRocketApiProvider.get();
    }

    @Override
    public StompController stompController() {
      // Same provider that getStompControllerProvider exposes to child components. Both paths
      // therefore observe the same binding.
      return stompControllerProvider.get();
    }

    @Override
    public UnreadCountManager unreadCountManager() {
      return provideUnreadCountManagerProvider.get();
    }
  }

  /**
   * Child component for the profile list search fragment. It owns its module and defers every
   * other binding to the parent passed in.
   */
  private static final class ProfileListSearchFragmentComponentImpl implements ProfileListSearchFragmentComponent {
    private final ProfileListSearchFragmentModule profileListSearchFragmentModule;

    /**
     * Parent graph. Required for any binding this child does not provide itself.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Self-reference kept as a field so nested helpers can be handed this instance the same way
     * they are handed the parent.
     */
    private final ProfileListSearchFragmentComponentImpl profileListSearchFragmentComponentImpl = this;

    /**
     * Reached only through its builder. Both arguments are stored as given, without checks, so the
     * builder decides what may be passed.
     */
    private ProfileListSearchFragmentComponentImpl(AppComponentImpl appComponentImpl,
        ProfileListSearchFragmentModule profileListSearchFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.profileListSearchFragmentModule = profileListSearchFragmentModuleParam;
    }

  }
}
