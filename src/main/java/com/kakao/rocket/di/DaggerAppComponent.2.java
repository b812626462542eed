package com.kakao.rocket.di;

import android.app.Application;
import com.kakao.rocket.auth.LoginManager;
import com.kakao.rocket.auth.LoginManager_Factory;
import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.manager.AppVersionController_Factory;
import com.kakao.rocket.manager.ChatLogController;
import com.kakao.rocket.manager.ChatLogController_Factory;
import com.kakao.rocket.manager.ChatLogLoader;
import com.kakao.rocket.manager.ChatLogLoader_Factory;
import com.kakao.rocket.manager.SendingLogManager_Factory;
import com.kakao.rocket.message.UploadMediaManager_Factory;
import com.kakao.rocket.push.PushManager_Factory;
import com.kakao.rocket.push.fcm.FcmTokenManager;
import com.kakao.rocket.push.fcm.FcmTokenManager_Factory;
import com.kakao.rocket.service.PlusFriendService;
import com.kakao.rocket.service.PlusFriendService_Factory;
import com.kakao.rocket.stomp.StompController_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import okhttp3.Interceptor;

import javax.inject.Provider;

/**
 * This class holds the application graph, which is implemented by AppComponentImpl.
 */
public final class DaggerAppComponent {
  /**
   * One instance of this class is one application-wide graph. Every DoubleCheck binding is a
   * singleton per instance, so a second instance would carry its own, separate set of those
   * objects.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Each subcomponent factory field holds an anonymous provider set in initialize. Every get()
     * on one of them makes a new factory.
     */
    private Provider<ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent.Factory> managerInviteActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatSettingActivity.ChatSettingActivitySubcomponent.Factory> chatSettingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomLabelManageActivity.ChatRoomLabelManageActivitySubcomponent.Factory> chatRoomLabelManageActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomLabelEditActivity.ChatRoomLabelEditActivitySubcomponent.Factory> chatRoomLabelEditActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomRadioSelectActivity.ChatRoomRadioSelectActivitySubcomponent.Factory> chatRoomRadioSelectActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomAddToNewGroupActivity.ChatRoomAddToNewGroupActivitySubcomponent.Factory> chatRoomAddToNewGroupActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomAddToExistingGroupActivity.ChatRoomAddToExistingGroupActivitySubcomponent.Factory> chatRoomAddToExistingGroupActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatUnavailableGuideMessageSettingActivity.ChatUnavailableGuideMessageSettingActivitySubcomponent.Factory> chatUnavailableGuideMessageSettingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatGuideMessageSettingActivity.ChatGuideMessageSettingActivitySubcomponent.Factory> chatGuideMessageSettingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatOperationTimeSettingActivity.ChatOperationTimeSettingActivitySubcomponent.Factory> chatOperationTimeSettingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindFreeCashActivity.FreeCashActivitySubcomponent.Factory> freeCashActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindGlobalSearchActivity.GlobalSearchActivitySubcomponent.Factory> globalSearchActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindFilterActivity.FilterActivitySubcomponent.Factory> filterActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindManagerPageActivity.ManagerPageActivitySubcomponent.Factory> managerPageActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindAddKrewbotKnowledgeActivity.AddKrewbotKnowledgeActivitySubcomponent.Factory> addKrewbotKnowledgeActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindLandingActivity.LandingActivitySubcomponent.Factory> landingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomAiTimeSettingActivity.ChatRoomAiTimeSettingActivitySubcomponent.Factory> chatRoomAiTimeSettingActivitySubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MainTabFragmentInjector.MainTabFragmentSubcomponent.Factory> mainTabFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_ChatRoomListFragmentInjector.ChatRoomListFragmentSubcomponent.Factory> chatRoomListFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_IntroFragmentInjector.IntroFragmentSubcomponent.Factory> introFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_FreeCashReadyFragmentInjector.FreeCashReadyFragmentSubcomponent.Factory> freeCashReadyFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_ManagerListFragmentInjector.ManagerListFragmentSubcomponent.Factory> managerListFragmentSubcomponentFactoryProvider;

    /**
     * The manager fields hold DoubleCheck-wrapped providers, so each get() returns one shared
     * instance per component.
     */
    private Provider<LoginManager> loginManagerProvider;

    private Provider<FcmTokenManager> fcmTokenManagerProvider;

    private Provider<ChatLogLoader> chatLogLoaderProvider;

    private Provider<AppVersionController> appVersionControllerProvider;

    private Provider<PlusFriendService> plusFriendServiceProvider;

    private Provider<ChatLogController> chatLogControllerProvider;

    // Creates the subcomponent factory providers and the app-wide bindings.
    private void initialize(final AppModule appModuleParam,
        final AndroidModule androidModuleParam, final NetworkModule networkModuleParam,
        final ApiModule apiModuleParam, final SearchModule searchModuleParam,
        final Application applicationParam) {
      // The subcomponent providers are lazy: initialize builds no factory, and every get() returns
      // a new one. Each factory is handed getAppComponentImpl of this component, so the
      // subcomponents it creates draw on this component's bindings. None of these assignments
      // reads another field, so their order among themselves does not matter.
      this.managerInviteActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent.Factory get() {
          // The qualified AppComponentImpl.this is needed because a plain this here would be the
          // anonymous Provider.
          return new ManagerInviteActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.plusFriendWebViewActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_PlusFriendWebViewInjector.PlusFriendWebViewActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_PlusFriendWebViewInjector.PlusFriendWebViewActivitySubcomponent.Factory get() {
          return new PlusFriendWebViewActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.postWriteSettingsActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_PostWriteSettingsActivityInjector.PostWriteSettingsActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_PostWriteSettingsActivityInjector.PostWriteSettingsActivitySubcomponent.Factory get() {
          return new PostWriteSettingsActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageSenderActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindMessageSenderActivity.MessageSenderActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindMessageSenderActivity.MessageSenderActivitySubcomponent.Factory get() {
          return new MessageSenderActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.chatSettingActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindChatSettingActivity.ChatSettingActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindChatSettingActivity.ChatSettingActivitySubcomponent.Factory get() {
          return new ChatSettingActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.chatRoomLabelManageActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindChatRoomLabelManageActivity.ChatRoomLabelManageActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindChatRoomLabelManageActivity.ChatRoomLabelManageActivitySubcomponent.Factory get() {
          return new ChatRoomLabelManageActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.chatRoomLabelEditActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindChatRoomLabelEditActivity.ChatRoomLabelEditActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindChatRoomLabelEditActivity.ChatRoomLabelEditActivitySubcomponent.Factory get() {
          return new ChatRoomLabelEditActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.chatRoomRadioSelectActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindChatRoomRadioSelectActivity.ChatRoomRadioSelectActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindChatRoomRadioSelectActivity.ChatRoomRadioSelectActivitySubcomponent.Factory get() {
          return new ChatRoomRadioSelectActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.chatRoomAddToNewGroupActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindChatRoomAddToNewGroupActivity.ChatRoomAddToNewGroupActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindChatRoomAddToNewGroupActivity.ChatRoomAddToNewGroupActivitySubcomponent.Factory get() {
          return new ChatRoomAddToNewGroupActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.chatRoomAddToExistingGroupActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindChatRoomAddToExistingGroupActivity.ChatRoomAddToExistingGroupActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindChatRoomAddToExistingGroupActivity.ChatRoomAddToExistingGroupActivitySubcomponent.Factory get() {
          return new ChatRoomAddToExistingGroupActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.chatUnavailableGuideMessageSettingActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindChatUnavailableGuideMessageSettingActivity.ChatUnavailableGuideMessageSettingActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindChatUnavailableGuideMessageSettingActivity.ChatUnavailableGuideMessageSettingActivitySubcomponent.Factory get() {
          return new ChatUnavailableGuideMessageSettingActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.chatGuideMessageSettingActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindChatGuideMessageSettingActivity.ChatGuideMessageSettingActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindChatGuideMessageSettingActivity.ChatGuideMessageSettingActivitySubcomponent.Factory get() {
          return new ChatGuideMessageSettingActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.myStoreActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_MyStoreActivityInjector.MyStoreActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_MyStoreActivityInjector.MyStoreActivitySubcomponent.Factory get() {
          return new MyStoreActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.chatOperationTimeSettingActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindChatOperationTimeSettingActivity.ChatOperationTimeSettingActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindChatOperationTimeSettingActivity.ChatOperationTimeSettingActivitySubcomponent.Factory get() {
          return new ChatOperationTimeSettingActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.storeLinkActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindMyStoreLinkActivity.StoreLinkActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindMyStoreLinkActivity.StoreLinkActivitySubcomponent.Factory get() {
          return new StoreLinkActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindMainActivity.MainActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindMainActivity.MainActivitySubcomponent.Factory get() {
          return new MainActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.freeCashActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindFreeCashActivity.FreeCashActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindFreeCashActivity.FreeCashActivitySubcomponent.Factory get() {
          return new FreeCashActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.previewActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindPreviewActivity.PreviewActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindPreviewActivity.PreviewActivitySubcomponent.Factory get() {
          return new PreviewActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindMessageActivity.MessageActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindMessageActivity.MessageActivitySubcomponent.Factory get() {
          return new MessageActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageTemplateImagePickerActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindMessageTemplateImagePickerActivity.MessageTemplateImagePickerActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindMessageTemplateImagePickerActivity.MessageTemplateImagePickerActivitySubcomponent.Factory get() {
          return new MessageTemplateImagePickerActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.globalSearchActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindGlobalSearchActivity.GlobalSearchActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindGlobalSearchActivity.GlobalSearchActivitySubcomponent.Factory get() {
          return new GlobalSearchActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.searchMigrationActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindSearchMigrationActivityModule.SearchMigrationActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindSearchMigrationActivityModule.SearchMigrationActivitySubcomponent.Factory get() {
          return new SearchMigrationActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.plusFriendServiceFailureActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindPlusFriendNoticeWebViewActivity.PlusFriendServiceFailureActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindPlusFriendNoticeWebViewActivity.PlusFriendServiceFailureActivitySubcomponent.Factory get() {
          return new PlusFriendServiceFailureActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.plusFriendMaintenanceActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindPlusFriendMaintenanceActivity.PlusFriendMaintenanceActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindPlusFriendMaintenanceActivity.PlusFriendMaintenanceActivitySubcomponent.Factory get() {
          return new PlusFriendMaintenanceActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageTemplateActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindMessageTemplateActivity.MessageTemplateActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindMessageTemplateActivity.MessageTemplateActivitySubcomponent.Factory get() {
          return new MessageTemplateActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.filterActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindFilterActivity.FilterActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindFilterActivity.FilterActivitySubcomponent.Factory get() {
          return new FilterActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.managerPageActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindManagerPageActivity.ManagerPageActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindManagerPageActivity.ManagerPageActivitySubcomponent.Factory get() {
          return new ManagerPageActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.addKrewbotKnowledgeActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindAddKrewbotKnowledgeActivity.AddKrewbotKnowledgeActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindAddKrewbotKnowledgeActivity.AddKrewbotKnowledgeActivitySubcomponent.Factory get() {
          return new AddKrewbotKnowledgeActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.landingActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindLandingActivity.LandingActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindLandingActivity.LandingActivitySubcomponent.Factory get() {
          return new LandingActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.multiImagePickerActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindMultiImagePickerActivity.MultiImagePickerActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindMultiImagePickerActivity.MultiImagePickerActivitySubcomponent.Factory get() {
          return new MultiImagePickerActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.notificationActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindNotificationActivity.NotificationActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindNotificationActivity.NotificationActivitySubcomponent.Factory get() {
          return new NotificationActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.chatRoomAiTimeSettingActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindChatRoomAiTimeSettingActivity.ChatRoomAiTimeSettingActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindChatRoomAiTimeSettingActivity.ChatRoomAiTimeSettingActivitySubcomponent.Factory get() {
          return new ChatRoomAiTimeSettingActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageSenderWriteFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageSenderWriteFragment.MessageSenderWriteFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageSenderWriteFragment.MessageSenderWriteFragmentSubcomponent.Factory get() {
          return new MessageSenderWriteFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageSenderTargetFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageSenderTargetFragment.MessageSenderTargetFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageSenderTargetFragment.MessageSenderTargetFragmentSubcomponent.Factory get() {
          return new MessageSenderTargetFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageSenderSendTimeFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageSenderSendTimeFragment.MessageSenderSendTimeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageSenderSendTimeFragment.MessageSenderSendTimeFragmentSubcomponent.Factory get() {
          return new MessageSenderSendTimeFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageSenderPaymentFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageSenderPaymentFragment.MessageSenderPaymentFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageSenderPaymentFragment.MessageSenderPaymentFragmentSubcomponent.Factory get() {
          return new MessageSenderPaymentFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.storeIntroFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_StoreIntroFragmentInjector.StoreIntroFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_StoreIntroFragmentInjector.StoreIntroFragmentSubcomponent.Factory get() {
          return new StoreIntroFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.storeDetailInfoFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_StoreDetailInfoFragmentInjector.StoreDetailInfoFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_StoreDetailInfoFragmentInjector.StoreDetailInfoFragmentSubcomponent.Factory get() {
          return new StoreDetailInfoFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.mainTabFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MainTabFragmentInjector.MainTabFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MainTabFragmentInjector.MainTabFragmentSubcomponent.Factory get() {
          return new MainTabFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.profileStatisticsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_ProfileStatisticsFragmentInjector.ProfileStatisticsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_ProfileStatisticsFragmentInjector.ProfileStatisticsFragmentSubcomponent.Factory get() {
          return new ProfileStatisticsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageMainFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageMainFragmentInjector.MessageMainFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageMainFragmentInjector.MessageMainFragmentSubcomponent.Factory get() {
          return new MessageMainFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageListFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageListFragmentInjector.MessageListFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageListFragmentInjector.MessageListFragmentSubcomponent.Factory get() {
          return new MessageListFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageHomeFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageHomeFragmentInjector.MessageHomeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageHomeFragmentInjector.MessageHomeFragmentSubcomponent.Factory get() {
          return new MessageHomeFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.templateMessageListFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_TemplateMessageListFragmentInjector.TemplateMessageListFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_TemplateMessageListFragmentInjector.TemplateMessageListFragmentSubcomponent.Factory get() {
          return new TemplateMessageListFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.chatRoomListFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_ChatRoomListFragmentInjector.ChatRoomListFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_ChatRoomListFragmentInjector.ChatRoomListFragmentSubcomponent.Factory get() {
          return new ChatRoomListFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.postListFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_HomeFragmentInjector.PostListFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_HomeFragmentInjector.PostListFragmentSubcomponent.Factory get() {
          return new PostListFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.introFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_IntroFragmentInjector.IntroFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_IntroFragmentInjector.IntroFragmentSubcomponent.Factory get() {
          return new IntroFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.freeCashReadyFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_FreeCashReadyFragmentInjector.FreeCashReadyFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_FreeCashReadyFragmentInjector.FreeCashReadyFragmentSubcomponent.Factory get() {
          return new FreeCashReadyFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.profileCreatedFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_ProfileCreatedFragmentInjector.ProfileCreatedFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_ProfileCreatedFragmentInjector.ProfileCreatedFragmentSubcomponent.Factory get() {
          return new ProfileCreatedFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageInputBottomSheetSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageInputDialogFragmentInjector.MessageInputBottomSheetSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageInputDialogFragmentInjector.MessageInputBottomSheetSubcomponent.Factory get() {
          return new MessageInputBottomSheetSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageMediaSelectBottomSheetSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageMediaSelectDialogFragmentInjector.MessageMediaSelectBottomSheetSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageMediaSelectDialogFragmentInjector.MessageMediaSelectBottomSheetSubcomponent.Factory get() {
          return new MessageMediaSelectBottomSheetSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageButtonSelectBottomSheetSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageButtonSelectDialogFragmentInjector.MessageButtonSelectBottomSheetSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageButtonSelectDialogFragmentInjector.MessageButtonSelectBottomSheetSubcomponent.Factory get() {
          return new MessageButtonSelectBottomSheetSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageButtonInfoBottomSheetSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageButtonInfoDialogFragmentInjector.MessageButtonInfoBottomSheetSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageButtonInfoDialogFragmentInjector.MessageButtonInfoBottomSheetSubcomponent.Factory get() {
          return new MessageButtonInfoBottomSheetSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageTemplateInfoBottomSheetSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageTemplateInfoBottomSheetFragmentInjector.MessageTemplateInfoBottomSheetSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageTemplateInfoBottomSheetFragmentInjector.MessageTemplateInfoBottomSheetSubcomponent.Factory get() {
          return new MessageTemplateInfoBottomSheetSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageAdSettingBottomSheetSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector.MessageAdSettingBottomSheetSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector.MessageAdSettingBottomSheetSubcomponent.Factory get() {
          return new MessageAdSettingBottomSheetSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageSenderPreviewFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageSenderPreviewFragmentInjector.MessageSenderPreviewFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageSenderPreviewFragmentInjector.MessageSenderPreviewFragmentSubcomponent.Factory get() {
          return new MessageSenderPreviewFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messagePreviewFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessagePreviewFragmentInjector.MessagePreviewFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessagePreviewFragmentInjector.MessagePreviewFragmentSubcomponent.Factory get() {
          return new MessagePreviewFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageContentFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageContentFragmentInjector.MessageContentFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageContentFragmentInjector.MessageContentFragmentSubcomponent.Factory get() {
          return new MessageContentFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageDetailFragmentInjector.MessageDetailFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageDetailFragmentInjector.MessageDetailFragmentSubcomponent.Factory get() {
          return new MessageDetailFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageTemplateFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageTemplateFragmentInjector.MessageTemplateFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageTemplateFragmentInjector.MessageTemplateFragmentSubcomponent.Factory get() {
          return new MessageTemplateFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.messageStatisticsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_MessageStatisticsFragmentInjector.MessageStatisticsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_MessageStatisticsFragmentInjector.MessageStatisticsFragmentSubcomponent.Factory get() {
          return new MessageStatisticsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.searchResultFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_ChatSearchFragmentModule.SearchResultFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_ChatSearchFragmentModule.SearchResultFragmentSubcomponent.Factory get() {
          return new SearchResultFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      this.managerListFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_ManagerListFragmentInjector.ManagerListFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_ManagerListFragmentInjector.ManagerListFragmentSubcomponent.Factory get() {
          return new ManagerListFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // Order matters from here down. Each create call reads the provider fields at the moment it
      // runs, and an unassigned field is still null. A line moved above the line that assigns one
      // of its inputs would hand a null provider to its factory. provideGsonProvider, for example,
      // must stay above the converter factory and the account preference that take it.
      this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));
      // It reuses the singleton Gson rather than building its own.
      this.providerGsonConverterFactoryProvider = DoubleCheck.provider(NetworkModule_ProviderGsonConverterFactoryFactory.create(networkModuleParam, provideGsonProvider));
      this.provideHardwareProvider = DoubleCheck.provider(AppModule_ProvideHardwareFactory.create(appModuleParam));
      this.provideAppContextProvider = DoubleCheck.provider(AndroidModule_ProvideAppContextFactory.create(androidModuleParam));
      // This binding is not wrapped in a check, so every get() builds a new encryptor. Within this
      // method only the account preference reads it, and that one is a DoubleCheck singleton.
      this.provideSimpleEncryptorProvider = AppModule_ProvideSimpleEncryptorFactory.create(appModuleParam, provideHardwareProvider);
      // The request interceptor, the FCM token manager and the app version controller all read
      // this one account preference instance.
      this.provideAccountPreferenceProvider = DoubleCheck.provider(AppModule_ProvideAccountPreferenceFactory.create(appModuleParam, provideAppContextProvider, provideGsonProvider, provideSimpleEncryptorProvider));
      // It needs the hardware and account preference providers assigned above.
      this.provideRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideRequestInterceptorFactory.create(networkModuleParam, provideHardwareProvider, provideAccountPreferenceProvider));
      // This binding is unscoped. Its value is the single element of the interceptor set below.
      this.provideServiceInterceptorsProvider = ApiModule_ProvideServiceInterceptorsFactory.create(apiModuleParam, provideRequestInterceptorProvider);
      // The builder takes the count of single-element providers and the count of whole-collection
      // providers, here one and zero, to size its lists. These counts match the single addProvider
      // call. Each get() on the set provider builds a new set, but the OkHttpClient that reads it
      // is a DoubleCheck singleton, so it is read once per component.
      this.setOfInterceptorProvider = SetFactory.<Interceptor>builder(1, 0).addProvider(provideServiceInterceptorsProvider).build();
      // A single timeout value is shared by the main client and the Videofarm client.
      this.provideServiceTimeoutSecProvider = DoubleCheck.provider(ApiModule_ProvideServiceTimeoutSecFactory.create(apiModuleParam));
      // It takes no inputs from this graph. One instance per component is shared with the session
      // authenticator.
      this.loginManagerProvider = DoubleCheck.provider(LoginManager_Factory.create());
      // This binding is unscoped and builds a new authenticator per get(). It takes
      // loginManagerProvider, so the login manager assignment must stay above it.
      this.provideSessionAuthenticatorProvider = NetworkModule_ProvideSessionAuthenticatorFactory.create(networkModuleParam, loginManagerProvider);
      // This is the main API client. It is built once from the interceptor set, the shared timeout
      // and the session authenticator. The service Retrofit below sends through it.
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, setOfInterceptorProvider, provideServiceTimeoutSecProvider, provideSessionAuthenticatorProvider));
      this.provideServiceBaseUrlProvider = DoubleCheck.provider(ApiModule_ProvideServiceBaseUrlFactory.create(apiModuleParam));
      this.provideServiceRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideServiceRetrofitFactory.create(networkModuleParam, providerGsonConverterFactoryProvider, provideOkHttpClientProvider, provideServiceBaseUrlProvider));
      // Most managers below depend on this API. DoubleCheck gives all of them the same instance.
      this.provideRocketApiProvider = DoubleCheck.provider(ApiModule_ProvideRocketApiFactory.create(apiModuleParam, provideServiceRetrofitProvider));
      // This client takes only the timeout from this graph. The interceptor set and the session
      // authenticator are not passed to it, unlike the main client.
      this.provideOkHttpClientForVideofarmServiceProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientForVideofarmServiceFactory.create(networkModuleParam, provideServiceTimeoutSecProvider));
      this.provideVideofarmServiceProvider = DoubleCheck.provider(ApiModule_ProvideVideofarmServiceFactory.create(apiModuleParam, provideOkHttpClientForVideofarmServiceProvider));
      // This binding is unscoped and returns a new wrapper on each get(). Here only the push
      // manager reads it, and the push manager is built once.
      this.provideNotificationManagerCompatProvider = AndroidModule_ProvideNotificationManagerCompatFactory.create(androidModuleParam, provideAppContextProvider);
      // The unread count manager and the upload media manager both take this controller.
      // DoubleCheck makes sure they receive the same one.
      this.stompControllerProvider = DoubleCheck.provider(StompController_Factory.create());
      // It needs both the API and the stomp controller, so it must stay below both of them.
      this.provideUnreadCountManagerProvider = DoubleCheck.provider(AppModule_ProvideUnreadCountManagerFactory.create(appModuleParam, provideRocketApiProvider, stompControllerProvider));
      // It depends on the unread count manager, so that assignment must stay above it.
      this.pushManagerProvider = DoubleCheck.provider(PushManager_Factory.create(provideNotificationManagerCompatProvider, provideUnreadCountManagerProvider, provideRocketApiProvider));
      this.fcmTokenManagerProvider = DoubleCheck.provider(FcmTokenManager_Factory.create(provideRocketApiProvider, provideAccountPreferenceProvider));
      this.uploadMediaManagerProvider = DoubleCheck.provider(UploadMediaManager_Factory.create(provideRocketApiProvider, stompControllerProvider));
      // It needs uploadMediaManagerProvider to be assigned already.
      this.sendingLogManagerProvider = DoubleCheck.provider(SendingLogManager_Factory.create(provideRocketApiProvider, uploadMediaManagerProvider));
      this.chatLogLoaderProvider = DoubleCheck.provider(ChatLogLoader_Factory.create(provideRocketApiProvider));
      // SingleCheck caches the first repository without a lock. Two threads asking for it at the
      // same moment may each build one; after that, the cached instance is returned. The three
      // search use cases below are not cached, so each request gets a new use case, but all of
      // them share this repository.
      this.provideSearchRepositoryProvider = SingleCheck.provider(SearchModule_ProvideSearchRepositoryFactory.create(searchModuleParam, provideRocketApiProvider));
      this.appVersionControllerProvider = DoubleCheck.provider(AppVersionController_Factory.create(provideRocketApiProvider, provideAccountPreferenceProvider));
      // This client takes no timeout, interceptor or authenticator from this graph.
      this.provideKakaoTvOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideKakaoTvOkHttpClientFactory.create(networkModuleParam));
      // It reuses the same Gson converter factory as the main service Retrofit, so both parse with
      // one Gson instance.
      this.provideKakaoTvApiRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideKakaoTvApiRetrofitFactory.create(networkModuleParam, providerGsonConverterFactoryProvider, provideKakaoTvOkHttpClientProvider));
      this.provideKakaoTvApiProvider = DoubleCheck.provider(ApiModule_ProvideKakaoTvApiFactory.create(apiModuleParam, provideKakaoTvApiRetrofitProvider));
      this.plusFriendServiceProvider = DoubleCheck.provider(PlusFriendService_Factory.create(provideRocketApiProvider));
      this.provideSearchChatLogUseCaseProvider = SearchModule_ProvideSearchChatLogUseCaseFactory.create(searchModuleParam, provideSearchRepositoryProvider);
      this.provideSearchChatRoomUseCaseProvider = SearchModule_ProvideSearchChatRoomUseCaseFactory.create(searchModuleParam, provideSearchRepositoryProvider);
      this.provideSearchMessageUseCaseProvider = SearchModule_ProvideSearchMessageUseCaseFactory.create(searchModuleParam, provideSearchRepositoryProvider);
      // This assignment comes last because it needs sendingLogManagerProvider and
      // chatLogLoaderProvider. A dependency-free move above either would pass null.
      this.chatLogControllerProvider = DoubleCheck.provider(ChatLogController_Factory.create(sendingLogManagerProvider, chatLogLoaderProvider));
    }

  }
}
