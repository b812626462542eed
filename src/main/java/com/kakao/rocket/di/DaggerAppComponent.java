/*
 * Builds and holds the app's dependency graph. builder() takes the Application, build() creates
 * one AppComponentImpl, and its initialize() wires app-wide providers for JSON, preferences, HTTP
 * and Retrofit, push, database and search; most are cached by DoubleCheck and created only on
 * first use. Screens are injected through a map from each activity or fragment class to a provider
 * of its subcomponent factory. Each factory makes a subcomponent for one instance, and that
 * subcomponent's inject sets the screen's members. Subcomponents read the root's private providers
 * only through its static accessors. Three more components take a module through a builder before
 * build().
 */
package com.kakao.rocket.di;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.kakao.rocket.api.KakaoTvApi;
import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.api.VideofarmService;
import com.kakao.rocket.auth.LoginManager;
import com.kakao.rocket.api.interceptor.MockServerInterceptor;
import com.kakao.rocket.api.interceptor.MockServerInterceptor_Factory;
import com.kakao.rocket.debug.DebugPreferences;
import com.kakao.rocket.debug.DebugPreferences_Factory;
import com.kakao.rocket.model.Hardware_Factory;
import com.kakao.rocket.model.UserSettingPreference;
import com.kakao.rocket.model.UserSettingPreference_Factory;
import com.kakao.rocket.preference.PfAppPreference;
import com.kakao.rocket.preference.PfAppPreference_Factory;
import kotlinx.serialization.json.Json;
import com.kakao.rocket.chat.Chat;
import com.kakao.rocket.count.UnreadCountManager;
import com.kakao.rocket.db.plusfriend.DbManager;
import com.kakao.rocket.management.data.ManagementRepository;
import com.kakao.rocket.management.data.ManagementRepository_Factory;
import com.kakao.rocket.management.domain.DeleteInvitationUseCase;
import com.kakao.rocket.management.domain.DeleteInvitationUseCase_Factory;
import com.kakao.rocket.management.domain.DeleteManagerUseCase;
import com.kakao.rocket.management.domain.DeleteManagerUseCase_Factory;
import com.kakao.rocket.management.domain.GetInvitationListUseCase;
import com.kakao.rocket.management.domain.GetInvitationListUseCase_Factory;
import com.kakao.rocket.management.domain.GetManagerListDataUseCase;
import com.kakao.rocket.management.domain.GetManagerListDataUseCase_Factory;
import com.kakao.rocket.management.ui.ManagerListFragment;
import com.kakao.rocket.management.ui.ManagerListFragment_MembersInjector;
import com.kakao.rocket.management.ui.ManagerListViewModel;
import com.kakao.rocket.management.ui.ManagerListViewModel_Factory;
import com.kakao.rocket.management.ui.ManagerListViewModel_Factory_Impl;
import com.kakao.rocket.management.ui.ManagerPageActivity;
import com.kakao.rocket.management.ui.ManagerPageActivity_MembersInjector;
import com.kakao.rocket.management.ui.ManagerPageViewModel;
import com.kakao.rocket.management.ui.ManagerPageViewModel_Factory;
import com.kakao.rocket.management.ui.ManagerPageViewModel_Factory_Impl;
import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.manager.AppVersionController_Factory;
import com.kakao.rocket.manager.AppVersionController_MembersInjector;
import com.kakao.rocket.manager.BackupManager;
import com.kakao.rocket.manager.ChatLogController;
import com.kakao.rocket.manager.ChatLogController_Factory;
import com.kakao.rocket.manager.ChatLogLoader;
import com.kakao.rocket.manager.ChatLogLoader_Factory;
import com.kakao.rocket.manager.MarkAsReadManager;
import com.kakao.rocket.manager.ScrapManager;
import com.kakao.rocket.manager.ScrapManager_MembersInjector;
import com.kakao.rocket.manager.SendingLogManager;
import com.kakao.rocket.manager.SendingLogManager_Factory;
import com.kakao.rocket.message.MessageTargetGroupSearchFragment;
import com.kakao.rocket.message.UploadMediaManager;
import com.kakao.rocket.message.UploadMediaManager_Factory;
import com.kakao.rocket.message.UploadMediaManager_MembersInjector;
import com.kakao.rocket.model.Hardware;
import com.kakao.rocket.pf.repository.MessageSenderRepository;
import com.kakao.rocket.pf.repository.MessageSenderRepository_Factory;
import com.kakao.rocket.pf.ui.fragment.MessagePreviewFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderPaymentFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderPreviewFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderSendTimeFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderTargetFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderWriteFragment;
import com.kakao.rocket.pf.ui.fragment.MessageTemplateFragment;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.push.PushManager;
import com.kakao.rocket.push.PushManager_Factory;
import com.kakao.rocket.push.fcm.FcmMessagingService;
import com.kakao.rocket.push.fcm.FcmMessagingService_MembersInjector;
import com.kakao.rocket.push.fcm.FcmTokenManager;
import com.kakao.rocket.push.fcm.FcmTokenManager_Factory;
import com.kakao.rocket.search.domain.SearchRepository;
import com.kakao.rocket.search.domain.usecase.SearchChatLogIdUseCase;
import com.kakao.rocket.search.domain.usecase.SearchChatLogUseCase;
import com.kakao.rocket.search.domain.usecase.SearchChatRoomUseCase;
import com.kakao.rocket.search.domain.usecase.SearchMessageUseCase;
import com.kakao.rocket.search.migration.SearchMigrationActivity;
import com.kakao.rocket.search.old.Searcher;
import com.kakao.rocket.search.old.profile.ProfileListSearchFragment;
import com.kakao.rocket.search.presentation.GlobalSearchActivity;
import com.kakao.rocket.search.presentation.SearchResultFragment;
import com.kakao.rocket.service.PlusFriendService;
import com.kakao.rocket.service.PlusFriendService_Factory;
import com.kakao.rocket.service.ChatMigrationService;
import com.kakao.rocket.service.ChatMigrationService_MembersInjector;
import com.kakao.rocket.service.PostingService;
import com.kakao.rocket.service.PostingService_MembersInjector;
import com.kakao.rocket.stomp.StompController;
import com.kakao.rocket.stomp.StompController_Factory;
import com.kakao.rocket.ui.activity.AddKrewbotKnowledgeActivity;
import com.kakao.rocket.ui.activity.AddKrewbotKnowledgeActivity_MembersInjector;
import com.kakao.rocket.ui.activity.ChatRoomActivity;
import com.kakao.rocket.ui.activity.ChatRoomActivity_MembersInjector;
import com.kakao.rocket.ui.activity.ChatRoomAiTimeSettingActivity;
import com.kakao.rocket.ui.activity.DaggerBaseActivity_MembersInjector;
import com.kakao.rocket.ui.activity.FilterActivity;
import com.kakao.rocket.ui.activity.LandingActivity;
import com.kakao.rocket.ui.activity.MainActivity;
import com.kakao.rocket.ui.activity.MainActivity_MembersInjector;
import com.kakao.rocket.ui.activity.ManagerListActivity;
import com.kakao.rocket.ui.activity.ManagerListActivity_MembersInjector;
import com.kakao.rocket.ui.activity.MessageActivity;
import com.kakao.rocket.ui.activity.MyStoreActivity;
import com.kakao.rocket.ui.activity.MyStoreActivity_MembersInjector;
import com.kakao.rocket.ui.activity.NotificationActivity;
import com.kakao.rocket.ui.activity.NotificationActivity_MembersInjector;
import com.kakao.rocket.ui.activity.StoreLinkActivity;
import com.kakao.rocket.ui.activity.StoreLinkActivity_MembersInjector;
import com.kakao.rocket.ui.chat.viewholder.ChatMeFileViewHolder;
import com.kakao.rocket.ui.chat.viewholder.ChatMeMultiPhotoViewHolder;
import com.kakao.rocket.ui.chat.viewholder.ChatMeVideoViewHolder;
import com.kakao.rocket.ui.chat.viewholder.ChatOtherFileViewHolder;
import com.kakao.rocket.ui.controller.chat.ChatLogSearchController;
import com.kakao.rocket.ui.data.AiRepository;
import com.kakao.rocket.ui.data.AiRepository_Factory;
import com.kakao.rocket.ui.domain.AddKrewbotKnowledgeUseCase;
import com.kakao.rocket.ui.domain.AddKrewbotKnowledgeUseCase_Factory;
import com.kakao.rocket.ui.domain.ChatRoomAiTimeSettingUseCase;
import com.kakao.rocket.ui.domain.ChatRoomAiTimeSettingUseCase_Factory;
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
import com.kakao.rocket.ui.fragment.ProfileCreatedFragment_MembersInjector;
import com.kakao.rocket.ui.fragment.ProfileStatisticsFragment;
import com.kakao.rocket.ui.fragment.StoreDetailInfoFragment;
import com.kakao.rocket.ui.fragment.StoreIntroFragment;
import com.kakao.rocket.ui.fragment.TemplateMessageListFragment;
import com.kakao.rocket.ui.message.MessageTemplateActivity;
import com.kakao.rocket.ui.picker.MultiImagePickerActivity;
import com.kakao.rocket.ui.preview.PreviewActivity;
import com.kakao.rocket.ui.viewmodel.AddKrewbotKnowledgeViewModel;
import com.kakao.rocket.ui.viewmodel.AddKrewbotKnowledgeViewModel_Factory;
import com.kakao.rocket.ui.viewmodel.AddKrewbotKnowledgeViewModel_Factory_Impl;
import com.kakao.rocket.ui.viewmodel.ChatRoomAiTimeSettingViewModel;
import com.kakao.rocket.ui.viewmodel.ChatRoomAiTimeSettingViewModel_Factory;
import com.kakao.rocket.ui.viewmodel.ChatRoomAiTimeSettingViewModel_Factory_Impl;
import com.kakao.rocket.util.SimpleEncryptor;
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle;
import com.kakao.rocket.v3.domain.repository.RocketRepository;
import com.kakao.rocket.v3.domain.repository.RocketRepository_Factory;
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
import com.kakao.rocket.v3.ui.viewmodel.ChatGuideMessageSettingViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatGuideMessageSettingViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ChatOperationTimeSettingViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatOperationTimeSettingViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToNewGroupViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToNewGroupViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelEditViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelEditViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelManageViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelManageViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ChatSettingViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatSettingViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ChatUnavailableGuideMessageSettingViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatUnavailableGuideMessageSettingViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.FilterActivityViewModel;
import com.kakao.rocket.v3.ui.viewmodel.FilterActivityViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.FreeCashViewModel;
import com.kakao.rocket.v3.ui.viewmodel.FreeCashViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.IntroViewModel;
import com.kakao.rocket.v3.ui.viewmodel.IntroViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ManagerInviteViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ManagerInviteViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.MessageListViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MessageListViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateActivityViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateActivityViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateImagePickerViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateImagePickerViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.MyStoreViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MyStoreViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.NotificationViewModel;
import com.kakao.rocket.v3.ui.viewmodel.NotificationViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendMaintenanceViewModel;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendMaintenanceViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendNoticeWebViewViewModel;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendNoticeWebViewViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendWebViewViewModel;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendWebViewViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.PostViewModel;
import com.kakao.rocket.v3.ui.viewmodel.PostViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.PostWriteSettingsViewModel;
import com.kakao.rocket.v3.ui.viewmodel.PostWriteSettingsViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.PreviewViewModel;
import com.kakao.rocket.v3.ui.viewmodel.PreviewViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ProfileCreatedViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ProfileCreatedViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.SearchMigrationViewModel;
import com.kakao.rocket.v3.ui.viewmodel.SearchMigrationViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.SearchViewModel;
import com.kakao.rocket.v3.ui.viewmodel.SearchViewModel_Factory;
import com.kakao.rocket.v4.ActivityDelegator;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.squareup.sqlbrite3.BriteDatabase;
import com.squareup.sqlbrite3.SqlBrite;
import dagger.android.DaggerApplication;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import java.util.Map;
import java.util.Set;
import dagger.internal.Provider;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Holds no state and cannot be instantiated. All work goes through builder() and the private
 * nested classes, which callers only ever see through AppComponent and the subcomponent interfaces
 * those classes implement.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Returns a new Builder on every call, so builders never share state. Two components built from
   * two builders are fully independent, each with its own cached clients, preferences and database
   * objects.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required input, the Application. The six modules cannot be set from
   * outside: build() constructs each one with its no-argument constructor, so this builder offers
   * no way to swap a module.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until application() is called; build() refuses to continue while it is still
     * null.
     */
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null Application is rejected here with NullPointerException, so the failure points at
      // the caller rather than at a provider that fails much later. A second call replaces the
      // first value, and returning this allows chaining.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException naming Application when application() was never called, so a
      // graph never starts without its context.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // The argument order must match the AppComponentImpl constructor exactly. Every build() call
      // creates new module instances and a whole new graph, so calling it twice yields a second
      // HTTP client, database helper and so on, not shared ones.
      return new AppComponentImpl(new AppModule(), new AndroidModule(), new NetworkModule(), new ApiModule(), new SearchModule(), new DbModule(), application);
    }
  }

  /**
   * Root component. Its constructor runs initialize() once, and that step only creates provider
   * objects: no preference, client or database exists until something first calls get() on its
   * provider. Subcomponents receive this object and reach its private providers through the static
   * accessors, which is how every screen shares the root's cached instances.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Self reference passed to every subcomponent factory and builder. Because it is this same
     * object, getAppComponentImpl(x) simply returns x.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * The Retrofit converter factory for the service client. initialize() builds it from
     * provideJsonProvider, the kotlinx serialization Json, not from the Gson binding, whatever the
     * field name suggests.
     */
    private Provider<Converter.Factory> providerGsonConverterFactoryProvider;

    /**
     * Each ...SubcomponentFactoryProvider field holds an anonymous Provider that initialize()
     * assigns. Every get() returns a new factory object carrying only the root reference. The
     * class-keyed injector map reads these fields, and because initialize() runs inside the
     * constructor, all of them are set before any map can be built.
     */
    private Provider<ActivityBindingsModule_BindMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindLandingActivity.LandingActivitySubcomponent.Factory> landingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindGlobalSearchActivity.GlobalSearchActivitySubcomponent.Factory> globalSearchActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindPreviewActivity.PreviewActivitySubcomponent.Factory> previewActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomLabelManageActivity.ChatRoomLabelManageActivitySubcomponent.Factory> chatRoomLabelManageActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomAddToNewGroupActivity.ChatRoomAddToNewGroupActivitySubcomponent.Factory> chatRoomAddToNewGroupActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomAddToExistingGroupActivity.ChatRoomAddToExistingGroupActivitySubcomponent.Factory> chatRoomAddToExistingGroupActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomLabelEditActivity.ChatRoomLabelEditActivitySubcomponent.Factory> chatRoomLabelEditActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomRadioSelectActivity.ChatRoomRadioSelectActivitySubcomponent.Factory> chatRoomRadioSelectActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatSettingActivity.ChatSettingActivitySubcomponent.Factory> chatSettingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatRoomAiTimeSettingActivity.ChatRoomAiTimeSettingActivitySubcomponent.Factory> chatRoomAiTimeSettingActivitySubcomponentFactoryProvider;
    /**
     * Like the other activity factory fields, this one is filled in initialize() and read only
     * when the class-keyed injector map is assembled.
     */
    private Provider<ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent.Factory> managerInviteActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_PlusFriendWebViewInjector.PlusFriendWebViewActivitySubcomponent.Factory> plusFriendWebViewActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindMyStoreLinkActivity.StoreLinkActivitySubcomponent.Factory> storeLinkActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindMessageActivity.MessageActivitySubcomponent.Factory> messageActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindSearchMigrationActivityModule.SearchMigrationActivitySubcomponent.Factory> searchMigrationActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindNotificationActivity.NotificationActivitySubcomponent.Factory> notificationActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindManagerListActivity.ManagerListActivitySubcomponent.Factory> managerListActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatOperationTimeSettingActivity.ChatOperationTimeSettingActivitySubcomponent.Factory> chatOperationTimeSettingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindFilterActivity.FilterActivitySubcomponent.Factory> filterActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindFreeCashActivity.FreeCashActivitySubcomponent.Factory> freeCashActivitySubcomponentFactoryProvider;
    /**
     * Registered in the injector map under its activity class; the subcomponent its factory
     * creates wires a use case and a view model factory for that activity.
     */
    private Provider<ActivityBindingsModule_BindAddKrewbotKnowledgeActivity.AddKrewbotKnowledgeActivitySubcomponent.Factory> addKrewbotKnowledgeActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindMultiImagePickerActivity.MultiImagePickerActivitySubcomponent.Factory> multiImagePickerActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatGuideMessageSettingActivity.ChatGuideMessageSettingActivitySubcomponent.Factory> chatGuideMessageSettingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatUnavailableGuideMessageSettingActivity.ChatUnavailableGuideMessageSettingActivitySubcomponent.Factory> chatUnavailableGuideMessageSettingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindMessageSenderActivity.MessageSenderActivitySubcomponent.Factory> messageSenderActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindMessageTemplateActivity.MessageTemplateActivitySubcomponent.Factory> messageTemplateActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindMessageTemplateImagePickerActivity.MessageTemplateImagePickerActivitySubcomponent.Factory> messageTemplateImagePickerActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindManagerPageActivity.ManagerPageActivitySubcomponent.Factory> managerPageActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindPlusFriendNoticeWebViewActivity.PlusFriendServiceFailureActivitySubcomponent.Factory> plusFriendServiceFailureActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindPlusFriendMaintenanceActivity.PlusFriendMaintenanceActivitySubcomponent.Factory> plusFriendMaintenanceActivitySubcomponentFactoryProvider;

    /**
     * The cached Hardware object, built from the app context and PfAppPreference. It is the only
     * input to the SimpleEncryptor and one of three inputs to the request interceptor, so both
     * AccountPreference and every service request depend on it.
     */
    private Provider<Hardware> provideHardwareProvider;

    /**
     * The fragment factory providers share the single class-keyed map with the activities. The
     * dispatching injector matches a fragment by its exact runtime class, so a subclass without
     * its own entry finds no factory.
     */
    private Provider<FragmentBindingModule_IntroFragmentInjector.IntroFragmentSubcomponent.Factory> introFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_ProfileStatisticsFragmentInjector.ProfileStatisticsFragmentSubcomponent.Factory> profileStatisticsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_ProfileCreatedFragmentInjector.ProfileCreatedFragmentSubcomponent.Factory> profileCreatedFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_FreeCashReadyFragmentInjector.FreeCashReadyFragmentSubcomponent.Factory> freeCashReadyFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageContentFragmentInjector.MessageContentFragmentSubcomponent.Factory> messageContentFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessagePreviewFragmentInjector.MessagePreviewFragmentSubcomponent.Factory> messagePreviewFragmentSubcomponentFactoryProvider;

    /**
     * The client behind the service Retrofit. It receives the interceptor set, the timeout and the
     * mock-server interceptor; the other HTTP clients in this component are built separately and
     * get only part of that setup.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<FragmentBindingModule_ManagerListFragmentInjector.ManagerListFragmentSubcomponent.Factory> managerListFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_HomeFragmentInjector.PostListFragmentSubcomponent.Factory> postListFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_StoreDetailInfoFragmentInjector.StoreDetailInfoFragmentSubcomponent.Factory> storeDetailInfoFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageMainFragmentInjector.MessageMainFragmentSubcomponent.Factory> messageMainFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_ChatRoomListFragmentInjector.ChatRoomListFragmentSubcomponent.Factory> chatRoomListFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageTemplateFragmentInjector.MessageTemplateFragmentSubcomponent.Factory> messageTemplateFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageTemplateInfoBottomSheetFragmentInjector.MessageTemplateInfoBottomSheetSubcomponent.Factory> messageTemplateInfoBottomSheetSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_ChatSearchFragmentModule.SearchResultFragmentSubcomponent.Factory> searchResultFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageListFragmentInjector.MessageListFragmentSubcomponent.Factory> messageListFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageDetailFragmentInjector.MessageDetailFragmentSubcomponent.Factory> messageDetailFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageButtonInfoDialogFragmentInjector.MessageButtonInfoBottomSheetSubcomponent.Factory> messageButtonInfoBottomSheetSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageButtonSelectDialogFragmentInjector.MessageButtonSelectBottomSheetSubcomponent.Factory> messageButtonSelectBottomSheetSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageMediaSelectDialogFragmentInjector.MessageMediaSelectBottomSheetSubcomponent.Factory> messageMediaSelectBottomSheetSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageStatisticsFragmentInjector.MessageStatisticsFragmentSubcomponent.Factory> messageStatisticsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageHomeFragmentInjector.MessageHomeFragmentSubcomponent.Factory> messageHomeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageSenderTargetFragment.MessageSenderTargetFragmentSubcomponent.Factory> messageSenderTargetFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageSenderWriteFragment.MessageSenderWriteFragmentSubcomponent.Factory> messageSenderWriteFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageSenderSendTimeFragment.MessageSenderSendTimeFragmentSubcomponent.Factory> messageSenderSendTimeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageSenderPaymentFragment.MessageSenderPaymentFragmentSubcomponent.Factory> messageSenderPaymentFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MainTabFragmentInjector.MainTabFragmentSubcomponent.Factory> mainTabFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageInputDialogFragmentInjector.MessageInputBottomSheetSubcomponent.Factory> messageInputBottomSheetSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_StoreIntroFragmentInjector.StoreIntroFragmentSubcomponent.Factory> storeIntroFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageSenderPreviewFragmentInjector.MessageSenderPreviewFragmentSubcomponent.Factory> messageSenderPreviewFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector.MessageAdSettingBottomSheetSubcomponent.Factory> messageAdSettingBottomSheetSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_TemplateMessageListFragmentInjector.TemplateMessageListFragmentSubcomponent.Factory> templateMessageListFragmentSubcomponentFactoryProvider;

    /**
     * The cached account preference, built from context, Json and an encryptor. The request
     * interceptor, the FCM token manager, the app version controller, the sending-chat-log DB
     * controller and most screen view models all read this one instance.
     */
    private Provider<AccountPreference> provideAccountPreferenceProvider;

    /**
     * Fixed to LoginManager.INSTANCE. Its get() returns that existing object and never constructs
     * a new one.
     */
    private Provider<LoginManager> loginManagerProvider;

    /**
     * The cached interceptor built from Hardware, AccountPreference and UserSettingPreference. It
     * reaches the HTTP client only through the one-member interceptor set.
     */
    private Provider<Interceptor> provideRequestInterceptorProvider;

    /**
     * Cached, and built from DebugPreferences. It goes into the main OkHttpClient as its own
     * argument, separate from the interceptor set.
     */
    private Provider<MockServerInterceptor> mockServerInterceptorProvider;

    /**
     * The cached kotlinx serialization Json instance. The Retrofit converter factory and
     * AccountPreference both take this same object.
     */
    private Provider<Json> provideJsonProvider;

    /**
     * The cached app preference read from the context. It feeds Hardware and PushManager.
     */
    private Provider<PfAppPreference> pfAppPreferenceProvider;

    /**
     * The cached user settings. They feed the request interceptor and PushManager.
     */
    private Provider<UserSettingPreference> userSettingPreferenceProvider;

    /**
     * The cached debug preferences. Both the mock-server interceptor and the service host are
     * built from them, so they also decide which host the service Retrofit targets.
     */
    private Provider<DebugPreferences> debugPreferencesProvider;

    /**
     * The second OkHttpClient. It is built from the timeout alone; initialize() shows what it
     * leaves out.
     */
    private Provider<OkHttpClient> provideOkHttpClientForVideofarmServiceProvider;

    /**
     * The Application itself, exposed as a Context through an InstanceFactory. It never changes
     * for the life of the component.
     */
    private Provider<Context> provideAppContextProvider;

    /**
     * Not cached: each get() asks the module for a new encryptor. The field is private and read
     * only by AccountPreference's factory, which is itself cached, so the encryptor is built only
     * as part of creating that one AccountPreference.
     */
    private Provider<SimpleEncryptor> provideSimpleEncryptorProvider;

    /**
     * Cached. It combines the sending-log manager with the chat log loader, and every chat room
     * subcomponent injects this same instance.
     */
    private Provider<ChatLogController> chatLogControllerProvider;

    /**
     * Cached and built from RocketApi. It also feeds each chat room's backup manager.
     */
    private Provider<ChatLogLoader> chatLogLoaderProvider;

    /**
     * A Set<Interceptor> that is rebuilt on every get(). Its single member is the service
     * interceptor.
     */
    private Provider<Set<Interceptor>> setOfInterceptorProvider;

    /**
     * The base host for the service Retrofit. It is chosen from DebugPreferences and cached after
     * first use, so a later change to those preferences does not alter a host that has already
     * been read.
     */
    private Provider<String> provideServiceHostProvider;

    /**
     * The timeout in seconds, cached. Both the main client and the second client receive this
     * provider.
     */
    private Provider<Long> provideServiceTimeoutSecProvider;

    /**
     * The cached Retrofit, combining the Json converter, the main client and the host.
     */
    private Provider<Retrofit> provideServiceRetrofitProvider;


    /**
     * The cached RocketApi. Most repositories, managers, searchers and view models, in the root
     * and in every subcomponent, resolve it through this field or through getRocketApiProvider.
     */
    private Provider<RocketApi> provideRocketApiProvider;

    /**
     * An unscoped provider from ApiModule around the cached request interceptor. It is the only
     * member added to the interceptor set.
     */
    private Provider<Interceptor> provideServiceInterceptorsProvider;

    /**
     * The cached Gson. Only the gson() getter reads this field, and the service Retrofit's
     * converter does not use it.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * Cached and built from the app context. UnreadCountManager, UploadMediaManager and callers of
     * stompController() all share this one controller.
     */
    private Provider<StompController> stompControllerProvider;


    /**
     * A cached API whose own Retrofit and OkHttpClient are built inline in initialize() and are
     * never stored in fields.
     */
    private Provider<KakaoTvApi> provideKakaoTvApiProvider;

    /**
     * The cached SqlBrite. Both the open helper and the database take it.
     */
    private Provider<SqlBrite> provideSqlBriteProvider;

    /**
     * The cached open helper, built from the Application and SqlBrite.
     */
    private Provider<SupportSQLiteOpenHelper> provideOpenHelperProvider;

    /**
     * The cached database. Every DB controller inside DbManager is built from this one instance.
     */
    private Provider<BriteDatabase> provideDatabaseProvider;

    /**
     * The cached DbManager. ChatMigrationService receives it through injection.
     */
    private Provider<DbManager> provideDbManagerProvider;

    /**
     * A cached service built on the second, timeout-only client. PostingService receives it.
     */
    private Provider<VideofarmService> provideVideofarmServiceProvider;

    /**
     * A SingleCheck provider. It caches the repository without locking, so two threads asking at
     * the very same first moment may each build one; after that, every caller gets the stored
     * instance.
     */
    private Provider<SearchRepository> provideSearchRepositoryProvider;

    /**
     * Unscoped, like the other two search use cases. Each get() builds a new use case around the
     * shared repository.
     */
    private Provider<SearchMessageUseCase> provideSearchMessageUseCaseProvider;

    private Provider<SearchChatLogUseCase> provideSearchChatLogUseCaseProvider;

    private Provider<SearchChatRoomUseCase> provideSearchChatRoomUseCaseProvider;

    /**
     * Cached. It is built from RocketApi and the upload media manager, and ChatRoomActivity
     * receives it.
     */
    private Provider<SendingLogManager> sendingLogManagerProvider;

    /**
     * Unscoped. Each get() asks AndroidModule again, using the app context.
     */
    private Provider<NotificationManagerCompat> provideNotificationManagerCompatProvider;

    /**
     * Cached. It is built from six inputs: context, user settings, the notification manager, app
     * preference, RocketApi and the unread count manager.
     */
    private Provider<PushManager> pushManagerProvider;

    /**
     * Cached. The sending-log manager depends on it, and ChatRoomActivity receives it through
     * getUploadMediaManagerProvider.
     */
    private Provider<UploadMediaManager> uploadMediaManagerProvider;

    /**
     * Cached and built from RocketApi and AccountPreference. FcmMessagingService receives it.
     */
    private Provider<FcmTokenManager> fcmTokenManagerProvider;

    /**
     * Cached and built from RocketApi and StompController. PushManager takes it as an input.
     */
    private Provider<UnreadCountManager> provideUnreadCountManagerProvider;

    /**
     * A cached service object on RocketApi. Several screen view models and the chat room backup
     * manager receive it.
     */
    private Provider<PlusFriendService> plusFriendServiceProvider;

    /**
     * Cached. Every screen view model that asks for getAppVersionControllerProvider gets this same
     * instance.
     */
    private Provider<AppVersionController> appVersionControllerProvider;

    /**
     * Declared apart from the other activity factory fields. Its position has no effect, because
     * initialize() assigns it before the injector map can be built.
     */
    private Provider<ActivityBindingsModule_MyStoreActivityInjector.MyStoreActivitySubcomponent.Factory> myStoreActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_PostWriteSettingsActivityInjector.PostWriteSettingsActivitySubcomponent.Factory> postWriteSettingsActivitySubcomponentFactoryProvider;

    /**
     * Kept after construction because searchChatLogIdUseCase() needs the module at call time. The
     * other modules are used only inside initialize() and are not stored.
     */
    private final SearchModule searchModule;

    /**
     * Kept for clipboardManager(), which calls the module on each request instead of going through
     * a cached provider.
     */
    private final AndroidModule androidModule;

    /**
     * Stores the two modules needed later, then wires every provider. Nothing is fetched from any
     * provider during construction, so building the component performs no I/O through these
     * bindings.
     */
    private AppComponentImpl(AppModule appModule, AndroidModule androidModule, NetworkModule networkModule,
        ApiModule apiModule, SearchModule searchModule, DbModule dbModule, Application application) {
      // These assignments happen before initialize(), although initialize() itself works from the
      // parameters; the fields serve only later method calls.
      this.searchModule = searchModule;
      this.androidModule = androidModule;
      initialize(appModule, androidModule, networkModule, apiModule, searchModule, dbModule, application);
    }


    /**
     * Accepts any object and sets nothing on it. Members are filled only by the typed overloads
     * that follow.
     */
    @Override
    public void inject(Object instance) {
    }

    /**
     * Gives the application its android injector, the object that later routes each activity and
     * fragment to its subcomponent factory.
     */
    @Override
    public void inject(DaggerApplication application) {
      injectDaggerApplication(application);
    }

    /**
     * Builds a new DispatchingAndroidInjector on every call. All of them point at the same
     * factory-provider fields, so they behave identically.
     */
    @Override
    public DispatchingAndroidInjector<Object> androidInjector() {
      return dispatchingAndroidInjectorOfObject();
    }

    /**
     * Sets the DbManager on the service. The first call in the component's life creates the
     * database chain behind it.
     */
    @Override
    public void inject(ChatMigrationService chatMigrationService) {
      injectChatMigrationService(chatMigrationService);
    }

    /**
     * Fills in RocketApi and the service that runs on the second client; both come from cached
     * providers.
     */
    @Override
    public void inject(PostingService postingService) {
      injectPostingService(postingService);
    }

    /**
     * Fills in PushManager and FcmTokenManager, resolving both right away through get() rather
     * than on first use.
     */
    @Override
    public void inject(FcmMessagingService service) {
      injectFcmMessagingService(service);
    }

    /**
     * This overload and the other view holder overloads route to helpers that return the holder
     * unchanged, so no view holder gets any member from this component.
     */
    @Override
    public void inject(ChatMeFileViewHolder holder) {
      injectChatMeFileViewHolder(holder);
    }

    @Override
    public void inject(ChatOtherFileViewHolder holder) {
      injectChatOtherFileViewHolder(holder);
    }

    @Override
    public void inject(ChatMeVideoViewHolder holder) {
      injectChatMeVideoViewHolder(holder);
    }

    /**
     * For a ScrapManager that the caller constructed. This component has no factory for
     * ScrapManager and only sets its API.
     */
    @Override
    public void inject(ScrapManager scrapManager) {
      injectScrapManager(scrapManager);
    }

    /**
     * For UploadMediaManager objects built by the caller. They receive the same cached RocketApi
     * and StompController as the component's own cached UploadMediaManager, but they remain
     * separate objects.
     */
    @Override
    public void inject(UploadMediaManager uploadMediaManager) {
      injectUploadMediaManager(uploadMediaManager);
    }

    @Override
    public void inject(ChatMeMultiPhotoViewHolder holder) {
      injectChatMeMultiPhotoViewHolder(holder);
    }

    @Override
    public void inject(ChatLogSearchController controller) {
      injectChatLogSearchController(controller);
    }

    /**
     * For AppVersionController objects that the caller created. The controller cached in
     * appVersionControllerProvider is a different instance, although both share the same RocketApi
     * and AccountPreference.
     */
    @Override
    public void inject(AppVersionController controller) {
      injectAppVersionController(controller);
    }

    /**
     * Passes the delegator through; nothing is set on it.
     */
    @Override
    public void inject(ActivityDelegator activityDelegator) {
      injectActivityDelegator(activityDelegator);
    }


    /**
     * Used by the anonymous factory providers and by subcomponents. It returns the same object it
     * receives, because appComponentImpl is this.
     */
    static AppComponentImpl getAppComponentImpl(AppComponentImpl implSingleton) {
      return implSingleton.appComponentImpl;
    }

    /**
     * Accessors like this one hand the root's private provider fields to nested classes. The
     * return type is the raw Provider, so callers cast the result of get(), as the chat room
     * injection does.
     */
    static Provider getAppVersionControllerProvider(AppComponentImpl implSingleton) {
      return implSingleton.appVersionControllerProvider;
    }

    /**
     * Returns the cached ChatLogController provider, so every chat room subcomponent injects the
     * same controller.
     */
    static Provider getChatLogControllerProvider(AppComponentImpl implSingleton) {
      return implSingleton.chatLogControllerProvider;
    }

    /**
     * Not cached: each call asks AndroidModule for a ClipboardManager, using the app context.
     */
    private ClipboardManager clipboardManager() {
      return AndroidModule_ProvideClipboardManagerFactory.provideClipboardManager(androidModule,
          provideAppContextProvider.get());
    }

    /**
     * Lets each chat room component build its backup manager from the root's single cached loader.
     */
    static Provider getChatLogLoaderProvider(AppComponentImpl implSingleton) {
      return implSingleton.chatLogLoaderProvider;
    }

    /**
     * Pairs the class-keyed factory map with an empty string-keyed map. When a screen's class has
     * no entry, DispatchingAndroidInjector's inject throws IllegalArgumentException.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          ImmutableMap.of());
    }

    /**
     * Lets subcomponents pass the cached service object into view models and into the chat room
     * backup manager.
     */
    static Provider getPlusFriendServiceProvider(AppComponentImpl implSingleton) {
      return implSingleton.plusFriendServiceProvider;
    }

    /**
     * Lets every screen view model receive the one cached AccountPreference.
     */
    static Provider getAccountPreferenceProvider(AppComponentImpl implSingleton) {
      return implSingleton.provideAccountPreferenceProvider;
    }

    /**
     * The accessor that subcomponents use most: repositories, searchers, use cases and
     * ManagerListActivity's API all start from this RocketApi.
     */
    static Provider getRocketApiProvider(AppComponentImpl implSingleton) {
      return implSingleton.provideRocketApiProvider;
    }

    /**
     * Exposes an unscoped provider, so each get() through it yields a new use case object over the
     * shared repository.
     */
    static Provider getSearchChatLogUseCaseProvider(AppComponentImpl implSingleton) {
      return implSingleton.provideSearchChatLogUseCaseProvider;
    }

    /**
     * Also unscoped, like the chat log use case accessor above.
     */
    static Provider getSearchChatRoomUseCaseProvider(AppComponentImpl implSingleton) {
      return implSingleton.provideSearchChatRoomUseCaseProvider;
    }

    // Creates the subcomponent factory providers and the app-wide bindings.
    private void initialize(final AppModule appModuleParam,
        final AndroidModule androidModuleParam, final NetworkModule networkModuleParam,
        final ApiModule apiModuleParam, final SearchModule searchModuleParam,
        final DbModule dbModuleParam, final Application applicationParam) {
      // Each get() of this anonymous provider allocates a new factory that holds nothing but the
      // root. Nothing is cached, and a factory is created each time a screen is dispatched.
      this.managerInviteActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent.Factory get() {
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
      // The same pattern holds for every activity entry: the provider is fixed once, and the
      // factory it returns creates one subcomponent per activity instance.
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
      // The main activity's entry. The subcomponent behind it resolves PushManager during
      // injection.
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
      // This activity's subcomponent builds its view model factory from an AiRepository, not from
      // RocketRepository.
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
      // The only activity whose subcomponent receives dispatching injectors and the RocketApi
      // directly.
      this.managerListActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindManagerListActivity.ManagerListActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindManagerListActivity.ManagerListActivitySubcomponent.Factory get() {
          return new ManagerListActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // The last activity entry; the fragment entries that follow go into the same map.
      this.chatRoomAiTimeSettingActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_BindChatRoomAiTimeSettingActivity.ChatRoomAiTimeSettingActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingsModule_BindChatRoomAiTimeSettingActivity.ChatRoomAiTimeSettingActivitySubcomponent.Factory get() {
          return new ChatRoomAiTimeSettingActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // Fragment factory providers follow the same pattern as the activity ones. They are
      // registered in the same class-keyed map, after the activities.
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
      // Registered for ProfileCreatedFragment, one of the few fragments whose subcomponent
      // actually sets a member.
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
      // The last factory provider. Every field that the injector map reads is now assigned, and
      // the app-wide bindings follow.
      this.managerListFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingModule_ManagerListFragmentInjector.ManagerListFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindingModule_ManagerListFragmentInjector.ManagerListFragmentSubcomponent.Factory get() {
          return new ManagerListFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(AppComponentImpl.this));
        }
      };
      // The cached Gson. Only the gson() getter reads it.
      this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));
      // Json has to be assigned before the next line, because create() captures the current value
      // of this field.
      this.provideJsonProvider = DoubleCheck.provider(NetworkModule_ProvideJsonFactory.create(networkModuleParam));
      // The converter factory is built from Json, so the service Retrofit converts request and
      // response bodies with kotlinx serialization, not with Gson.
      this.providerGsonConverterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideJsonConverterFactoryFactory.create(networkModuleParam, provideJsonProvider));
      // The Application serves as the app-wide Context. The raw cast lets an InstanceFactory of
      // Application act as a Provider of Context, and it always returns that same object.
      this.provideAppContextProvider = (Provider) InstanceFactory.create(applicationParam);
      // Each DoubleCheck wrapper builds its binding once per component, on the first get(), and
      // locks, so concurrent first calls still produce one instance. A provider must be assigned
      // before it is passed to a later create(); passing a field too early would capture null.
      this.pfAppPreferenceProvider = DoubleCheck.provider(PfAppPreference_Factory.create(provideAppContextProvider));
      // Hardware needs PfAppPreference, which is why the preference is assigned on the line just
      // above.
      this.provideHardwareProvider = DoubleCheck.provider(Hardware_Factory.create(provideAppContextProvider, pfAppPreferenceProvider));
      // User settings and debug preferences depend only on the context.
      this.userSettingPreferenceProvider = DoubleCheck.provider(UserSettingPreference_Factory.create(provideAppContextProvider));
      // DebugPreferences later feeds both the mock-server interceptor and the service host.
      this.debugPreferencesProvider = DoubleCheck.provider(DebugPreferences_Factory.create(provideAppContextProvider));
      // No DoubleCheck here, so each get() would build another encryptor. The only caller is
      // AccountPreference on the next line, which is cached.
      this.provideSimpleEncryptorProvider = AppModule_ProvideSimpleEncryptorFactory.create(appModuleParam, provideHardwareProvider);
      // AccountPreference combines context, Json and the encryptor from the line above. It is
      // cached, so every reader shares one.
      this.provideAccountPreferenceProvider = DoubleCheck.provider(AppModule_ProvideAccountPreferenceFactory.create(appModuleParam, provideAppContextProvider, provideJsonProvider, provideSimpleEncryptorProvider));
      // The request interceptor, built from Hardware, AccountPreference and user settings. The
      // next line wraps it as the member of the interceptor set.
      this.provideRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideRequestInterceptorFactory.create(networkModuleParam, provideHardwareProvider, provideAccountPreferenceProvider, userSettingPreferenceProvider));
      // An unscoped provider from ApiModule around the cached request interceptor.
      this.provideServiceInterceptorsProvider = ApiModule_ProvideServiceInterceptorsFactory.create(apiModuleParam, provideRequestInterceptorProvider);
      // builder(1, 0) sizes the set for one single-value provider and no collection providers,
      // which matches the single addProvider call. get() builds a new set each time, and adding
      // another interceptor means another addProvider here along with a matching size.
      this.setOfInterceptorProvider = SetFactory.<Interceptor>builder(1, 0).addProvider(provideServiceInterceptorsProvider).build();
      // The timeout in seconds from ApiModule, cached. The main client and the second client both
      // receive this provider.
      this.provideServiceTimeoutSecProvider = DoubleCheck.provider(ApiModule_ProvideServiceTimeoutSecFactory.create(apiModuleParam));
      // LoginManager is an existing singleton object. InstanceFactory returns it unchanged and
      // would throw NullPointerException on a null argument.
      this.loginManagerProvider = InstanceFactory.create(LoginManager.INSTANCE);
      // The mock-server interceptor, built from DebugPreferences and cached.
      this.mockServerInterceptorProvider = DoubleCheck.provider(MockServerInterceptor_Factory.create(debugPreferencesProvider));
      // The main client takes the interceptor set, the timeout and the mock interceptor. All three
      // providers are assigned above, because create() captures the field values at this moment.
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, setOfInterceptorProvider, provideServiceTimeoutSecProvider, mockServerInterceptorProvider));
      // The host string comes from HostConfigModule, whose factory takes no module instance.
      // Because it is cached, DebugPreferences is consulted for the host once per component.
      this.provideServiceHostProvider = DoubleCheck.provider(HostConfigModule_ProvideServiceHostFactory.create(debugPreferencesProvider));
      // The service Retrofit combines the Json converter factory, the main client and the host,
      // and is cached.
      this.provideServiceRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideServiceRetrofitFactory.create(networkModuleParam, providerGsonConverterFactoryProvider, provideOkHttpClientProvider, provideServiceHostProvider));
      // RocketApi is built from that Retrofit. Most later lines and every subcomponent depend on
      // this field, so it has to be assigned before them.
      this.provideRocketApiProvider = DoubleCheck.provider(ApiModule_ProvideRocketApiFactory.create(apiModuleParam, provideServiceRetrofitProvider));
      // The second client receives only the timeout. It gets none of the interceptor set and no
      // mock-server interceptor, so calls made through it skip the request interceptor.
      this.provideOkHttpClientForVideofarmServiceProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientForVideofarmServiceFactory.create(networkModuleParam, provideServiceTimeoutSecProvider));
      // The service that PostingService uses, built on that second client.
      this.provideVideofarmServiceProvider = DoubleCheck.provider(ApiModule_ProvideVideofarmServiceFactory.create(apiModuleParam, provideOkHttpClientForVideofarmServiceProvider));
      // NotificationManagerCompat is not cached, but its only consumer, PushManager, is cached.
      this.provideNotificationManagerCompatProvider = AndroidModule_ProvideNotificationManagerCompatFactory.create(androidModuleParam, provideAppContextProvider);
      // StompController is built from the context and shared across the component.
      this.stompControllerProvider = DoubleCheck.provider(StompController_Factory.create(provideAppContextProvider));
      // UnreadCountManager needs RocketApi and StompController, both of which are assigned above.
      this.provideUnreadCountManagerProvider = DoubleCheck.provider(AppModule_ProvideUnreadCountManagerFactory.create(appModuleParam, provideRocketApiProvider, stompControllerProvider));
      // PushManager's six inputs: context, user settings, the notification manager, app
      // preference, RocketApi and the unread count manager.
      this.pushManagerProvider = DoubleCheck.provider(PushManager_Factory.create(provideAppContextProvider, userSettingPreferenceProvider, provideNotificationManagerCompatProvider, pfAppPreferenceProvider, provideRocketApiProvider, provideUnreadCountManagerProvider));
      // The FCM token manager, built from RocketApi and AccountPreference. FcmMessagingService
      // receives it.
      this.fcmTokenManagerProvider = DoubleCheck.provider(FcmTokenManager_Factory.create(provideRocketApiProvider, provideAccountPreferenceProvider));
      // The upload manager, built from RocketApi and StompController. The sending-log manager on
      // the next line depends on it.
      this.uploadMediaManagerProvider = DoubleCheck.provider(UploadMediaManager_Factory.create(provideRocketApiProvider, stompControllerProvider));
      // SendingLogManager needs the upload manager, so the upload manager's line must come first.
      this.sendingLogManagerProvider = DoubleCheck.provider(SendingLogManager_Factory.create(provideRocketApiProvider, uploadMediaManagerProvider));
      // ChatLogLoader is built from RocketApi. Both ChatLogController and each chat room's backup
      // manager use it.
      this.chatLogLoaderProvider = DoubleCheck.provider(ChatLogLoader_Factory.create(provideRocketApiProvider));
      // SingleCheck instead of DoubleCheck: the repository is cached but not locked, so a race on
      // first use may build two, after which a single stored value remains.
      this.provideSearchRepositoryProvider = SingleCheck.provider(SearchModule_ProvideSearchRepositoryFactory.create(searchModuleParam, provideRocketApiProvider));
      // AppVersionController, built from RocketApi and AccountPreference and cached.
      // inject(AppVersionController) fills caller-made instances with the same two values.
      this.appVersionControllerProvider = DoubleCheck.provider(AppVersionController_Factory.create(provideRocketApiProvider, provideAccountPreferenceProvider));
      // This API's Retrofit and OkHttpClient are built inline and cached only inside this chain.
      // They take no interceptor set, timeout or host from this component.
      this.provideKakaoTvApiProvider = DoubleCheck.provider(ApiModule_ProvideKakaoTvApiFactory.create(apiModuleParam, DoubleCheck.provider(NetworkModule_ProvideKakaoTvApiRetrofitFactory.create(networkModuleParam, DoubleCheck.provider(NetworkModule_ProvideKakaoTvOkHttpClientFactory.create(networkModuleParam))))));
      // A service object on RocketApi, cached.
      this.plusFriendServiceProvider = DoubleCheck.provider(PlusFriendService_Factory.create(provideRocketApiProvider));
      // SqlBrite from the DB module, cached.
      this.provideSqlBriteProvider = DoubleCheck.provider(DbModule_ProvideSqlBriteFactory.create(dbModuleParam));
      // The open helper is built from a second InstanceFactory over the same Application, together
      // with SqlBrite.
      this.provideOpenHelperProvider = DoubleCheck.provider(DbModule_ProvideOpenHelperFactory.create(dbModuleParam, InstanceFactory.create(applicationParam), provideSqlBriteProvider));
      // The database is built from SqlBrite and the open helper.
      this.provideDatabaseProvider = DoubleCheck.provider(DbModule_ProvideDatabaseFactory.create(dbModuleParam, provideSqlBriteProvider, provideOpenHelperProvider));
      // DbManager receives the database and five DB controllers that are built inline and each
      // cached. All five share the one database, and the sending-chat-log controller also reads
      // AccountPreference.
      this.provideDbManagerProvider = DoubleCheck.provider(DbModule_ProvideDbManagerFactory.create(dbModuleParam, provideDatabaseProvider, DoubleCheck.provider(DbModule_ProvideChatLogDbControllerFactory.create(dbModuleParam, provideDatabaseProvider)), DoubleCheck.provider(DbModule_ProvideChatDbControllerFactory.create(dbModuleParam, provideDatabaseProvider)), DoubleCheck.provider(DbModule_ProvideAuthorDbControllerFactory.create(dbModuleParam, provideDatabaseProvider)), DoubleCheck.provider(DbModule_ProvideSendingChatLogDbControllerFactory.create(dbModuleParam, provideDatabaseProvider, provideAccountPreferenceProvider)), DoubleCheck.provider(DbModule_ProvideUserDbControllerFactory.create(dbModuleParam, provideDatabaseProvider))));
      // The search use cases are unscoped over the SingleCheck repository: a new use case object
      // each time, but one repository.
      this.provideSearchChatLogUseCaseProvider = SearchModule_ProvideSearchChatLogUseCaseFactory.create(searchModuleParam, provideSearchRepositoryProvider);
      this.provideSearchChatRoomUseCaseProvider = SearchModule_ProvideSearchChatRoomUseCaseFactory.create(searchModuleParam, provideSearchRepositoryProvider);
      this.provideSearchMessageUseCaseProvider = SearchModule_ProvideSearchMessageUseCaseFactory.create(searchModuleParam, provideSearchRepositoryProvider);
      // ChatLogController comes last, after both of its inputs. DoubleCheck defers building it
      // until a chat room or some other caller first asks.
      this.chatLogControllerProvider = DoubleCheck.provider(ChatLogController_Factory.create(sendingLogManagerProvider, chatLogLoaderProvider));
    }

    /**
     * Returns the delegator unchanged; nothing from the graph is set on it.
     */
    private ActivityDelegator injectActivityDelegator(ActivityDelegator instance) {
      return instance;
    }

    /**
     * Sets both members on a caller-made controller from the cached providers, so it shares
     * RocketApi and AccountPreference with the rest of the app.
     */
    private AppVersionController injectAppVersionController(AppVersionController instance) {
      AppVersionController_MembersInjector.injectRocketApi(instance, provideRocketApiProvider.get());
      AppVersionController_MembersInjector.injectAccountPreference(instance, provideAccountPreferenceProvider.get());
      return instance;
    }

    /**
     * Returns the controller unchanged; no members are set.
     */
    private ChatLogSearchController injectChatLogSearchController(ChatLogSearchController instance) {
      return instance;
    }

    /**
     * Like the other view holder helpers, this one returns the holder untouched.
     */
    private ChatMeFileViewHolder injectChatMeFileViewHolder(ChatMeFileViewHolder instance) {
      return instance;
    }

    private ChatMeMultiPhotoViewHolder injectChatMeMultiPhotoViewHolder(ChatMeMultiPhotoViewHolder instance) {
      return instance;
    }

    private ChatMeVideoViewHolder injectChatMeVideoViewHolder(ChatMeVideoViewHolder instance) {
      return instance;
    }

    private ChatOtherFileViewHolder injectChatOtherFileViewHolder(ChatOtherFileViewHolder instance) {
      return instance;
    }

    /**
     * Hands the application a new DispatchingAndroidInjector built from the class-keyed map. The
     * application then routes each screen to the factory registered for that screen's class.
     */
    private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
      dagger.android.DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Both values are fetched now through get(), so the service holds the component's cached
     * PushManager and FcmTokenManager rather than providers.
     */
    private FcmMessagingService injectFcmMessagingService(FcmMessagingService instance) {
      FcmMessagingService_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
      FcmMessagingService_MembersInjector.injectFcmTokenManager(instance, fcmTokenManagerProvider.get());
      return instance;
    }

    /**
     * The first call builds DbManager and, through it, the database, the open helper and the five
     * DB controllers.
     */
    private ChatMigrationService injectChatMigrationService(ChatMigrationService instance) {
      ChatMigrationService_MembersInjector.injectDb(instance, provideDbManagerProvider.get());
      return instance;
    }

    /**
     * RocketApi and the service on the second client are both fetched at injection time.
     */
    private PostingService injectPostingService(PostingService instance) {
      PostingService_MembersInjector.injectRocketApi(instance, provideRocketApiProvider.get());
      PostingService_MembersInjector.injectVideofarmService(instance, provideVideofarmServiceProvider.get());
      return instance;
    }

    /**
     * Sets only the API, using the cached RocketApi.
     */
    private ScrapManager injectScrapManager(ScrapManager instance) {
      ScrapManager_MembersInjector.injectApi(instance, provideRocketApiProvider.get());
      return instance;
    }

    /**
     * Fills a caller-made UploadMediaManager, which stays separate from the cached one in
     * uploadMediaManagerProvider.
     */
    private UploadMediaManager injectUploadMediaManager(UploadMediaManager instance) {
      UploadMediaManager_MembersInjector.injectRocketApi(instance, provideRocketApiProvider.get());
      UploadMediaManager_MembersInjector.injectStompController(instance, stompControllerProvider.get());
      return instance;
    }

    /**
     * Exposes the unscoped message-search use case provider to nested classes.
     */
    static Provider getProvideSearchMessageUseCaseProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.provideSearchMessageUseCaseProvider;
    }

    /**
     * Exposes the cached unread count manager's provider to nested classes.
     */
    static Provider getProvideUnreadCountManagerProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.provideUnreadCountManagerProvider;
    }

    /**
     * MainActivity's subcomponent reads PushManager through this accessor.
     */
    static Provider getPushManagerProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.pushManagerProvider;
    }

    /**
     * ChatRoomActivity's subcomponent reads the cached sending-log manager through this accessor.
     */
    static Provider getSendingLogManagerProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.sendingLogManagerProvider;
    }

    /**
     * Builds a new use case on each call from the retained SearchModule and the SingleCheck
     * repository, instead of going through a stored provider.
     */
    private SearchChatLogIdUseCase searchChatLogIdUseCase() {
      return SearchModule_ProvideSearchChatLogIdUseCaseFactory.provideSearchChatLogIdUseCase(searchModule, provideSearchRepositoryProvider.get());
    }

    /**
     * Activities and fragments share this one map, which serves both the application's injector
     * and ManagerListActivity's fragment injector. The raw (Map) cast turns the builder's typed
     * providers into the javax.inject.Provider value type that the dispatching injector expects.
     */
    private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // 64 is a presizing hint that matches the current entries, 33 activities plus 31 fragments.
      // A wrong number does not fail, but adding or removing a put should keep it in step. A
      // repeated key makes build() throw IllegalArgumentException, as ImmutableMap does for
      // duplicate keys. A new map is built on every call.
      return (Map) com.google.common.collect.ImmutableMap.builderWithExpectedSize(64)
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
          .put(ManagerListActivity.class, managerListActivitySubcomponentFactoryProvider)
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
      return impl.stompControllerProvider;
    }

    /**
     * ChatRoomActivity's injection reads the cached upload manager through this accessor.
     */
    static Provider getUploadMediaManagerProvider(AppComponentImpl impl) {
      return impl.uploadMediaManagerProvider;
    }

    /**
     * Not a provider: each call performs a new clipboard lookup, and ChatRoomActivity gets one at
     * injection time.
     */
    static ClipboardManager getClipboardManager(AppComponentImpl impl) {
      return impl.clipboardManager();
    }

    /**
     * Each getter below calls get() on a root provider. For DoubleCheck-backed providers, every
     * call returns the same instance.
     */
    @Override
    public AccountPreference accountPreference() {
      return provideAccountPreferenceProvider.get();
    }

    @Override
    public AppVersionController appVersionController() {
      // Returns the component's own cached controller, not one filled through
      // inject(AppVersionController).
      return appVersionControllerProvider.get();
    }

    @Override
    public ChatLogLoader chatLogLoader() {
      // The same loader that ChatLogController and every chat room backup manager use.
      return chatLogLoaderProvider.get();
    }

    @Override
    public FcmTokenManager fcmTokenManager() {
      // The same instance that FcmMessagingService receives on injection.
      return fcmTokenManagerProvider.get();
    }

    @Override
    public ChatRoomActivityComponent.Builder getChatRoomComponentBuilder() {
      // A new builder per call. Each chat room component built from it has its own backup manager,
      // chat Single and mark-as-read manager.
      return new ChatRoomActivityComponentBuilder(appComponentImpl);
    }

    @Override
    public MessageTargetGroupSearchFragmentComponent.Builder getMessageTargetGroupSearchFragmentComponentBuilder(
        ) {
      // A new builder per call; its build() needs the module to be set first.
      return new MessageTargetGroupSearchFragmentComponentBuilder(appComponentImpl);
    }

    @Override
    public ProfileListSearchFragmentComponent.Builder getProfileListSearchFragmentComponentBuilder(
        ) {
      // Also a new builder per call, with the same rule that the module must be set before
      // build().
      return new ProfileListSearchFragmentComponentBuilder(appComponentImpl);
    }

    @Override
    public Gson gson() {
      // The same cached Gson on every call.
      return provideGsonProvider.get();
    }

    @Override
    public Hardware hardware() {
      // The same Hardware that feeds the encryptor and the request interceptor.
      return provideHardwareProvider.get();
    }

    @Override
    public KakaoTvApi kakaoTvApi() {
      // Returns the API whose Retrofit and client were built inline in initialize().
      return provideKakaoTvApiProvider.get();
    }

    @Override
    public LoginManager loginManager() {
      // Always LoginManager.INSTANCE.
      return loginManagerProvider.get();
    }

    @Override
    public PlusFriendService plusfriendsService() {
      // The same cached service object that several view models and the backup manager receive.
      return plusFriendServiceProvider.get();
    }

    @Override
    public PushManager pushManager() {
      // The same cached PushManager that MainActivity and FcmMessagingService receive.
      return pushManagerProvider.get();
    }

    @Override
    public RocketApi rocketApi() {
      // The same cached RocketApi that every subcomponent uses.
      return provideRocketApiProvider.get();
    }

    @Override
    public StompController stompController() {
      // The same controller that UnreadCountManager and UploadMediaManager were built with.
      return stompControllerProvider.get();
    }

    @Override
    public UnreadCountManager unreadCountManager() {
      // The same instance that PushManager was built with.
      return provideUnreadCountManagerProvider.get();
    }
  }

  /**
   * Component for ProfileListSearchFragment, created by its builder once a module is supplied. It
   * holds the module and the root, and its inject sets nothing on the fragment.
   */
  private static final class ProfileListSearchFragmentComponentImpl implements ProfileListSearchFragmentComponent {
    /**
     * The required module, checked for null by the builder; searcher() passes it to the Searcher
     * factory.
     */
    private final ProfileListSearchFragmentModule profileListSearchFragmentModule;

    private final AppComponentImpl appComponentImpl;

    private final ProfileListSearchFragmentComponentImpl profileListSearchFragmentComponentImpl = this;

    /**
     * Only stores both references; nothing is created until searcher() is called.
     */
    private ProfileListSearchFragmentComponentImpl(AppComponentImpl appComponentImpl,
        ProfileListSearchFragmentModule profileListSearchFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.profileListSearchFragmentModule = profileListSearchFragmentModuleParam;
    }

    /**
     * Builds a new Searcher on each call from the module and the root's cached RocketApi. The raw
     * accessor result is cast to RocketApi.
     */
    private Searcher searcher() {
      return ProfileListSearchFragmentModule_ProvideSearcherFactory.provideSearcher(profileListSearchFragmentModule, (RocketApi) AppComponentImpl.getRocketApiProvider(appComponentImpl).get());
    }

    private ProfileListSearchFragment injectProfileListSearchFragment(ProfileListSearchFragment instance) {
      return instance;
    }

    /**
     * Passes the fragment through; no members are set.
     */
    @Override
    public void inject(ProfileListSearchFragment profileListSearchFragmentParam) {
      injectProfileListSearchFragment(profileListSearchFragmentParam);
    }

  }

  /**
   * The same shape as the profile search component, for MessageTargetGroupSearchFragment with its
   * own module type.
   */
  private static final class MessageTargetGroupSearchFragmentComponentImpl implements MessageTargetGroupSearchFragmentComponent {
    private final MessageTargetGroupSearchFragmentModule messageTargetGroupSearchFragmentModule;

    private final MessageTargetGroupSearchFragmentComponentImpl messageTargetGroupSearchFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Like the profile search component, it keeps both references and builds nothing up front.
     */
    private MessageTargetGroupSearchFragmentComponentImpl(AppComponentImpl appComponentImpl, MessageTargetGroupSearchFragmentModule messageTargetGroupSearchFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.messageTargetGroupSearchFragmentModule = messageTargetGroupSearchFragmentModuleParam;
    }

    /**
     * A new Searcher per call, from this component's module and the shared RocketApi.
     */
    private Searcher searcher() {
      return MessageTargetGroupSearchFragmentModule_ProvideSearcherFactory.provideSearcher(messageTargetGroupSearchFragmentModule, (RocketApi) AppComponentImpl.getRocketApiProvider(appComponentImpl).get());
    }

    private MessageTargetGroupSearchFragment injectMessageTargetGroupSearchFragment(
        MessageTargetGroupSearchFragment instance) {
      return instance;
    }

    /**
     * The helper returns the fragment unchanged.
     */
    @Override
    public void inject(MessageTargetGroupSearchFragment arg0) {
      injectMessageTargetGroupSearchFragment(arg0);
    }
  }

  /**
   * Per-room component built from a ChatRoomActivityModule. The three providers made in
   * initialize() are cached per component, so each chat room component has its own backup manager,
   * chat Single and mark-as-read manager, while the root's objects are shared by every room.
   */
  private static final class ChatRoomActivityComponentImpl implements ChatRoomActivityComponent {
    private final ChatRoomActivityComponentImpl chatRoomActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * The backup manager, built from the module, the root's service object and ChatLogLoader; one
     * per component.
     */
    private Provider<BackupManager> provideBackupManagerProvider;

    /**
     * A cached Single built from the module and RocketApi. The activity receives that same Single
     * object on every injection into this component.
     */
    private Provider<io.reactivex.Single<com.kakao.rocket.chat.ChatRoom>> provideGetChatByEnterChatRoomProvider;

    /**
     * The mark-as-read manager, built from the module and RocketApi; one per component.
     */
    private Provider<MarkAsReadManager> provideMarkAsReadManagerProvider;

    /**
     * The module is used only inside initialize(), so it is not kept as a field.
     */
    private ChatRoomActivityComponentImpl(AppComponentImpl appComponentImpl, ChatRoomActivityModule chatRoomActivityModuleParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(chatRoomActivityModuleParam);

    }

    private void initialize(final ChatRoomActivityModule chatRoomActivityModuleParam) {
      // DoubleCheck here caches per chat room component, not app-wide, so a new component for
      // another room builds a new backup manager.
      this.provideBackupManagerProvider = DoubleCheck.provider(ChatRoomActivityModule_ProvideBackupManagerFactory.create(chatRoomActivityModuleParam, AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), AppComponentImpl.getChatLogLoaderProvider(appComponentImpl)));
      this.provideGetChatByEnterChatRoomProvider = DoubleCheck.provider(ChatRoomActivityModule_ProvideGetChatByEnterChatRoomFactory.create(chatRoomActivityModuleParam, AppComponentImpl.getRocketApiProvider(appComponentImpl)));
      // Shares the root's RocketApi but is cached in this component only.
      this.provideMarkAsReadManagerProvider = DoubleCheck.provider(ChatRoomActivityModule_ProvideMarkAsReadManagerFactory.create(chatRoomActivityModuleParam, AppComponentImpl.getRocketApiProvider(appComponentImpl)));
    }

    /**
     * Sets seven members in this order. The sending-log manager, chat log controller and upload
     * manager come from the root and are shared across rooms. The backup manager, chat Single and
     * mark-as-read manager belong to this component, and the clipboard manager is looked up fresh.
     * Each raw root provider result is cast to its type.
     */
    private ChatRoomActivity injectChatRoomActivity(ChatRoomActivity instance) {
      ChatRoomActivity_MembersInjector.injectSendingLogManager(instance, (SendingLogManager) AppComponentImpl.getSendingLogManagerProvider(appComponentImpl).get());
      ChatRoomActivity_MembersInjector.injectChatLogController(instance, (ChatLogController) AppComponentImpl.getChatLogControllerProvider(appComponentImpl).get());
      ChatRoomActivity_MembersInjector.injectBackupManager(instance, provideBackupManagerProvider.get());
      ChatRoomActivity_MembersInjector.injectApiGetChatByEnterChatRoom(instance, provideGetChatByEnterChatRoomProvider.get());
      ChatRoomActivity_MembersInjector.injectMarkAsReadManager(instance, provideMarkAsReadManagerProvider.get());
      // Not cached anywhere: each injection asks AndroidModule again for the clipboard service.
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
   * Subcomponent for ManagerListFragment. It builds an uncached chain: a repository on RocketApi,
   * two delete use cases, the view model factory, and finally a ManagerListViewModel.Factory that
   * the fragment receives.
   */
  private static final class ManagerListFragmentSubcomponentImpl implements FragmentBindingModule_ManagerListFragmentInjector.ManagerListFragmentSubcomponent {
    private final ManagerListFragmentSubcomponentImpl managerListFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Unscoped, so each use case that is resolved makes its own repository.
     */
    private Provider<ManagementRepository> managementRepositoryProvider;

    private Provider<DeleteInvitationUseCase> deleteInvitationUseCaseProvider;

    private Provider<DeleteManagerUseCase> deleteManagerUseCaseProvider;

    /**
     * Kept as the concrete ManagerListViewModel_Factory type, because createFactoryProvider takes
     * that type.
     */
    private ManagerListViewModel_Factory managerListViewModelProvider;

    /**
     * A provider of the factory interface that the fragment uses to create its view model.
     */
    private Provider<ManagerListViewModel.Factory> factoryProvider;

    private ManagerListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ManagerListFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      initialize(fragment);
    }

    @Override
    public void inject(ManagerListFragment arg0) {
      injectManagerListFragment(arg0);
    }

    private void initialize(final ManagerListFragment fragment) {
      // The repository over the root's cached RocketApi; unscoped, like everything else in this
      // chain.
      this.managementRepositoryProvider = ManagementRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl));
      this.deleteInvitationUseCaseProvider = DeleteInvitationUseCase_Factory.create(managementRepositoryProvider);
      this.deleteManagerUseCaseProvider = DeleteManagerUseCase_Factory.create(managementRepositoryProvider);
      // create() only stores the two use case providers; nothing is built until a view model is
      // requested.
      this.managerListViewModelProvider = ManagerListViewModel_Factory.create(deleteInvitationUseCaseProvider, deleteManagerUseCaseProvider);
      // Wraps the view model factory in a provider of ManagerListViewModel.Factory, the type that
      // the fragment's injector expects.
      this.factoryProvider = ManagerListViewModel_Factory_Impl.createFactoryProvider(managerListViewModelProvider);
    }

    private ManagerListFragment injectManagerListFragment(ManagerListFragment instance) {
      // The fragment receives a factory object, not a view model; the view model is created only
      // when the fragment calls that factory.
      ManagerListFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for SearchResultFragment. It keeps only the root reference, and its inject sets
   * nothing on the fragment.
   */
  private static final class SearchResultFragmentSubcomponentImpl implements FragmentBindingModule_ChatSearchFragmentModule.SearchResultFragmentSubcomponent {
    private final SearchResultFragmentSubcomponentImpl searchResultFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private SearchResultFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        SearchResultFragment searchResultFragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(SearchResultFragment arg0) {
    }
  }

  /**
   * Subcomponent for MessageStatisticsFragment. Like the search result one, it only stores the
   * root, and inject leaves the fragment as it is.
   */
  private static final class MessageStatisticsFragmentSubcomponentImpl implements FragmentBindingModule_MessageStatisticsFragmentInjector.MessageStatisticsFragmentSubcomponent {
    private final MessageStatisticsFragmentSubcomponentImpl messageStatisticsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageStatisticsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageStatisticsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageStatisticsFragment fragment) {
    }
  }

  /**
   * Builds a view model chain for MessageTemplateFragment: the fragment serves as the repository's
   * lifecycle, a RocketRepository sits on RocketApi, and a MessageTemplateViewModel is cached per
   * subcomponent.
   */
  private static final class MessageTemplateFragmentSubcomponentImpl implements FragmentBindingModule_MessageTemplateFragmentInjector.MessageTemplateFragmentSubcomponent {
    private final MessageTemplateFragmentSubcomponentImpl messageTemplateFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * The lifecycle handed to RocketRepository; it returns the fragment itself.
     */
    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<MessageTemplateViewModel> messageTemplateViewModelProvider;

    /**
     * Cached once per subcomponent, so every ViewModelFactory from viewModelFactory() hands out
     * the same view model.
     */
    private Provider<ViewModel> bindViewModelProvider;

    private MessageTemplateFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageTemplateFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      initialize(fragment);
    }

    /**
     * Declared after the constructor, but set only in initialize(), which the constructor calls,
     * so its position has no effect.
     */
    private Provider<MessageTemplateFragment> arg0Provider;

    @Override
    public void inject(MessageTemplateFragment arg0) {
      injectMessageTemplateFragment(arg0);
    }

    private void initialize(final MessageTemplateFragment fragment) {
      // InstanceFactory rejects a null fragment with NullPointerException, though the factory's
      // create() has already checked for that.
      this.arg0Provider = InstanceFactory.create(fragment);
      // The raw cast lets the fragment's provider stand in for the repository's lifecycle
      // provider, so the fragment must be of the lifecycle type that RocketRepository takes.
      this.bindApiLifecycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      // An unscoped repository, but it is requested only when the view model is built, and the
      // view model is cached below.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      // The view model's three inputs: the repository, the app version controller and the account
      // preference, the last two from the root's cached providers.
      this.messageTemplateViewModelProvider = MessageTemplateViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Caches the view model per subcomponent; the one-entry view model map exposes this
      // provider.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) messageTemplateViewModelProvider);
    }

    private MessageTemplateFragment injectMessageTemplateFragment(MessageTemplateFragment instance) {
      return instance;
    }

    /**
     * A one-entry map keyed by MessageTemplateViewModel.class; the raw cast fits the provider to
     * the map's value type.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
          MessageTemplateViewModel.class, (Provider) bindViewModelProvider);
    }

    /**
     * A new ViewModelFactory per call, each backed by the same cached view model provider.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for MessageDetailFragment; it only holds the root, and inject sets nothing.
   */
  private static final class MessageDetailFragmentSubcomponentImpl implements FragmentBindingModule_MessageDetailFragmentInjector.MessageDetailFragmentSubcomponent {
    private final MessageDetailFragmentSubcomponentImpl messageDetailFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageDetailFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageDetailFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageDetailFragment fragment) {
    }
  }

  /**
   * Subcomponent for MessageContentFragment; the constructor ignores the fragment it receives, and
   * inject sets nothing.
   */
  private static final class MessageContentFragmentSubcomponentImpl implements FragmentBindingModule_MessageContentFragmentInjector.MessageContentFragmentSubcomponent {
    private final MessageContentFragmentSubcomponentImpl messageContentFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageContentFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageContentFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageContentFragment fragment) {
    }
  }

  /**
   * Subcomponent for MessagePreviewFragment, with the same minimal shape: a root reference and a
   * no-op inject.
   */
  private static final class MessagePreviewFragmentSubcomponentImpl implements FragmentBindingModule_MessagePreviewFragmentInjector.MessagePreviewFragmentSubcomponent {
    private final MessagePreviewFragmentSubcomponentImpl messagePreviewFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessagePreviewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessagePreviewFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessagePreviewFragment fragment) {
    }
  }

  /**
   * Subcomponent for MessageSenderPreviewFragment; like the other preview one, it sets nothing on
   * injection.
   */
  private static final class MessageSenderPreviewFragmentSubcomponentImpl implements FragmentBindingModule_MessageSenderPreviewFragmentInjector.MessageSenderPreviewFragmentSubcomponent {
    private final MessageSenderPreviewFragmentSubcomponentImpl messageSenderPreviewFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageSenderPreviewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageSenderPreviewFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageSenderPreviewFragment fragment) {
    }
  }

  /**
   * Subcomponent for MessageAdSettingBottomSheet. The sheet passed to the constructor is not kept,
   * and inject sets no members.
   */
  private static final class MessageAdSettingBottomSheetSubcomponentImpl implements FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector.MessageAdSettingBottomSheetSubcomponent {
    private final MessageAdSettingBottomSheetSubcomponentImpl messageAdSettingBottomSheetSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageAdSettingBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageAdSettingBottomSheet sheet) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(MessageAdSettingBottomSheet bottomSheet) {
    }
  }

  /**
   * Subcomponent for MessageTemplateInfoBottomSheet; it holds the root only.
   */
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

  /**
   * Subcomponent for MessageButtonInfoBottomSheet; injection leaves the sheet unchanged.
   */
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

  /**
   * Subcomponent for MessageButtonSelectBottomSheet; it follows the same root-only pattern as the
   * other bottom sheets.
   */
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

  /**
   * Subcomponent for MessageMediaSelectBottomSheet; injection sets nothing.
   */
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

  /**
   * Subcomponent for MessageInputBottomSheet, the last of the bottom-sheet subcomponents; it holds
   * only the root.
   */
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
   * One of the fragment subcomponents that sets a member: injectProfileCreatedFragment hands the
   * fragment a ViewModelFactory for ProfileCreatedViewModel, whose chain uses the fragment as the
   * repository's lifecycle.
   */
  private static final class ProfileCreatedFragmentSubcomponentImpl implements FragmentBindingModule_ProfileCreatedFragmentInjector.ProfileCreatedFragmentSubcomponent {
    private final ProfileCreatedFragmentSubcomponentImpl profileCreatedFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<ProfileCreatedFragment> arg0Provider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ProfileCreatedViewModel> profileCreatedViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private ProfileCreatedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ProfileCreatedFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      // Wires the providers right away so that inject can read them; nothing is built yet.
      initialize(fragment);

    }

    @Override
    public void inject(ProfileCreatedFragment fragment) {
      injectProfileCreatedFragment(fragment);
    }

    private void initialize(final ProfileCreatedFragment fragment) {
      // The fragment wrapped as a provider; InstanceFactory rejects null.
      this.arg0Provider = dagger.internal.InstanceFactory.create(fragment);
      // The fragment becomes the lifecycle that the repository receives, through a raw cast.
      this.bindApiLifecycleProvider = dagger.internal.DoubleCheck.provider((Provider) arg0Provider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      // ProfileCreatedViewModel takes four inputs: the root's service object comes first, before
      // the repository, the version controller and the account preference.
      this.profileCreatedViewModelProvider = ProfileCreatedViewModel_Factory.create(AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // The view model is cached for this subcomponent's lifetime.
      this.bindViewModelProvider = dagger.internal.DoubleCheck.provider((Provider) profileCreatedViewModelProvider);
    }

    private ProfileCreatedFragment injectProfileCreatedFragment(ProfileCreatedFragment instance) {
      // A new ViewModelFactory per injection. Its map points at the cached provider, so
      // re-injecting through the same subcomponent yields the same view model.
      ProfileCreatedFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The single key is ProfileCreatedViewModel.class, so this factory offers no other view
      // model type.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ProfileCreatedViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory(
        ) {
      // A new factory object per call; each shares the one map entry's cached provider.
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

  }

  /**
   * Subcomponent for FreeCashReadyFragment; it keeps the root only, and inject sets nothing.
   */
  private static final class FreeCashReadyFragmentSubcomponentImpl implements FragmentBindingModule_FreeCashReadyFragmentInjector.FreeCashReadyFragmentSubcomponent {
    private final FreeCashReadyFragmentSubcomponentImpl freeCashReadyFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private FreeCashReadyFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FreeCashReadyFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(FreeCashReadyFragment fragment) {
    }
  }

  /**
   * Subcomponent for IntroFragment. Its fields mirror the view model subcomponents, and inject
   * returns the fragment unchanged.
   */
  private static final class IntroFragmentSubcomponentImpl implements FragmentBindingModule_IntroFragmentInjector.IntroFragmentSubcomponent {
    private final IntroFragmentSubcomponentImpl introFragmentSubcomponentImpl = this;

    private Provider<IntroFragment> arg0Provider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<IntroViewModel> introViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private final AppComponentImpl appComponentImpl;

    /**
     * Stores the root and calls initialize() with the fragment.
     */
    private IntroFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, IntroFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      initialize(fragment);

    }

    @Override
    public void inject(IntroFragment fragment) {
      injectIntroFragment(fragment);
    }

    private void initialize(final IntroFragment fragment) {
    }

    /**
     * Returns the fragment without setting any member.
     */
    private IntroFragment injectIntroFragment(IntroFragment instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(IntroViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory(
        ) {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for PostListFragment. It builds PostViewModel with four inputs and uses the
   * fragment itself as the repository lifecycle, while inject sets nothing.
   */
  private static final class PostListFragmentSubcomponentImpl implements FragmentBindingModule_HomeFragmentInjector.PostListFragmentSubcomponent {
    private final PostListFragmentSubcomponentImpl postListFragmentSubcomponentImpl = this;

    private Provider<PostListFragment> arg0Provider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<PostViewModel> postViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private final AppComponentImpl appComponentImpl;

    private PostListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, PostListFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      // Wiring happens in the constructor, so every provider exists before any inject call.
      initialize(fragment);

    }

    @Override
    public void inject(PostListFragment fragment) {
      injectPostListFragment(fragment);
    }

    private void initialize(final PostListFragment fragment) {
      // The fragment wrapped as a fixed-value provider.
      this.arg0Provider = dagger.internal.InstanceFactory.create(fragment);
      // The raw cast treats the fragment as the repository's lifecycle type.
      this.bindApiLifecycleProvider = dagger.internal.DoubleCheck.provider((Provider) arg0Provider);
      // A repository over the shared RocketApi and this fragment's lifecycle.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      // PostViewModel's inputs: the service object, the repository, the version controller and the
      // account preference.
      this.postViewModelProvider = PostViewModel_Factory.create(AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached once for this subcomponent.
      this.bindViewModelProvider = dagger.internal.DoubleCheck.provider((Provider) postViewModelProvider);
    }

    private PostListFragment injectPostListFragment(PostListFragment instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // A one-entry map keyed by PostViewModel.class.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(PostViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory(
        ) {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for ChatRoomListFragment; it holds the root only, and inject sets nothing.
   */
  private static final class ChatRoomListFragmentSubcomponentImpl implements FragmentBindingModule_ChatRoomListFragmentInjector.ChatRoomListFragmentSubcomponent {
    private final ChatRoomListFragmentSubcomponentImpl chatRoomListFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private ChatRoomListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ChatRoomListFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(ChatRoomListFragment fragment) {
    }
  }

  /**
   * Uses MessageListViewModel, the same view model type as MessageListFragment, but each
   * subcomponent caches its own instance with its own repository bound to this fragment.
   */
  private static final class TemplateMessageListFragmentSubcomponentImpl implements FragmentBindingModule_TemplateMessageListFragmentInjector.TemplateMessageListFragmentSubcomponent {
    private final TemplateMessageListFragmentSubcomponentImpl templateMessageListFragmentSubcomponentImpl = this;

    private Provider<TemplateMessageListFragment> arg0Provider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<MessageListViewModel> messageListViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private final AppComponentImpl appComponentImpl;

    private TemplateMessageListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        TemplateMessageListFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      // Wires the chain at construction time, before any injection.
      initialize(fragment);

    }

    @Override
    public void inject(TemplateMessageListFragment fragment) {
      injectTemplateMessageListFragment(fragment);
    }

    private void initialize(final TemplateMessageListFragment fragment) {
      // The fragment wrapped as a provider; null is rejected.
      this.arg0Provider = dagger.internal.InstanceFactory.create(fragment);
      // The fragment doubles as the repository lifecycle via a raw cast.
      this.bindApiLifecycleProvider = dagger.internal.DoubleCheck.provider((Provider) arg0Provider);
      // A repository combining the shared RocketApi with this fragment's lifecycle.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      // Four inputs, as for MessageListFragment: the service object, the repository, the version
      // controller and the account preference.
      this.messageListViewModelProvider = MessageListViewModel_Factory.create(AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // The view model is cached per subcomponent, not app-wide.
      this.bindViewModelProvider = dagger.internal.DoubleCheck.provider((Provider) messageListViewModelProvider);
    }

    private TemplateMessageListFragment injectTemplateMessageListFragment(
        TemplateMessageListFragment instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The key is MessageListViewModel.class, which is the same key used by MessageListFragment's
      // own map.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(MessageListViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory(
        ) {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for MessageHomeFragment; it keeps the root, and inject is a no-op.
   */
  private static final class MessageHomeFragmentSubcomponentImpl implements FragmentBindingModule_MessageHomeFragmentInjector.MessageHomeFragmentSubcomponent {
    private final MessageHomeFragmentSubcomponentImpl messageHomeFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageHomeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MessageHomeFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MessageHomeFragment fragment) {
    }
  }

  /**
   * Subcomponent for MessageListFragment. It builds its own MessageListViewModel chain with the
   * fragment as the repository lifecycle, and inject sets nothing.
   */
  private static final class MessageListFragmentSubcomponentImpl implements FragmentBindingModule_MessageListFragmentInjector.MessageListFragmentSubcomponent {
    private final MessageListFragmentSubcomponentImpl messageListFragmentSubcomponentImpl = this;

    private Provider<MessageListFragment> arg0Provider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<MessageListViewModel> messageListViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private final AppComponentImpl appComponentImpl;

    private MessageListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MessageListFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      initialize(fragment);

    }

    @Override
    public void inject(MessageListFragment fragment) {
      injectMessageListFragment(fragment);
    }

    private void initialize(final MessageListFragment fragment) {
      // The fragment as a fixed-value provider.
      this.arg0Provider = dagger.internal.InstanceFactory.create(fragment);
      // The raw cast turns the fragment provider into the lifecycle provider.
      this.bindApiLifecycleProvider = dagger.internal.DoubleCheck.provider((Provider) arg0Provider);
      // Each MessageListFragment subcomponent gets its own repository, tied to its own fragment.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      // The same four-input view model as in the template message list subcomponent.
      this.messageListViewModelProvider = MessageListViewModel_Factory.create(AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached per subcomponent.
      this.bindViewModelProvider = dagger.internal.DoubleCheck.provider((Provider) messageListViewModelProvider);
    }

    private MessageListFragment injectMessageListFragment(MessageListFragment instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(MessageListViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory(
        ) {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for MessageMainFragment; it holds the root, and inject sets nothing.
   */
  private static final class MessageMainFragmentSubcomponentImpl implements FragmentBindingModule_MessageMainFragmentInjector.MessageMainFragmentSubcomponent {
    private final MessageMainFragmentSubcomponentImpl messageMainFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageMainFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MessageMainFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MessageMainFragment fragment) {
    }
  }

  /**
   * Subcomponent for ProfileStatisticsFragment, with a root-only, no-op injection.
   */
  private static final class ProfileStatisticsFragmentSubcomponentImpl implements FragmentBindingModule_ProfileStatisticsFragmentInjector.ProfileStatisticsFragmentSubcomponent {
    private final ProfileStatisticsFragmentSubcomponentImpl profileStatisticsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private ProfileStatisticsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ProfileStatisticsFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(ProfileStatisticsFragment fragment) {
    }
  }

  /**
   * Subcomponent for MainTabFragment; nothing is injected.
   */
  private static final class MainTabFragmentSubcomponentImpl implements FragmentBindingModule_MainTabFragmentInjector.MainTabFragmentSubcomponent {
    private final MainTabFragmentSubcomponentImpl mainTabFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MainTabFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainTabFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MainTabFragment fragment) {
    }
  }

  /**
   * Subcomponent for StoreDetailInfoFragment; it keeps the root reference only.
   */
  private static final class StoreDetailInfoFragmentSubcomponentImpl implements FragmentBindingModule_StoreDetailInfoFragmentInjector.StoreDetailInfoFragmentSubcomponent {
    private final StoreDetailInfoFragmentSubcomponentImpl storeDetailInfoFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private StoreDetailInfoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        StoreDetailInfoFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(StoreDetailInfoFragment fragment) {
    }
  }

  /**
   * Subcomponent for StoreIntroFragment; injection leaves the fragment unchanged.
   */
  private static final class StoreIntroFragmentSubcomponentImpl implements FragmentBindingModule_StoreIntroFragmentInjector.StoreIntroFragmentSubcomponent {
    private final StoreIntroFragmentSubcomponentImpl storeIntroFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private StoreIntroFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, StoreIntroFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(StoreIntroFragment fragment) {
    }
  }

  /**
   * Subcomponent for MessageSenderPaymentFragment; it holds the root only.
   */
  private static final class MessageSenderPaymentFragmentSubcomponentImpl implements FragmentBindingModule_MessageSenderPaymentFragment.MessageSenderPaymentFragmentSubcomponent {
    private final MessageSenderPaymentFragmentSubcomponentImpl messageSenderPaymentFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageSenderPaymentFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageSenderPaymentFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MessageSenderPaymentFragment fragment) {
    }
  }

  /**
   * Subcomponent for MessageSenderSendTimeFragment; inject sets no members.
   */
  private static final class MessageSenderSendTimeFragmentSubcomponentImpl implements FragmentBindingModule_MessageSenderSendTimeFragment.MessageSenderSendTimeFragmentSubcomponent {
    private final MessageSenderSendTimeFragmentSubcomponentImpl messageSenderSendTimeFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageSenderSendTimeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageSenderSendTimeFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MessageSenderSendTimeFragment fragment) {
    }
  }

  /**
   * Subcomponent for MessageSenderTargetFragment; nothing is set on injection.
   */
  private static final class MessageSenderTargetFragmentSubcomponentImpl implements FragmentBindingModule_MessageSenderTargetFragment.MessageSenderTargetFragmentSubcomponent {
    private final MessageSenderTargetFragmentSubcomponentImpl messageSenderTargetFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageSenderTargetFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageSenderTargetFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MessageSenderTargetFragment fragment) {
    }
  }

  /**
   * Subcomponent for MessageSenderWriteFragment, the last fragment subcomponent; it is root-only
   * as well.
   */
  private static final class MessageSenderWriteFragmentSubcomponentImpl implements FragmentBindingModule_MessageSenderWriteFragment.MessageSenderWriteFragmentSubcomponent {
    private final MessageSenderWriteFragmentSubcomponentImpl messageSenderWriteFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageSenderWriteFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageSenderWriteFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MessageSenderWriteFragment fragment) {
    }
  }

  /**
   * Subcomponent for ChatRoomAiTimeSettingActivity; inject returns the activity unchanged.
   */
  private static final class ChatRoomAiTimeSettingActivitySubcomponentImpl implements ActivityBindingsModule_BindChatRoomAiTimeSettingActivity.ChatRoomAiTimeSettingActivitySubcomponent {
    private Provider<AiRepository> aiRepositoryProvider;

    private Provider<ChatRoomAiTimeSettingUseCase> chatRoomAiTimeSettingUseCaseProvider;
    private final ChatRoomAiTimeSettingActivitySubcomponentImpl chatRoomAiTimeSettingActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private ChatRoomAiTimeSettingViewModel_Factory chatRoomAiTimeSettingViewModelProvider;

    private Provider<ChatRoomAiTimeSettingViewModel.Factory> factoryProvider;

    /**
     * Stores the root and passes the activity to initialize().
     */
    private ChatRoomAiTimeSettingActivitySubcomponentImpl(
        final AppComponentImpl appComponentImplParam,
        final ChatRoomAiTimeSettingActivity chatRoomAiTimeSettingActivity) {
      this.appComponentImpl = appComponentImplParam;
      initialize(chatRoomAiTimeSettingActivity);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatRoomAiTimeSettingActivity chatRoomAiTimeSettingActivity) {
    }

    @Override
    public void inject(final ChatRoomAiTimeSettingActivity chatRoomAiTimeSettingActivity) {
      injectChatRoomAiTimeSettingActivity(chatRoomAiTimeSettingActivity);
    }

    /**
     * Returns the activity with no members set.
     */
    private ChatRoomAiTimeSettingActivity injectChatRoomAiTimeSettingActivity(
        final ChatRoomAiTimeSettingActivity instance) {
      return instance;
    }
  }
  /**
   * Subcomponent whose view model is PlusFriendNoticeWebViewViewModel. The activity itself serves
   * as the repository lifecycle, and inject sets nothing on it.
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
      // Wires everything in the constructor, so later calls find the providers set.
      this.appComponentImpl = appComponentImplParam;
      initialize(plusFriendServiceFailureActivity);

    }

    @Override
    public void inject(final PlusFriendServiceFailureActivity plusFriendServiceFailureActivity) {
      injectPlusFriendServiceFailureActivity(plusFriendServiceFailureActivity);
    }


      /**
       * Declared mid-class; initialize() sets it and uses it as the lifecycle source.
       */
      private Provider<PlusFriendServiceFailureActivity> arg0Provider;

      private void initialize(final PlusFriendServiceFailureActivity activity) {
          // The activity as a fixed-value provider; null is rejected.
          this.arg0Provider = InstanceFactory.create(activity);
          // The activity is used as the repository's lifecycle through a raw cast.
          this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
          // A repository over RocketApi, tied to this activity.
          this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
          // Three inputs: the repository, the version controller and the account preference.
          this.plusFriendNoticeWebViewViewModelProvider = PlusFriendNoticeWebViewViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
          // The view model is cached once for this subcomponent.
          this.bindViewModelProvider = DoubleCheck.provider((Provider) plusFriendNoticeWebViewViewModelProvider);
      }

      private PlusFriendServiceFailureActivity injectPlusFriendServiceFailureActivity(PlusFriendServiceFailureActivity instance) {
          return instance;
      }

      private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          // A one-entry map for that view model type.
          return ImmutableMap.of(PlusFriendNoticeWebViewViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }
  }

  /**
   * Subcomponent for the maintenance activity. It builds PlusFriendMaintenanceViewModel with the
   * activity as the repository lifecycle, and inject sets nothing.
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
      // Wires the providers during construction.
      initialize(plusFriendMaintenanceActivity);

    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(
        final PlusFriendMaintenanceActivity plusFriendMaintenanceActivity) {
      // The activity wrapped as a fixed-value provider.
      this.activityProvider = InstanceFactory.create(plusFriendMaintenanceActivity);
      // The raw cast lets the activity act as the lifecycle given to the repository.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityProvider);
      // The repository combines the shared RocketApi with this activity's lifecycle.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // Three inputs to the view model, two of them from the root's cached providers.
      this.plusFriendMaintenanceViewModelProvider = PlusFriendMaintenanceViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached per subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) plusFriendMaintenanceViewModelProvider);
    }

    @Override
    public void inject(final PlusFriendMaintenanceActivity plusFriendMaintenanceActivity) {
      injectPlusFriendMaintenanceActivity(plusFriendMaintenanceActivity);
    }

    private PlusFriendMaintenanceActivity injectPlusFriendMaintenanceActivity(
        final PlusFriendMaintenanceActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The only key in this map is the maintenance view model's class.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(PlusFriendMaintenanceViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for LandingActivity; it keeps the root only, and inject is a no-op.
   */
  private static final class LandingActivitySubcomponentImpl implements ActivityBindingsModule_BindLandingActivity.LandingActivitySubcomponent {
    private final LandingActivitySubcomponentImpl landingActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private LandingActivitySubcomponentImpl(final AppComponentImpl appComponentImplParam,
        final LandingActivity landingActivity) {
      this.appComponentImpl = appComponentImplParam;

    }

    @Override
    public void inject(final LandingActivity landingActivity) {
    }
  }

  /**
   * Subcomponent for MultiImagePickerActivity; it holds the root, and inject sets nothing.
   */
  private static final class MultiImagePickerActivitySubcomponentImpl implements ActivityBindingsModule_BindMultiImagePickerActivity.MultiImagePickerActivitySubcomponent {
    private final MultiImagePickerActivitySubcomponentImpl multiImagePickerActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MultiImagePickerActivitySubcomponentImpl(final AppComponentImpl appComponentImplParam,
        final MultiImagePickerActivity multiImagePickerActivity) {
      this.appComponentImpl = appComponentImplParam;

    }

    @Override
    public void inject(final MultiImagePickerActivity multiImagePickerActivity) {
    }
  }

  /**
   * Subcomponent for ManagerPageActivity. It builds an uncached chain of a repository on
   * RocketApi, two list use cases, the view model factory and the ManagerPageViewModel.Factory
   * that the activity receives.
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
      // Wiring happens at construction time; inject only reads the resulting provider.
      initialize(managerPageActivity);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ManagerPageActivity managerPageActivity) {
      // An unscoped repository over the root's RocketApi.
      this.managementRepositoryProvider = ManagementRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl));
      // The manager-list use case over that repository provider.
      this.getManagerListDataUseCaseProvider = GetManagerListDataUseCase_Factory.create(managementRepositoryProvider);
      // Assigns the field and keeps the same object in a local typed as
      // GetInvitationListUseCase_Factory for the next call.
      GetInvitationListUseCase_Factory factory = (GetInvitationListUseCase_Factory) (this.getInvitationListUseCaseProvider = GetInvitationListUseCase_Factory.create(managementRepositoryProvider));
      // The view model factory stores both use case providers; nothing is built yet.
      this.managerPageViewModelProvider = ManagerPageViewModel_Factory.create(getManagerListDataUseCaseProvider, factory);
      // Wraps the view model factory as a provider of ManagerPageViewModel.Factory.
      this.factoryProvider = ManagerPageViewModel_Factory_Impl.createFactoryProvider(managerPageViewModelProvider);
    }

    @Override
    public void inject(final ManagerPageActivity managerPageActivity) {
      injectManagerPageActivity(managerPageActivity);
    }

    private ManagerPageActivity injectManagerPageActivity(final ManagerPageActivity instance) {
      // The activity receives a ManagerPageViewModel.Factory. Nothing in the chain is cached, so
      // each view model built through it gets new use case objects.
      ManagerPageActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent whose chain runs from AiRepository through a use case and a view model factory to
   * an assisted Factory provider; the activity receives that Factory.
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
      // Wires the chain in the constructor.
      initialize(addKrewbotKnowledgeActivity);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AddKrewbotKnowledgeActivity addKrewbotKnowledgeActivity) {
      // AiRepository sits on the root's RocketApi and is unscoped.
      this.aiRepositoryProvider = AiRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl));
      // The use case is built over the repository provider.
      this.addKrewbotKnowledgeUseCaseProvider = AddKrewbotKnowledgeUseCase_Factory.create(aiRepositoryProvider);
      // The view model factory stores the use case provider.
      this.addKrewbotKnowledgeViewModelProvider = AddKrewbotKnowledgeViewModel_Factory.create(addKrewbotKnowledgeUseCaseProvider);
      // Exposes a provider of AddKrewbotKnowledgeViewModel.Factory, the type the activity's
      // injector takes.
      this.factoryProvider = AddKrewbotKnowledgeViewModel_Factory_Impl.createFactoryProvider(addKrewbotKnowledgeViewModelProvider);
    }

    @Override
    public void inject(final AddKrewbotKnowledgeActivity addKrewbotKnowledgeActivity) {
      injectAddKrewbotKnowledgeActivity(addKrewbotKnowledgeActivity);
    }

    private AddKrewbotKnowledgeActivity injectAddKrewbotKnowledgeActivity(
        final AddKrewbotKnowledgeActivity instance) {
      // The activity gets the Factory and creates its view model through it.
      AddKrewbotKnowledgeActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for MessageTemplateActivity. It caches a MessageTemplateActivityViewModel built
   * over a repository that uses the activity as its lifecycle, and inject sets nothing.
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
      // Sets up all providers before any inject call.
      initialize(messageTemplateActivity);

    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final MessageTemplateActivity messageTemplateActivity) {
      // The activity as a fixed-value provider.
      this.activityProvider = InstanceFactory.create(messageTemplateActivity);
      // The activity is cast to serve as the repository lifecycle.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityProvider);
      // A repository over RocketApi tied to this activity.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // Three inputs: the repository, the version controller and the account preference.
      this.messageTemplateActivityViewModelProvider = MessageTemplateActivityViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached once per subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) messageTemplateActivityViewModelProvider);
    }

    @Override
    public void inject(final MessageTemplateActivity messageTemplateActivity) {
      injectMessageTemplateActivity(messageTemplateActivity);
    }

    private MessageTemplateActivity injectMessageTemplateActivity(
        final MessageTemplateActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Keyed by MessageTemplateActivityViewModel.class, which is distinct from the fragment's
      // MessageTemplateViewModel.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(MessageTemplateActivityViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for FilterActivity. It builds a cached FilterActivityViewModel over a repository
   * tied to the activity, and inject leaves the activity unchanged.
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
      // Constructor-time wiring, as in the other activity subcomponents.
      initialize(filterActivity);

    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final FilterActivity filterActivity) {
      // The activity wrapped as a provider; InstanceFactory rejects null.
      this.activityProvider = InstanceFactory.create(filterActivity);
      // The raw cast gives the repository the activity as its lifecycle.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityProvider);
      // Each FilterActivity subcomponent gets its own repository.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // The view model takes the repository, the version controller and the account preference.
      this.filterActivityViewModelProvider = FilterActivityViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached for this subcomponent only.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) filterActivityViewModelProvider);
    }

    @Override
    public void inject(final FilterActivity filterActivity) {
      injectFilterActivity(filterActivity);
    }

    private FilterActivity injectFilterActivity(final FilterActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // A one-entry map keyed by FilterActivityViewModel.class.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(FilterActivityViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for NotificationActivity. Unlike most activity subcomponents here, its inject
   * sets a ViewModelFactory on the activity.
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
      // Wires the chain at construction so that the injection can build the factory.
      initialize(notificationActivity);

    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final NotificationActivity notificationActivity) {
      // The activity as a fixed-value provider.
      this.activityProvider = InstanceFactory.create(notificationActivity);
      // The activity serves as the repository's lifecycle through a raw cast.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityProvider);
      // A repository over RocketApi for this activity.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // Three inputs to NotificationViewModel.
      this.notificationViewModelProvider = NotificationViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached, so every ViewModelFactory from this subcomponent hands out the same view model.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) notificationViewModelProvider);
    }

    @Override
    public void inject(final NotificationActivity notificationActivity) {
      injectNotificationActivity(notificationActivity);
    }

    private NotificationActivity injectNotificationActivity(
        final NotificationActivity instance) {
      // A new ViewModelFactory per injection, backed by the cached provider.
      NotificationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The single key is NotificationViewModel.class.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(NotificationViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for SearchMigrationActivity. It builds a cached SearchMigrationViewModel over a
   * repository bound to the activity, and inject sets nothing.
   */
  private static final class SearchMigrationActivitySubcomponentImpl implements ActivityBindingsModule_BindSearchMigrationActivityModule.SearchMigrationActivitySubcomponent {


      private Provider<SearchMigrationActivity> arg0Provider;

      private Provider<RocketRepository> rocketRepositoryProvider;

      private Provider<SearchMigrationViewModel> searchMigrationViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

      private final SearchMigrationActivitySubcomponentImpl searchMigrationActivitySubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private SearchMigrationActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SearchMigrationActivity activity) {
          this.appComponentImpl = appComponentImpl;
          // Runs the wiring during construction.
          initialize(activity);
      }

      @Override
      public void inject(SearchMigrationActivity searchMigrationActivity) {
          injectSearchMigrationActivity(searchMigrationActivity);
      }

      private void initialize(final SearchMigrationActivity activity) {
          // The activity as a fixed-value provider.
          this.arg0Provider = InstanceFactory.create(activity);
          // The raw cast lets the activity act as the lifecycle.
          this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
          // A repository over RocketApi with that lifecycle.
          this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
          // Three inputs: the repository, the version controller and the account preference.
          this.searchMigrationViewModelProvider = SearchMigrationViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
          // Cached per subcomponent.
          this.bindViewModelProvider = DoubleCheck.provider((Provider) searchMigrationViewModelProvider);
      }

      private SearchMigrationActivity injectSearchMigrationActivity(SearchMigrationActivity instance) {
          return instance;
      }

      private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          // A one-entry map for SearchMigrationViewModel.
          return ImmutableMap.of(SearchMigrationViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

  }

  /**
   * Subcomponent for GlobalSearchActivity; inject returns the activity unchanged.
   */
  private static final class GlobalSearchActivitySubcomponentImpl implements ActivityBindingsModule_BindGlobalSearchActivity.GlobalSearchActivitySubcomponent {


      private Provider<GlobalSearchActivity> arg0Provider;

      private Provider<RocketRepository> rocketRepositoryProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

      private final GlobalSearchActivitySubcomponentImpl globalSearchActivitySubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private GlobalSearchActivitySubcomponentImpl(AppComponentImpl appComponentImpl, GlobalSearchActivity activity) {
          this.appComponentImpl = appComponentImpl;
          // Stores the root and calls initialize() with the activity.
          initialize(activity);
      }

      @Override
      public void inject(GlobalSearchActivity globalSearchActivity) {
          injectGlobalSearchActivity(globalSearchActivity);
      }

      private void initialize(final GlobalSearchActivity activity) {
      }

      /**
       * Returns the activity with no members set.
       */
      private GlobalSearchActivity injectGlobalSearchActivity(GlobalSearchActivity instance) {
          return instance;
      }

      private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.of(SearchViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

  }

  /**
   * Subcomponent for MessageTemplateImagePickerActivity; injection leaves the activity unchanged.
   */
  private static final class MessageTemplateImagePickerActivitySubcomponentImpl implements ActivityBindingsModule_BindMessageTemplateImagePickerActivity.MessageTemplateImagePickerActivitySubcomponent {


      private Provider<MessageTemplateImagePickerActivity> arg0Provider;

      private Provider<MessageSenderRepository> messageSenderRepositoryProvider;

      private Provider<RocketRepository> rocketRepositoryProvider;

      private Provider<MessageTemplateImagePickerViewModel> messageTemplateImagePickerViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

      private final MessageTemplateImagePickerActivitySubcomponentImpl messageTemplateImagePickerActivitySubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private MessageTemplateImagePickerActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MessageTemplateImagePickerActivity activity) {
          this.appComponentImpl = appComponentImpl;
          // Stores the root, then calls initialize().
          initialize(activity);
      }

      @Override
      public void inject(MessageTemplateImagePickerActivity messageTemplateImagePickerActivity) {
          injectMessageTemplateImagePickerActivity(messageTemplateImagePickerActivity);
      }

      private void initialize(final MessageTemplateImagePickerActivity activity) {
      }

      /**
       * Sets nothing on the activity.
       */
      private MessageTemplateImagePickerActivity injectMessageTemplateImagePickerActivity(MessageTemplateImagePickerActivity instance) {
          return instance;
      }

      private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.of(MessageTemplateImagePickerViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

  }

  /**
   * Subcomponent for MessageActivity; inject sets no members.
   */
  private static final class MessageActivitySubcomponentImpl implements ActivityBindingsModule_BindMessageActivity.MessageActivitySubcomponent {


      private Provider<MessageActivity> arg0Provider;

      private Provider<RocketRepository> rocketRepositoryProvider;

      private Provider<MessageViewModel> messageViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

      private final MessageActivitySubcomponentImpl messageActivitySubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private MessageActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MessageActivity activity) {
          this.appComponentImpl = appComponentImpl;
          // Stores the root, then calls initialize().
          initialize(activity);
      }

      private void initialize(final MessageActivity arg0) {
      }

      @Override
      public void inject(MessageActivity messageActivity) {
          injectMessageActivity(messageActivity);
      }

      /**
       * Returns the activity as it is.
       */
      private MessageActivity injectMessageActivity(MessageActivity instance) {
          return instance;
      }

      private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.of(MessageViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

  }

  /**
   * Subcomponent for PreviewActivity. It builds a cached PreviewViewModel over a repository bound
   * to the activity, and inject sets nothing.
   */
  private static final class PreviewActivitySubcomponentImpl implements ActivityBindingsModule_BindPreviewActivity.PreviewActivitySubcomponent {


      private Provider<PreviewActivity> arg0Provider;

      private Provider<RocketRepository> rocketRepositoryProvider;

      private Provider<PreviewViewModel> previewViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

      private final PreviewActivitySubcomponentImpl previewActivitySubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private PreviewActivitySubcomponentImpl(
          AppComponentImpl appComponentImpl, PreviewActivity activity) {
        this.appComponentImpl = appComponentImpl;
        // Constructor-time wiring.
        initialize(activity);
      }

      private void initialize(final PreviewActivity arg0) {
        // The activity wrapped as a provider; null is rejected.
        this.arg0Provider =
            InstanceFactory.create(arg0);
        // The raw cast makes the activity the repository lifecycle.
        this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
        // A repository over the shared RocketApi.
        this.rocketRepositoryProvider =
            RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
        // Three inputs to the view model, two of them from the root.
        this.previewViewModelProvider =
            PreviewViewModel_Factory.create(
                rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl),
                    AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
        // Cached per subcomponent.
        this.bindViewModelProvider = DoubleCheck.provider((Provider) previewViewModelProvider);
      }

      @Override
      public void inject(PreviewActivity previewActivity) {
          injectPreviewActivity(previewActivity);
      }

      private PreviewActivity injectPreviewActivity(
          PreviewActivity instance) {
        return instance;
      }

      private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          // Keyed by PreviewViewModel.class.
          return ImmutableMap.of(PreviewViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

  }

  /**
   * Subcomponent for FreeCashActivity; inject returns the activity unchanged.
   */
  private static final class FreeCashActivitySubcomponentImpl implements ActivityBindingsModule_BindFreeCashActivity.FreeCashActivitySubcomponent {


      private Provider<FreeCashActivity> arg0Provider;

      private Provider<RocketRepository> rocketRepositoryProvider;

      private Provider<FreeCashViewModel> freeCashViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

      private final FreeCashActivitySubcomponentImpl freeCashActivitySubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private FreeCashActivitySubcomponentImpl(
          AppComponentImpl appComponentImpl, FreeCashActivity activity) {
        this.appComponentImpl = appComponentImpl;
        // Stores the root and calls initialize().
        initialize(activity);
      }

      private void initialize(final FreeCashActivity arg0) {
      }

      @Override
      public void inject(FreeCashActivity freeCashActivity) {
          injectFreeCashActivity(freeCashActivity);
      }

      /**
       * Sets nothing on the activity.
       */
      private FreeCashActivity injectFreeCashActivity(
          FreeCashActivity instance) {
        return instance;
      }

      private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.of(FreeCashViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

  }

  /**
   * Subcomponent for MainActivity. Its injection sets PushManager from the root.
   */
  private static final class MainActivitySubcomponentImpl implements ActivityBindingsModule_BindMainActivity.MainActivitySubcomponent {


      private Provider<MainActivity> arg0Provider;

      private Provider<RocketRepository> rocketRepositoryProvider;

      private Provider<MainViewModel> mainViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MainActivity activity) {
        this.appComponentImpl = appComponentImpl;
        // Stores the root, then calls initialize().
        initialize(activity);
      }

      private void initialize(final MainActivity arg0) {
      }

      @Override
      public void inject(MainActivity mainActivity) {
          injectMainActivity(mainActivity);
      }

      private MainActivity injectMainActivity(MainActivity instance) {
        // The view model stays lazy here and is created only when the factory is first asked for
        // MainViewModel.
        // PushManager is resolved eagerly during inject through get(), unlike the view model. Each
        // injection fetches from the app-level provider again.
        MainActivity_MembersInjector.injectPushManager(instance, (PushManager) AppComponentImpl.getPushManagerProvider(appComponentImpl).get());
        return instance;
      }

      private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.of(MainViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

  }
  /**
   * Subcomponent for MyStoreActivity. Its inject sets a ViewModelFactory that serves a cached
   * MyStoreViewModel built over a repository bound to the activity.
   */
  private static final class MyStoreActivitySubcomponentImpl implements ActivityBindingsModule_MyStoreActivityInjector.MyStoreActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MyStoreActivitySubcomponentImpl myStoreActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<MyStoreActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<MyStoreViewModel> myStoreViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private MyStoreActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        MyStoreActivity activity) {
      this.appComponentImpl = appComponentImpl;

      // Wires the chain before any injection.
      initialize(activity);

    }

    @Override
    public void inject(MyStoreActivity activity) {
      injectMyStoreActivity(activity);
    }

    private void initialize(final MyStoreActivity activity) {
      // The activity as a fixed-value provider.
      this.arg0Provider = InstanceFactory.create(activity);
      // The raw cast lets the activity act as the repository lifecycle.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      // A repository over RocketApi with that lifecycle.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // Three inputs to MyStoreViewModel.
      this.myStoreViewModelProvider = MyStoreViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached per subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) myStoreViewModelProvider);
    }

    private MyStoreActivity injectMyStoreActivity(MyStoreActivity instance) {
      // A new ViewModelFactory per injection, sharing the cached view model provider.
      MyStoreActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Keyed by MyStoreViewModel.class.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(MyStoreViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for StoreLinkActivity. It serves the same MyStoreViewModel type as
   * MyStoreActivity, but with its own cached instance and its own repository bound to this
   * activity.
   */
  private static final class StoreLinkActivitySubcomponentImpl implements ActivityBindingsModule_BindMyStoreLinkActivity.StoreLinkActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final StoreLinkActivitySubcomponentImpl storeLinkActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<StoreLinkActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<MyStoreViewModel> myStoreViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private StoreLinkActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        StoreLinkActivity activity) {
      this.appComponentImpl = appComponentImpl;

      // Wires the chain in the constructor.
      initialize(activity);

    }

    @Override
    public void inject(StoreLinkActivity activity) {
      injectStoreLinkActivity(activity);
    }

    private void initialize(final StoreLinkActivity activity) {
      // The activity wrapped as a provider.
      this.arg0Provider = InstanceFactory.create(activity);
      // The activity becomes the repository lifecycle via the raw cast.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      // A repository for this activity over the shared RocketApi.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // The same three-input view model as in MyStoreActivity's subcomponent.
      this.myStoreViewModelProvider = MyStoreViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached only within this subcomponent, so it is separate from MyStoreActivity's view model.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) myStoreViewModelProvider);
    }

    private StoreLinkActivity injectStoreLinkActivity(StoreLinkActivity instance) {
      // Injects a new ViewModelFactory backed by the cached provider.
      StoreLinkActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The key is MyStoreViewModel.class, the same key used by MyStoreActivity's map.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(MyStoreViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for ChatOperationTimeSettingActivity. It caches a
   * ChatOperationTimeSettingViewModel over a repository bound to the activity, and inject sets
   * nothing.
   */
  private static final class ChatOperationTimeSettingActivitySubcomponentImpl implements ActivityBindingsModule_BindChatOperationTimeSettingActivity.ChatOperationTimeSettingActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ChatOperationTimeSettingActivitySubcomponentImpl chatOperationTimeSettingActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<ChatOperationTimeSettingActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ChatOperationTimeSettingViewModel> chatOperationTimeSettingViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private ChatOperationTimeSettingActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatOperationTimeSettingActivity activity) {
      this.appComponentImpl = appComponentImpl;

      // Wires the providers up front.
      initialize(activity);

    }

    @Override
    public void inject(ChatOperationTimeSettingActivity activity) {
      injectChatOperationTimeSettingActivity(activity);
    }

    private void initialize(final ChatOperationTimeSettingActivity activity) {
      // The activity as a fixed-value provider.
      this.arg0Provider = InstanceFactory.create(activity);
      // The raw cast supplies the activity as the lifecycle.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      // A repository over RocketApi with that lifecycle.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // Three inputs to the view model.
      this.chatOperationTimeSettingViewModelProvider = ChatOperationTimeSettingViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached per subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatOperationTimeSettingViewModelProvider);
    }

    private ChatOperationTimeSettingActivity injectChatOperationTimeSettingActivity(
        ChatOperationTimeSettingActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // A one-entry map for ChatOperationTimeSettingViewModel.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ChatOperationTimeSettingViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for ChatGuideMessageSettingActivity. Its view model takes four inputs, adding the
   * root's service object, and inject sets nothing.
   */
  private static final class ChatGuideMessageSettingActivitySubcomponentImpl implements ActivityBindingsModule_BindChatGuideMessageSettingActivity.ChatGuideMessageSettingActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ChatGuideMessageSettingActivitySubcomponentImpl chatGuideMessageSettingActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<ChatGuideMessageSettingActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ChatGuideMessageSettingViewModel> chatGuideMessageSettingViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private ChatGuideMessageSettingActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatGuideMessageSettingActivity activity) {
      this.appComponentImpl = appComponentImpl;

      // Constructor-time wiring.
      initialize(activity);

    }

    @Override
    public void inject(ChatGuideMessageSettingActivity activity) {
      injectChatGuideMessageSettingActivity(activity);
    }

    private void initialize(final ChatGuideMessageSettingActivity activity) {
      // The activity wrapped as a provider.
      this.arg0Provider = InstanceFactory.create(activity);
      // The raw cast treats the activity as the repository lifecycle.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      // A repository over RocketApi for this activity.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // The service object comes first, then the repository, the version controller and the
      // account preference.
      this.chatGuideMessageSettingViewModelProvider = ChatGuideMessageSettingViewModel_Factory.create(AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached per subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatGuideMessageSettingViewModelProvider);
    }

    private ChatGuideMessageSettingActivity injectChatGuideMessageSettingActivity(
        ChatGuideMessageSettingActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Keyed by ChatGuideMessageSettingViewModel.class.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ChatGuideMessageSettingViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for ChatUnavailableGuideMessageSettingActivity. Like the guide message
   * subcomponent, it uses a four-input view model, and inject sets nothing.
   */
  private static final class ChatUnavailableGuideMessageSettingActivitySubcomponentImpl implements ActivityBindingsModule_BindChatUnavailableGuideMessageSettingActivity.ChatUnavailableGuideMessageSettingActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ChatUnavailableGuideMessageSettingActivitySubcomponentImpl chatUnavailableGuideMessageSettingActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<ChatUnavailableGuideMessageSettingActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ChatUnavailableGuideMessageSettingViewModel> chatUnavailableGuideMessageSettingViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private ChatUnavailableGuideMessageSettingActivitySubcomponentImpl(
        AppComponentImpl appComponentImpl, ChatUnavailableGuideMessageSettingActivity activity) {
      this.appComponentImpl = appComponentImpl;

      // Wires the chain at construction.
      initialize(activity);

    }

    @Override
    public void inject(ChatUnavailableGuideMessageSettingActivity activity) {
      injectChatUnavailableGuideMessageSettingActivity(activity);
    }

    private void initialize(final ChatUnavailableGuideMessageSettingActivity activity) {
      // The activity as a fixed-value provider.
      this.arg0Provider = InstanceFactory.create(activity);
      // The activity acts as the repository lifecycle.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      // A repository over the shared RocketApi.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // Four inputs, led by the root's service object.
      this.chatUnavailableGuideMessageSettingViewModelProvider = ChatUnavailableGuideMessageSettingViewModel_Factory.create(AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // The view model is cached once for this subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatUnavailableGuideMessageSettingViewModelProvider);
    }

    private ChatUnavailableGuideMessageSettingActivity injectChatUnavailableGuideMessageSettingActivity(
        ChatUnavailableGuideMessageSettingActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // A one-entry map for that view model's class.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ChatUnavailableGuideMessageSettingViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for ChatRoomAddToExistingGroupActivity. It caches a view model over a repository
   * bound to the activity, and inject sets nothing.
   */
  private static final class ChatRoomAddToExistingGroupActivitySubcomponentImpl implements ActivityBindingsModule_BindChatRoomAddToExistingGroupActivity.ChatRoomAddToExistingGroupActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ChatRoomAddToExistingGroupActivitySubcomponentImpl chatRoomAddToExistingGroupActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<ChatRoomAddToExistingGroupActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ChatRoomAddToExistingGroupViewModel> chatRoomAddToExistingGroupViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private ChatRoomAddToExistingGroupActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatRoomAddToExistingGroupActivity activity) {
      this.appComponentImpl = appComponentImpl;

      // Wires the providers up front.
      initialize(activity);

    }

    @Override
    public void inject(ChatRoomAddToExistingGroupActivity activity) {
      injectChatRoomAddToExistingGroupActivity(activity);
    }

    private void initialize(final ChatRoomAddToExistingGroupActivity activity) {
      // The activity wrapped as a provider.
      this.arg0Provider = InstanceFactory.create(activity);
      // The raw cast supplies the activity as the lifecycle.
      this.bindApiLifecycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      // A repository over RocketApi with that lifecycle.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      // Three inputs to the view model.
      this.chatRoomAddToExistingGroupViewModelProvider = ChatRoomAddToExistingGroupViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached per subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatRoomAddToExistingGroupViewModelProvider);
    }

    private ChatRoomAddToExistingGroupActivity injectChatRoomAddToExistingGroupActivity(
        ChatRoomAddToExistingGroupActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Keyed by ChatRoomAddToExistingGroupViewModel.class.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ChatRoomAddToExistingGroupViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for ChatRoomAddToNewGroupActivity, with the same structure as the existing-group
   * one but its own view model type.
   */
  private static final class ChatRoomAddToNewGroupActivitySubcomponentImpl implements ActivityBindingsModule_BindChatRoomAddToNewGroupActivity.ChatRoomAddToNewGroupActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ChatRoomAddToNewGroupActivitySubcomponentImpl chatRoomAddToNewGroupActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<ChatRoomAddToNewGroupActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ChatRoomAddToNewGroupViewModel> chatRoomAddToNewGroupViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private ChatRoomAddToNewGroupActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatRoomAddToNewGroupActivity activity) {
      this.appComponentImpl = appComponentImpl;

      // Constructor-time wiring.
      initialize(activity);

    }

    @Override
    public void inject(ChatRoomAddToNewGroupActivity activity) {
      injectChatRoomAddToNewGroupActivity(activity);
    }

    private void initialize(final ChatRoomAddToNewGroupActivity activity) {
      // The activity as a fixed-value provider.
      this.arg0Provider = InstanceFactory.create(activity);
      // The activity acts as the repository lifecycle.
      this.bindApiLifecycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      // A repository over RocketApi tied to this activity.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      // The repository, the version controller and the account preference feed the view model.
      this.chatRoomAddToNewGroupViewModelProvider = ChatRoomAddToNewGroupViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached per subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatRoomAddToNewGroupViewModelProvider);
    }

    private ChatRoomAddToNewGroupActivity injectChatRoomAddToNewGroupActivity(
        ChatRoomAddToNewGroupActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // A one-entry map keyed by ChatRoomAddToNewGroupViewModel.class.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ChatRoomAddToNewGroupViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for ChatRoomRadioSelectActivity. It caches a view model over a repository bound
   * to the activity, and inject sets nothing.
   */
  private static final class ChatRoomRadioSelectActivitySubcomponentImpl implements ActivityBindingsModule_BindChatRoomRadioSelectActivity.ChatRoomRadioSelectActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ChatRoomRadioSelectActivitySubcomponentImpl chatRoomRadioSelectActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<ChatRoomRadioSelectActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ChatRoomRadioSelectViewModel> chatRoomRadioSelectViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private ChatRoomRadioSelectActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatRoomRadioSelectActivity activity) {
      this.appComponentImpl = appComponentImpl;

      // Wires the chain during construction.
      initialize(activity);

    }

    /**
     * Declared after the constructor and set in initialize(); the lifecycle provider reads it
     * there.
     */
    private Provider<ChatRoomRadioSelectActivity> activityInstanceProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final ChatRoomRadioSelectActivity chatRoomRadioSelectActivity) {
      // The activity wrapped as a provider; null is rejected.
      this.activityInstanceProvider = InstanceFactory.create(chatRoomRadioSelectActivity);
      // The raw cast makes the activity the repository lifecycle.
      this.bindApiLifecycleProvider = DoubleCheck.provider((Provider) activityInstanceProvider);
      // A repository over the shared RocketApi.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      // Three inputs to ChatRoomRadioSelectViewModel.
      this.chatRoomRadioSelectViewModelProvider = ChatRoomRadioSelectViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached once for this subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatRoomRadioSelectViewModelProvider);
    }

    @Override
    public void inject(final ChatRoomRadioSelectActivity chatRoomRadioSelectActivity) {
      injectChatRoomRadioSelectActivity(chatRoomRadioSelectActivity);
    }

    private ChatRoomRadioSelectActivity injectChatRoomRadioSelectActivity(
        final ChatRoomRadioSelectActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // The raw cast fits the cached provider to the map's value type.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ChatRoomRadioSelectViewModel.class, (Provider) bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for ChatRoomLabelEditActivity. It caches a view model over a repository bound to
   * the activity, and inject sets nothing.
   */
  private static final class ChatRoomLabelEditActivitySubcomponentImpl implements ActivityBindingsModule_BindChatRoomLabelEditActivity.ChatRoomLabelEditActivitySubcomponent {
    private final ChatRoomLabelEditActivitySubcomponentImpl chatRoomLabelEditActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<ChatRoomLabelEditActivity> activityInstanceProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<ChatRoomLabelEditViewModel> chatRoomLabelEditViewModelProvider;

    private ChatRoomLabelEditActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatRoomLabelEditActivity chatRoomLabelEditActivity) {
      this.appComponentImpl = appComponentImpl;

      // Constructor-time wiring.
      initialize(chatRoomLabelEditActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatRoomLabelEditActivity chatRoomLabelEditActivity) {
      // The activity as a fixed-value provider.
      this.activityInstanceProvider = InstanceFactory.create(chatRoomLabelEditActivity);
      // The activity acts as the repository lifecycle.
      this.bindApiLifecycleProvider = DoubleCheck.provider((Provider) activityInstanceProvider);
      // A repository over RocketApi with that lifecycle.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      // Three inputs to ChatRoomLabelEditViewModel.
      this.chatRoomLabelEditViewModelProvider = ChatRoomLabelEditViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached per subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatRoomLabelEditViewModelProvider);
    }

    @Override
    public void inject(final ChatRoomLabelEditActivity chatRoomLabelEditActivity) {
      injectChatRoomLabelEditActivity(chatRoomLabelEditActivity);
    }

    private ChatRoomLabelEditActivity injectChatRoomLabelEditActivity(
        final ChatRoomLabelEditActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // A one-entry map keyed by ChatRoomLabelEditViewModel.class.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ChatRoomLabelEditViewModel.class, (Provider) bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for ChatRoomLabelManageActivity, with the same chain as label editing but its own
   * view model type.
   */
  private static final class ChatRoomLabelManageActivitySubcomponentImpl implements ActivityBindingsModule_BindChatRoomLabelManageActivity.ChatRoomLabelManageActivitySubcomponent {
    private final ChatRoomLabelManageActivitySubcomponentImpl chatRoomLabelManageActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<ChatRoomLabelManageActivity> activityInstanceProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<ChatRoomLabelManageViewModel> chatRoomLabelManageViewModelProvider;

    private ChatRoomLabelManageActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatRoomLabelManageActivity chatRoomLabelManageActivity) {
      this.appComponentImpl = appComponentImpl;

      // Wires the providers up front.
      initialize(chatRoomLabelManageActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatRoomLabelManageActivity chatRoomLabelManageActivity) {
      // The activity wrapped as a provider.
      this.activityInstanceProvider = InstanceFactory.create(chatRoomLabelManageActivity);
      // The raw cast supplies the activity as the lifecycle.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityInstanceProvider);
      // A repository for this activity over RocketApi.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // Three inputs to ChatRoomLabelManageViewModel.
      this.chatRoomLabelManageViewModelProvider = ChatRoomLabelManageViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached per subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatRoomLabelManageViewModelProvider);
    }

    @Override
    public void inject(final ChatRoomLabelManageActivity chatRoomLabelManageActivity) {
      injectChatRoomLabelManageActivity(chatRoomLabelManageActivity);
    }

    private ChatRoomLabelManageActivity injectChatRoomLabelManageActivity(
        final ChatRoomLabelManageActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // Keyed by ChatRoomLabelManageViewModel.class.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ChatRoomLabelManageViewModel.class, (Provider) bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for ChatSettingActivity. Its view model takes four inputs, including the root's
   * service object, and inject sets nothing.
   */
  private static final class ChatSettingActivitySubcomponentImpl implements ActivityBindingsModule_BindChatSettingActivity.ChatSettingActivitySubcomponent {
    private final ChatSettingActivitySubcomponentImpl chatSettingActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<ChatSettingActivity> activityInstanceProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<ChatSettingViewModel> chatSettingViewModelProvider;

    private ChatSettingActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatSettingActivity chatSettingActivity) {
      this.appComponentImpl = appComponentImpl;

      // Constructor-time wiring.
      initialize(chatSettingActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatSettingActivity chatSettingActivity) {
      // The activity as a fixed-value provider.
      this.activityInstanceProvider = InstanceFactory.create(chatSettingActivity);
      // The activity acts as the repository lifecycle.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityInstanceProvider);
      // A repository over RocketApi.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // The service object, the repository, the version controller and the account preference.
      this.chatSettingViewModelProvider = ChatSettingViewModel_Factory.create(AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached once for this subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatSettingViewModelProvider);
    }

    @Override
    public void inject(final ChatSettingActivity chatSettingActivity) {
      injectChatSettingActivity(chatSettingActivity);
    }

    private ChatSettingActivity injectChatSettingActivity(final ChatSettingActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // A one-entry map for ChatSettingViewModel.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ChatSettingViewModel.class, (Provider) bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for ManagerInviteActivity. It caches a ManagerInviteViewModel over a repository
   * bound to the activity, and inject sets nothing.
   */
  private static final class ManagerInviteActivitySubcomponentImpl implements ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent {
    private final ManagerInviteActivitySubcomponentImpl managerInviteActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<ManagerInviteActivity> activityInstanceProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<ManagerInviteViewModel> managerInviteViewModelProvider;

    private ManagerInviteActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ManagerInviteActivity managerInviteActivity) {
      this.appComponentImpl = appComponentImpl;

      // Wires the chain in the constructor.
      initialize(managerInviteActivity);
    }

    @Override
    public void inject(final ManagerInviteActivity managerInviteActivity) {
      injectManagerInviteActivity(managerInviteActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ManagerInviteActivity managerInviteActivity) {
      // The activity wrapped as a provider; null is rejected.
      this.activityInstanceProvider = InstanceFactory.create(managerInviteActivity);
      // The raw cast makes the activity the lifecycle.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityInstanceProvider);
      // A repository over the shared RocketApi.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // Three inputs to the view model.
      this.managerInviteViewModelProvider = ManagerInviteViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached per subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) managerInviteViewModelProvider);
    }

    private ManagerInviteActivity injectManagerInviteActivity(
        ManagerInviteActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Keyed by ManagerInviteViewModel.class.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ManagerInviteViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for MessageSenderActivity; inject returns the activity unchanged.
   */
  private static final class MessageSenderActivitySubcomponentImpl implements ActivityBindingsModule_BindMessageSenderActivity.MessageSenderActivitySubcomponent {
    private final MessageSenderActivitySubcomponentImpl messageSenderActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<MessageSenderActivity> activityInstanceProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<MessageSenderRepository> messageSenderRepositoryProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<MessageSenderViewModel> messageSenderViewModelProvider;

    private MessageSenderActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageSenderActivity messageSenderActivity) {
      this.appComponentImpl = appComponentImpl;

      // Stores the root, then calls initialize().
      initialize(messageSenderActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MessageSenderActivity messageSenderActivity) {
    }

    @Override
    public void inject(final MessageSenderActivity messageSenderActivity) {
      injectMessageSenderActivity(messageSenderActivity);
    }

    /**
     * Sets nothing on the activity.
     */
    private MessageSenderActivity injectMessageSenderActivity(
        final MessageSenderActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(MessageSenderViewModel.class, (Provider) bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for the web view activity. It caches its view model over a repository bound to
   * the activity, and inject sets nothing.
   */
  private static final class PlusFriendWebViewActivitySubcomponentImpl implements ActivityBindingsModule_PlusFriendWebViewInjector.PlusFriendWebViewActivitySubcomponent {
    private final PlusFriendWebViewActivitySubcomponentImpl plusFriendWebViewActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<PlusFriendWebViewActivity> activityInstanceProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<PlusFriendWebViewViewModel> plusFriendWebViewViewModelProvider;

    private PlusFriendWebViewActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        PlusFriendWebViewActivity plusFriendWebViewActivity) {
      this.appComponentImpl = appComponentImpl;

      // Constructor-time wiring.
      initialize(plusFriendWebViewActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PlusFriendWebViewActivity plusFriendWebViewActivity) {
      // The activity as a fixed-value provider.
      this.activityInstanceProvider = InstanceFactory.create(plusFriendWebViewActivity);
      // The activity acts as the repository lifecycle.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityInstanceProvider);
      // A repository over RocketApi with that lifecycle.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // Three inputs to the web view view model.
      this.plusFriendWebViewViewModelProvider = PlusFriendWebViewViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached per subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) plusFriendWebViewViewModelProvider);
    }

    @Override
    public void inject(final PlusFriendWebViewActivity plusFriendWebViewActivity) {
      injectPlusFriendWebViewActivity(plusFriendWebViewActivity);
    }

    private PlusFriendWebViewActivity injectPlusFriendWebViewActivity(
        final PlusFriendWebViewActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(PlusFriendWebViewViewModel.class, (Provider) bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for PostWriteSettingsActivity. It caches a PostWriteSettingsViewModel over a
   * repository bound to the activity, and inject sets nothing.
   */
  private static final class PostWriteSettingsActivitySubcomponentImpl implements ActivityBindingsModule_PostWriteSettingsActivityInjector.PostWriteSettingsActivitySubcomponent {
    private final PostWriteSettingsActivitySubcomponentImpl postWriteSettingsActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<PostWriteSettingsActivity> activityInstanceProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<PostWriteSettingsViewModel> postWriteSettingsViewModelProvider;

    private PostWriteSettingsActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        PostWriteSettingsActivity postWriteSettingsActivity) {
      this.appComponentImpl = appComponentImpl;

      // Wires the providers up front.
      initialize(postWriteSettingsActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PostWriteSettingsActivity postWriteSettingsActivity) {
      // The activity wrapped as a provider.
      this.activityInstanceProvider = InstanceFactory.create(postWriteSettingsActivity);
      // The raw cast supplies the activity as the lifecycle.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityInstanceProvider);
      // A repository over the shared RocketApi.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // Three inputs to PostWriteSettingsViewModel.
      this.postWriteSettingsViewModelProvider = PostWriteSettingsViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getAccountPreferenceProvider(appComponentImpl));
      // Cached once for this subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) postWriteSettingsViewModelProvider);
    }

    @Override
    public void inject(final PostWriteSettingsActivity postWriteSettingsActivity) {
      injectPostWriteSettingsActivity(postWriteSettingsActivity);
    }

    private PostWriteSettingsActivity injectPostWriteSettingsActivity(
        final PostWriteSettingsActivity instance) {
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // Keyed by PostWriteSettingsViewModel.class.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(PostWriteSettingsViewModel.class, (Provider) bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Builder for the profile search component; module() must be called before build().
   */
  private static final class ProfileListSearchFragmentComponentBuilder implements ProfileListSearchFragmentComponent.Builder {
    /**
     * Stays null until module() is called.
     */
    private ProfileListSearchFragmentModule profileListSearchFragmentModule;

    private final AppComponentImpl appComponentImpl;

    private ProfileListSearchFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ProfileListSearchFragmentComponentBuilder module(ProfileListSearchFragmentModule module) {
      // Null is rejected with NullPointerException; a second call replaces the module, and
      // returning this allows chaining.
      this.profileListSearchFragmentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ProfileListSearchFragmentComponent build() {
      // Throws IllegalStateException naming the module type when module() was never called.
      Preconditions.checkBuilderRequirement(profileListSearchFragmentModule, ProfileListSearchFragmentModule.class);
      // Each build() creates a new component that shares the same root.
      return new ProfileListSearchFragmentComponentImpl(appComponentImpl, profileListSearchFragmentModule);
    }
  }

  /**
   * Builder for the target group search component, with the same required-module rule.
   */
  private static final class MessageTargetGroupSearchFragmentComponentBuilder implements MessageTargetGroupSearchFragmentComponent.Builder {
    private MessageTargetGroupSearchFragmentModule messageTargetGroupSearchFragmentModule;

    private final AppComponentImpl appComponentImpl;

    private MessageTargetGroupSearchFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MessageTargetGroupSearchFragmentComponentBuilder module(
        MessageTargetGroupSearchFragmentModule module) {
      // Rejects a null module right away.
      this.messageTargetGroupSearchFragmentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public MessageTargetGroupSearchFragmentComponent build() {
      // Fails with IllegalStateException when the module is missing.
      Preconditions.checkBuilderRequirement(messageTargetGroupSearchFragmentModule, MessageTargetGroupSearchFragmentModule.class);
      // A new component per build(); the builder can be reused.
      return new MessageTargetGroupSearchFragmentComponentImpl(appComponentImpl, messageTargetGroupSearchFragmentModule);
    }
  }

  /**
   * Builder for the chat room component. chatRoomActivityModule() must be called before build().
   */
  private static final class ChatRoomActivityComponentBuilder implements ChatRoomActivityComponent.Builder {
    private ChatRoomActivityModule chatRoomActivityModule;

    private final AppComponentImpl appComponentImpl;

    private ChatRoomActivityComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChatRoomActivityComponentBuilder chatRoomActivityModule(ChatRoomActivityModule module) {
      // Null is rejected here; calling again replaces the module.
      this.chatRoomActivityModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ChatRoomActivityComponent build() {
      // Throws IllegalStateException if the module was never given.
      Preconditions.checkBuilderRequirement(chatRoomActivityModule, ChatRoomActivityModule.class);
      // Each build() yields a component with its own cached backup manager, Single and
      // mark-as-read manager.
      return new ChatRoomActivityComponentImpl(appComponentImpl, chatRoomActivityModule);
    }
  }

  /**
   * Factory for ManagerListFragment subcomponents. It holds only the root.
   */
  private static final class ManagerListFragmentSubcomponentFactory implements FragmentBindingModule_ManagerListFragmentInjector.ManagerListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ManagerListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_ManagerListFragmentInjector.ManagerListFragmentSubcomponent create(
        ManagerListFragment fragment) {
      // Rejects a null fragment with NullPointerException before any subcomponent exists.
      Preconditions.checkNotNull(fragment);
      // A new subcomponent per fragment instance, with its own uncached view model chain.
      return new ManagerListFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for SearchResultFragment subcomponents.
   */
  private static final class SearchResultFragmentSubcomponentFactory implements FragmentBindingModule_ChatSearchFragmentModule.SearchResultFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SearchResultFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_ChatSearchFragmentModule.SearchResultFragmentSubcomponent create(
        SearchResultFragment fragment) {
      // Null check first; the subcomponent itself sets nothing on the fragment.
      Preconditions.checkNotNull(fragment);
      return new SearchResultFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for MessageStatisticsFragment subcomponents.
   */
  private static final class MessageStatisticsFragmentSubcomponentFactory implements FragmentBindingModule_MessageStatisticsFragmentInjector.MessageStatisticsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageStatisticsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageStatisticsFragmentInjector.MessageStatisticsFragmentSubcomponent create(
        MessageStatisticsFragment fragment) {
      // Rejects null, then creates a root-only subcomponent.
      Preconditions.checkNotNull(fragment);
      return new MessageStatisticsFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for MessageTemplateFragment subcomponents.
   */
  private static final class MessageTemplateFragmentSubcomponentFactory implements FragmentBindingModule_MessageTemplateFragmentInjector.MessageTemplateFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageTemplateFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageTemplateFragmentInjector.MessageTemplateFragmentSubcomponent create(
        MessageTemplateFragment fragment) {
      // A null fragment fails here. Each new subcomponent caches its own MessageTemplateViewModel.
      Preconditions.checkNotNull(fragment);
      return new MessageTemplateFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for MessageDetailFragment subcomponents.
   */
  private static final class MessageDetailFragmentSubcomponentFactory implements FragmentBindingModule_MessageDetailFragmentInjector.MessageDetailFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageDetailFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageDetailFragmentInjector.MessageDetailFragmentSubcomponent create(
        MessageDetailFragment fragment) {
      // Rejects null before building a subcomponent.
      Preconditions.checkNotNull(fragment);
      return new MessageDetailFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for MessageContentFragment subcomponents.
   */
  private static final class MessageContentFragmentSubcomponentFactory implements FragmentBindingModule_MessageContentFragmentInjector.MessageContentFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageContentFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageContentFragmentInjector.MessageContentFragmentSubcomponent create(
        MessageContentFragment fragment) {
      // The fragment is null-checked even though the subcomponent does not keep it.
      Preconditions.checkNotNull(fragment);
      return new MessageContentFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for MessagePreviewFragment subcomponents.
   */
  private static final class MessagePreviewFragmentSubcomponentFactory implements FragmentBindingModule_MessagePreviewFragmentInjector.MessagePreviewFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessagePreviewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessagePreviewFragmentInjector.MessagePreviewFragmentSubcomponent create(
        MessagePreviewFragment fragment) {
      // Rejects a null fragment.
      Preconditions.checkNotNull(fragment);
      return new MessagePreviewFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for MessageSenderPreviewFragment subcomponents.
   */
  private static final class MessageSenderPreviewFragmentSubcomponentFactory implements FragmentBindingModule_MessageSenderPreviewFragmentInjector.MessageSenderPreviewFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageSenderPreviewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageSenderPreviewFragmentInjector.MessageSenderPreviewFragmentSubcomponent create(
        MessageSenderPreviewFragment fragment) {
      // Null check, then a new subcomponent per call.
      Preconditions.checkNotNull(fragment);
      return new MessageSenderPreviewFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for MessageAdSettingBottomSheet subcomponents.
   */
  private static final class MessageAdSettingBottomSheetSubcomponentFactory implements FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector.MessageAdSettingBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageAdSettingBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector.MessageAdSettingBottomSheetSubcomponent create(
        MessageAdSettingBottomSheet bottomSheet) {
      // Rejects a null sheet with NullPointerException.
      Preconditions.checkNotNull(bottomSheet);
      return new MessageAdSettingBottomSheetSubcomponentImpl(appComponentImpl, bottomSheet);
    }
  }

  /**
   * Factory for MessageTemplateInfoBottomSheet subcomponents.
   */
  private static final class MessageTemplateInfoBottomSheetSubcomponentFactory implements FragmentBindingModule_MessageTemplateInfoBottomSheetFragmentInjector.MessageTemplateInfoBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageTemplateInfoBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageTemplateInfoBottomSheetFragmentInjector.MessageTemplateInfoBottomSheetSubcomponent create(
        MessageTemplateInfoBottomSheet bottomSheet) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(bottomSheet);
      return new MessageTemplateInfoBottomSheetSubcomponentImpl(appComponentImpl, bottomSheet);
    }
  }

  /**
   * Factory for MessageButtonInfoBottomSheet subcomponents.
   */
  private static final class MessageButtonInfoBottomSheetSubcomponentFactory implements FragmentBindingModule_MessageButtonInfoDialogFragmentInjector.MessageButtonInfoBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageButtonInfoBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageButtonInfoDialogFragmentInjector.MessageButtonInfoBottomSheetSubcomponent create(
        MessageButtonInfoBottomSheet bottomSheet) {
      // Rejects a null sheet.
      Preconditions.checkNotNull(bottomSheet);
      return new MessageButtonInfoBottomSheetSubcomponentImpl(appComponentImpl, bottomSheet);
    }
  }

  /**
   * Factory for MessageButtonSelectBottomSheet subcomponents.
   */
  private static final class MessageButtonSelectBottomSheetSubcomponentFactory implements FragmentBindingModule_MessageButtonSelectDialogFragmentInjector.MessageButtonSelectBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageButtonSelectBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageButtonSelectDialogFragmentInjector.MessageButtonSelectBottomSheetSubcomponent create(
        MessageButtonSelectBottomSheet bottomSheet) {
      // Null check before creating the subcomponent.
      Preconditions.checkNotNull(bottomSheet);
      return new MessageButtonSelectBottomSheetSubcomponentImpl(appComponentImpl, bottomSheet);
    }
  }

  /**
   * Factory for MessageMediaSelectBottomSheet subcomponents.
   */
  private static final class MessageMediaSelectBottomSheetSubcomponentFactory implements FragmentBindingModule_MessageMediaSelectDialogFragmentInjector.MessageMediaSelectBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageMediaSelectBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageMediaSelectDialogFragmentInjector.MessageMediaSelectBottomSheetSubcomponent create(
        MessageMediaSelectBottomSheet bottomSheet) {
      // Rejects a null sheet.
      Preconditions.checkNotNull(bottomSheet);
      return new MessageMediaSelectBottomSheetSubcomponentImpl(appComponentImpl, bottomSheet);
    }
  }

  /**
   * Factory for MessageInputBottomSheet subcomponents.
   */
  private static final class MessageInputBottomSheetSubcomponentFactory implements FragmentBindingModule_MessageInputDialogFragmentInjector.MessageInputBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageInputBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageInputDialogFragmentInjector.MessageInputBottomSheetSubcomponent create(
        MessageInputBottomSheet bottomSheet) {
      // Null check, then a new root-only subcomponent.
      Preconditions.checkNotNull(bottomSheet);
      return new MessageInputBottomSheetSubcomponentImpl(appComponentImpl, bottomSheet);
    }
  }

  /**
   * Factory for ProfileCreatedFragment subcomponents.
   */
  private static final class ProfileCreatedFragmentSubcomponentFactory implements FragmentBindingModule_ProfileCreatedFragmentInjector.ProfileCreatedFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProfileCreatedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_ProfileCreatedFragmentInjector.ProfileCreatedFragmentSubcomponent create(
        ProfileCreatedFragment fragment) {
      // Rejects null. Each subcomponent has its own cached ProfileCreatedViewModel, bound to this
      // fragment's lifecycle.
      Preconditions.checkNotNull(fragment);
      return new ProfileCreatedFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for FreeCashReadyFragment subcomponents.
   */
  private static final class FreeCashReadyFragmentSubcomponentFactory
      implements FragmentBindingModule_FreeCashReadyFragmentInjector.FreeCashReadyFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FreeCashReadyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_FreeCashReadyFragmentInjector.FreeCashReadyFragmentSubcomponent create(
        FreeCashReadyFragment instance) {
      // Rejects a null fragment.
      Preconditions.checkNotNull(instance);
      return new FreeCashReadyFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for IntroFragment subcomponents.
   */
  private static final class IntroFragmentSubcomponentFactory
      implements FragmentBindingModule_IntroFragmentInjector.IntroFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private IntroFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_IntroFragmentInjector.IntroFragmentSubcomponent create(IntroFragment instance) {
      // Null check before building.
      Preconditions.checkNotNull(instance);
      return new IntroFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for PostListFragment subcomponents.
   */
  private static final class PostListFragmentSubcomponentFactory
      implements FragmentBindingModule_HomeFragmentInjector.PostListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PostListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_HomeFragmentInjector.PostListFragmentSubcomponent create(PostListFragment instance) {
      // Rejects null; each subcomponent caches its own PostViewModel.
      Preconditions.checkNotNull(instance);
      return new PostListFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for ChatRoomListFragment subcomponents.
   */
  private static final class ChatRoomListFragmentSubcomponentFactory
      implements FragmentBindingModule_ChatRoomListFragmentInjector.ChatRoomListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatRoomListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_ChatRoomListFragmentInjector.ChatRoomListFragmentSubcomponent create(
        ChatRoomListFragment instance) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(instance);
      return new ChatRoomListFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for TemplateMessageListFragment subcomponents.
   */
  private static final class TemplateMessageListFragmentSubcomponentFactory
      implements FragmentBindingModule_TemplateMessageListFragmentInjector.TemplateMessageListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TemplateMessageListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_TemplateMessageListFragmentInjector.TemplateMessageListFragmentSubcomponent create(
        TemplateMessageListFragment instance) {
      // Rejects null; each subcomponent builds its own MessageListViewModel chain.
      Preconditions.checkNotNull(instance);
      return new TemplateMessageListFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for MessageHomeFragment subcomponents.
   */
  private static final class MessageHomeFragmentSubcomponentFactory
      implements FragmentBindingModule_MessageHomeFragmentInjector.MessageHomeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageHomeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageHomeFragmentInjector.MessageHomeFragmentSubcomponent create(
        MessageHomeFragment instance) {
      // Null check before creating the subcomponent.
      Preconditions.checkNotNull(instance);
      return new MessageHomeFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for MessageListFragment subcomponents.
   */
  private static final class MessageListFragmentSubcomponentFactory
      implements FragmentBindingModule_MessageListFragmentInjector.MessageListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageListFragmentInjector.MessageListFragmentSubcomponent create(
        MessageListFragment instance) {
      // Rejects null; the view model is cached per subcomponent, so a new fragment gets a new one.
      Preconditions.checkNotNull(instance);
      return new MessageListFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for MessageMainFragment subcomponents.
   */
  private static final class MessageMainFragmentSubcomponentFactory
      implements FragmentBindingModule_MessageMainFragmentInjector.MessageMainFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageMainFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageMainFragmentInjector.MessageMainFragmentSubcomponent create(
        MessageMainFragment instance) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(instance);
      return new MessageMainFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for ProfileStatisticsFragment subcomponents.
   */
  private static final class ProfileStatisticsFragmentSubcomponentFactory
      implements FragmentBindingModule_ProfileStatisticsFragmentInjector.ProfileStatisticsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProfileStatisticsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_ProfileStatisticsFragmentInjector.ProfileStatisticsFragmentSubcomponent create(
        ProfileStatisticsFragment instance) {
      // Rejects a null fragment.
      Preconditions.checkNotNull(instance);
      return new ProfileStatisticsFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for MainTabFragment subcomponents.
   */
  private static final class MainTabFragmentSubcomponentFactory
      implements FragmentBindingModule_MainTabFragmentInjector.MainTabFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MainTabFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MainTabFragmentInjector.MainTabFragmentSubcomponent create(
        MainTabFragment instance) {
      // Null check before building.
      Preconditions.checkNotNull(instance);
      return new MainTabFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for StoreDetailInfoFragment subcomponents.
   */
  private static final class StoreDetailInfoFragmentSubcomponentFactory
      implements FragmentBindingModule_StoreDetailInfoFragmentInjector.StoreDetailInfoFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private StoreDetailInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_StoreDetailInfoFragmentInjector.StoreDetailInfoFragmentSubcomponent create(
        StoreDetailInfoFragment instance) {
      // Rejects null.
      Preconditions.checkNotNull(instance);
      return new StoreDetailInfoFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for StoreIntroFragment subcomponents.
   */
  private static final class StoreIntroFragmentSubcomponentFactory
      implements FragmentBindingModule_StoreIntroFragmentInjector.StoreIntroFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private StoreIntroFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_StoreIntroFragmentInjector.StoreIntroFragmentSubcomponent create(
        StoreIntroFragment instance) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(instance);
      return new StoreIntroFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for MessageSenderPaymentFragment subcomponents.
   */
  private static final class MessageSenderPaymentFragmentSubcomponentFactory
      implements FragmentBindingModule_MessageSenderPaymentFragment.MessageSenderPaymentFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageSenderPaymentFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageSenderPaymentFragment.MessageSenderPaymentFragmentSubcomponent create(
        MessageSenderPaymentFragment instance) {
      // Rejects a null fragment.
      Preconditions.checkNotNull(instance);
      return new MessageSenderPaymentFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for MessageSenderSendTimeFragment subcomponents.
   */
  private static final class MessageSenderSendTimeFragmentSubcomponentFactory
      implements FragmentBindingModule_MessageSenderSendTimeFragment.MessageSenderSendTimeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageSenderSendTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageSenderSendTimeFragment.MessageSenderSendTimeFragmentSubcomponent create(
        MessageSenderSendTimeFragment instance) {
      // Null check before creating.
      Preconditions.checkNotNull(instance);
      return new MessageSenderSendTimeFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for MessageSenderTargetFragment subcomponents.
   */
  private static final class MessageSenderTargetFragmentSubcomponentFactory
      implements FragmentBindingModule_MessageSenderTargetFragment.MessageSenderTargetFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageSenderTargetFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageSenderTargetFragment.MessageSenderTargetFragmentSubcomponent create(
        MessageSenderTargetFragment instance) {
      // Rejects null.
      Preconditions.checkNotNull(instance);
      return new MessageSenderTargetFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for MessageSenderWriteFragment subcomponents.
   */
  private static final class MessageSenderWriteFragmentSubcomponentFactory
      implements FragmentBindingModule_MessageSenderWriteFragment.MessageSenderWriteFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageSenderWriteFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageSenderWriteFragment.MessageSenderWriteFragmentSubcomponent create(
        MessageSenderWriteFragment instance) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(instance);
      return new MessageSenderWriteFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for ChatRoomAiTimeSettingActivity subcomponents.
   */
  private static final class ChatRoomAiTimeSettingActivitySubcomponentFactory
      implements ActivityBindingsModule_BindChatRoomAiTimeSettingActivity.ChatRoomAiTimeSettingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatRoomAiTimeSettingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatRoomAiTimeSettingActivity.ChatRoomAiTimeSettingActivitySubcomponent create(
        ChatRoomAiTimeSettingActivity instance) {
      // Rejects a null activity with NullPointerException.
      Preconditions.checkNotNull(instance);
      return new ChatRoomAiTimeSettingActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for ManagerListActivity subcomponents.
   */
  private static final class ManagerListActivitySubcomponentFactory
      implements ActivityBindingsModule_BindManagerListActivity.ManagerListActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ManagerListActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindManagerListActivity.ManagerListActivitySubcomponent create(
        ManagerListActivity instance) {
      // Null check before building the subcomponent that sets the activity's injectors and API.
      Preconditions.checkNotNull(instance);
      return new ManagerListActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Subcomponent for ManagerListActivity: its DaggerBaseActivity injectors are the application's
   * class-keyed map, and its api the root graph's RocketApi.
   */
  private static final class ManagerListActivitySubcomponentImpl implements ActivityBindingsModule_BindManagerListActivity.ManagerListActivitySubcomponent {
    /**
     * The only state it keeps; each inject call reads the root's map and RocketApi through this
     * reference.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * The activity argument is not stored; inject receives the instance again.
     */
    private ManagerListActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ManagerListActivity arg0) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ManagerListActivity arg0) {
      injectManagerListActivity(arg0);
    }

    private ManagerListActivity injectManagerListActivity(ManagerListActivity instance) {
      // A new DispatchingAndroidInjector is built on every injection, from a freshly built copy of
      // the class-keyed map.
      DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      // The support fragment injector is typed for androidx Fragment but built from the same mixed
      // map. Fragment lookups match only fragment classes, so the activity entries in it are never
      // hit by fragments.
      DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, DispatchingAndroidInjector_Factory.<androidx.fragment.app.Fragment>newInstance(appComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of()));
      // The cached RocketApi, fetched now and cast from the raw accessor result.
      ManagerListActivity_MembersInjector.injectApi(instance, (RocketApi) AppComponentImpl.getRocketApiProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Factory for NotificationActivity subcomponents.
   */
  private static final class NotificationActivitySubcomponentFactory
      implements ActivityBindingsModule_BindNotificationActivity.NotificationActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private NotificationActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindNotificationActivity.NotificationActivitySubcomponent create(
        NotificationActivity instance) {
      // Rejects null; the subcomponent then sets a ViewModelFactory on the activity.
      Preconditions.checkNotNull(instance);
      return new NotificationActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for MultiImagePickerActivity subcomponents.
   */
  private static final class MultiImagePickerActivitySubcomponentFactory
      implements ActivityBindingsModule_BindMultiImagePickerActivity.MultiImagePickerActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MultiImagePickerActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindMultiImagePickerActivity.MultiImagePickerActivitySubcomponent create(
        MultiImagePickerActivity instance) {
      // Null check, then a new root-only subcomponent.
      Preconditions.checkNotNull(instance);
      return new MultiImagePickerActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for LandingActivity subcomponents.
   */
  private static final class LandingActivitySubcomponentFactory
      implements ActivityBindingsModule_BindLandingActivity.LandingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LandingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindLandingActivity.LandingActivitySubcomponent create(LandingActivity instance) {
      // Rejects a null activity.
      Preconditions.checkNotNull(instance);
      return new LandingActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Factory for AddKrewbotKnowledgeActivity subcomponents.
   */
  private static final class AddKrewbotKnowledgeActivitySubcomponentFactory
      implements ActivityBindingsModule_BindAddKrewbotKnowledgeActivity.AddKrewbotKnowledgeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AddKrewbotKnowledgeActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindAddKrewbotKnowledgeActivity.AddKrewbotKnowledgeActivitySubcomponent create(
        AddKrewbotKnowledgeActivity instance) {
      // Null check; each subcomponent builds its own uncached view model factory chain.
      Preconditions.checkNotNull(instance);
      return new AddKrewbotKnowledgeActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }
  /**
   * Factory for ManagerPageActivity subcomponents.
   */
  private static final class ManagerPageActivitySubcomponentFactory implements ActivityBindingsModule_BindManagerPageActivity.ManagerPageActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ManagerPageActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindManagerPageActivity.ManagerPageActivitySubcomponent create(
        ManagerPageActivity activity) {
      // Rejects null before building.
      Preconditions.checkNotNull(activity);
      return new ManagerPageActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for FilterActivity subcomponents.
   */
  private static final class FilterActivitySubcomponentFactory implements ActivityBindingsModule_BindFilterActivity.FilterActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FilterActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindFilterActivity.FilterActivitySubcomponent create(
        FilterActivity activity) {
      // Null check, then a new subcomponent with its own cached view model.
      Preconditions.checkNotNull(activity);
      return new FilterActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for MessageTemplateActivity subcomponents.
   */
  private static final class MessageTemplateActivitySubcomponentFactory implements ActivityBindingsModule_BindMessageTemplateActivity.MessageTemplateActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageTemplateActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindMessageTemplateActivity.MessageTemplateActivitySubcomponent create(
        MessageTemplateActivity activity) {
      // Rejects a null activity.
      Preconditions.checkNotNull(activity);
      return new MessageTemplateActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for the maintenance activity's subcomponents.
   */
  private static final class PlusFriendMaintenanceActivitySubcomponentFactory implements ActivityBindingsModule_BindPlusFriendMaintenanceActivity.PlusFriendMaintenanceActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PlusFriendMaintenanceActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindPlusFriendMaintenanceActivity.PlusFriendMaintenanceActivitySubcomponent create(
        PlusFriendMaintenanceActivity activity) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(activity);
      return new PlusFriendMaintenanceActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for PlusFriendServiceFailureActivity subcomponents; its interface comes from
   * ActivityBindingsModule_BindPlusFriendNoticeWebViewActivity.
   */
  private static final class PlusFriendServiceFailureActivitySubcomponentFactory implements ActivityBindingsModule_BindPlusFriendNoticeWebViewActivity.PlusFriendServiceFailureActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PlusFriendServiceFailureActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindPlusFriendNoticeWebViewActivity.PlusFriendServiceFailureActivitySubcomponent create(
        PlusFriendServiceFailureActivity activity) {
      // Rejects null before building.
      Preconditions.checkNotNull(activity);
      return new PlusFriendServiceFailureActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for SearchMigrationActivity subcomponents.
   */
  private static final class SearchMigrationActivitySubcomponentFactory implements ActivityBindingsModule_BindSearchMigrationActivityModule.SearchMigrationActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SearchMigrationActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindSearchMigrationActivityModule.SearchMigrationActivitySubcomponent create(
        SearchMigrationActivity activity) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(activity);
      return new SearchMigrationActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for GlobalSearchActivity subcomponents.
   */
  private static final class GlobalSearchActivitySubcomponentFactory implements ActivityBindingsModule_BindGlobalSearchActivity.GlobalSearchActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GlobalSearchActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindGlobalSearchActivity.GlobalSearchActivitySubcomponent create(
        GlobalSearchActivity activity) {
      // Rejects a null activity.
      Preconditions.checkNotNull(activity);
      return new GlobalSearchActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for MessageTemplateImagePickerActivity subcomponents.
   */
  private static final class MessageTemplateImagePickerActivitySubcomponentFactory implements ActivityBindingsModule_BindMessageTemplateImagePickerActivity.MessageTemplateImagePickerActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageTemplateImagePickerActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindMessageTemplateImagePickerActivity.MessageTemplateImagePickerActivitySubcomponent create(
        MessageTemplateImagePickerActivity activity) {
      // Null check before creating.
      Preconditions.checkNotNull(activity);
      return new MessageTemplateImagePickerActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for MessageActivity subcomponents.
   */
  private static final class MessageActivitySubcomponentFactory implements ActivityBindingsModule_BindMessageActivity.MessageActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindMessageActivity.MessageActivitySubcomponent create(
        MessageActivity activity) {
      // Rejects null.
      Preconditions.checkNotNull(activity);
      return new MessageActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for PreviewActivity subcomponents.
   */
  private static final class PreviewActivitySubcomponentFactory implements ActivityBindingsModule_BindPreviewActivity.PreviewActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PreviewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindPreviewActivity.PreviewActivitySubcomponent create(
        PreviewActivity activity) {
      // Null check; each subcomponent caches its own PreviewViewModel.
      Preconditions.checkNotNull(activity);
      return new PreviewActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for FreeCashActivity subcomponents.
   */
  private static final class FreeCashActivitySubcomponentFactory implements ActivityBindingsModule_BindFreeCashActivity.FreeCashActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FreeCashActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindFreeCashActivity.FreeCashActivitySubcomponent create(
        FreeCashActivity activity) {
      // Rejects a null activity.
      Preconditions.checkNotNull(activity);
      return new FreeCashActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for MainActivity subcomponents.
   */
  private static final class MainActivitySubcomponentFactory implements ActivityBindingsModule_BindMainActivity.MainActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindMainActivity.MainActivitySubcomponent create(
        MainActivity activity) {
      // Null check, then a subcomponent that injects PushManager.
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for StoreLinkActivity subcomponents.
   */
  private static final class StoreLinkActivitySubcomponentFactory implements ActivityBindingsModule_BindMyStoreLinkActivity.StoreLinkActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private StoreLinkActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindMyStoreLinkActivity.StoreLinkActivitySubcomponent create(
        StoreLinkActivity activity) {
      // Rejects null; the subcomponent sets a ViewModelFactory for MyStoreViewModel.
      Preconditions.checkNotNull(activity);
      return new StoreLinkActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for ChatOperationTimeSettingActivity subcomponents.
   */
  private static final class ChatOperationTimeSettingActivitySubcomponentFactory implements ActivityBindingsModule_BindChatOperationTimeSettingActivity.ChatOperationTimeSettingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatOperationTimeSettingActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatOperationTimeSettingActivity.ChatOperationTimeSettingActivitySubcomponent create(
        ChatOperationTimeSettingActivity activity) {
      // Null check before building.
      Preconditions.checkNotNull(activity);
      return new ChatOperationTimeSettingActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for MyStoreActivity subcomponents.
   */
  private static final class MyStoreActivitySubcomponentFactory implements ActivityBindingsModule_MyStoreActivityInjector.MyStoreActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MyStoreActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_MyStoreActivityInjector.MyStoreActivitySubcomponent create(
        MyStoreActivity activity) {
      // Rejects null; the subcomponent sets a ViewModelFactory on the activity.
      Preconditions.checkNotNull(activity);
      return new MyStoreActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for ChatGuideMessageSettingActivity subcomponents.
   */
  private static final class ChatGuideMessageSettingActivitySubcomponentFactory implements ActivityBindingsModule_BindChatGuideMessageSettingActivity.ChatGuideMessageSettingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatGuideMessageSettingActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatGuideMessageSettingActivity.ChatGuideMessageSettingActivitySubcomponent create(
        ChatGuideMessageSettingActivity activity) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(activity);
      return new ChatGuideMessageSettingActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for ChatUnavailableGuideMessageSettingActivity subcomponents.
   */
  private static final class ChatUnavailableGuideMessageSettingActivitySubcomponentFactory implements ActivityBindingsModule_BindChatUnavailableGuideMessageSettingActivity.ChatUnavailableGuideMessageSettingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatUnavailableGuideMessageSettingActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatUnavailableGuideMessageSettingActivity.ChatUnavailableGuideMessageSettingActivitySubcomponent create(
        ChatUnavailableGuideMessageSettingActivity activity) {
      // Rejects a null activity.
      Preconditions.checkNotNull(activity);
      return new ChatUnavailableGuideMessageSettingActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for ChatRoomAddToExistingGroupActivity subcomponents.
   */
  private static final class ChatRoomAddToExistingGroupActivitySubcomponentFactory implements ActivityBindingsModule_BindChatRoomAddToExistingGroupActivity.ChatRoomAddToExistingGroupActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatRoomAddToExistingGroupActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatRoomAddToExistingGroupActivity.ChatRoomAddToExistingGroupActivitySubcomponent create(
        ChatRoomAddToExistingGroupActivity activity) {
      // Null check before creating.
      Preconditions.checkNotNull(activity);
      return new ChatRoomAddToExistingGroupActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for ChatRoomAddToNewGroupActivity subcomponents.
   */
  private static final class ChatRoomAddToNewGroupActivitySubcomponentFactory implements ActivityBindingsModule_BindChatRoomAddToNewGroupActivity.ChatRoomAddToNewGroupActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatRoomAddToNewGroupActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatRoomAddToNewGroupActivity.ChatRoomAddToNewGroupActivitySubcomponent create(
        ChatRoomAddToNewGroupActivity activity) {
      // Rejects null.
      Preconditions.checkNotNull(activity);
      return new ChatRoomAddToNewGroupActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for ChatRoomRadioSelectActivity subcomponents.
   */
  private static final class ChatRoomRadioSelectActivitySubcomponentFactory implements ActivityBindingsModule_BindChatRoomRadioSelectActivity.ChatRoomRadioSelectActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatRoomRadioSelectActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatRoomRadioSelectActivity.ChatRoomRadioSelectActivitySubcomponent create(
        ChatRoomRadioSelectActivity activity) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(activity);
      return new ChatRoomRadioSelectActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for ChatRoomLabelEditActivity subcomponents.
   */
  private static final class ChatRoomLabelEditActivitySubcomponentFactory implements ActivityBindingsModule_BindChatRoomLabelEditActivity.ChatRoomLabelEditActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatRoomLabelEditActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatRoomLabelEditActivity.ChatRoomLabelEditActivitySubcomponent create(
        ChatRoomLabelEditActivity activity) {
      // Rejects a null activity.
      Preconditions.checkNotNull(activity);
      return new ChatRoomLabelEditActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for ChatRoomLabelManageActivity subcomponents.
   */
  private static final class ChatRoomLabelManageActivitySubcomponentFactory implements ActivityBindingsModule_BindChatRoomLabelManageActivity.ChatRoomLabelManageActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatRoomLabelManageActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatRoomLabelManageActivity.ChatRoomLabelManageActivitySubcomponent create(
        ChatRoomLabelManageActivity activity) {
      // Null check before building.
      Preconditions.checkNotNull(activity);
      return new ChatRoomLabelManageActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for ChatSettingActivity subcomponents.
   */
  private static final class ChatSettingActivitySubcomponentFactory implements ActivityBindingsModule_BindChatSettingActivity.ChatSettingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatSettingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatSettingActivity.ChatSettingActivitySubcomponent create(
        ChatSettingActivity activity) {
      // Rejects null; each subcomponent has its own four-input view model.
      Preconditions.checkNotNull(activity);
      return new ChatSettingActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for MessageSenderActivity subcomponents.
   */
  private static final class MessageSenderActivitySubcomponentFactory implements ActivityBindingsModule_BindMessageSenderActivity.MessageSenderActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageSenderActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindMessageSenderActivity.MessageSenderActivitySubcomponent create(
        MessageSenderActivity activity) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(activity);
      return new MessageSenderActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for PostWriteSettingsActivity subcomponents.
   */
  private static final class PostWriteSettingsActivitySubcomponentFactory implements ActivityBindingsModule_PostWriteSettingsActivityInjector.PostWriteSettingsActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PostWriteSettingsActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_PostWriteSettingsActivityInjector.PostWriteSettingsActivitySubcomponent create(
        PostWriteSettingsActivity activity) {
      // Rejects a null activity.
      Preconditions.checkNotNull(activity);
      return new PostWriteSettingsActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for the web view activity's subcomponents.
   */
  private static final class PlusFriendWebViewActivitySubcomponentFactory implements ActivityBindingsModule_PlusFriendWebViewInjector.PlusFriendWebViewActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PlusFriendWebViewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_PlusFriendWebViewInjector.PlusFriendWebViewActivitySubcomponent create(
        PlusFriendWebViewActivity activity) {
      // Null check before creating.
      Preconditions.checkNotNull(activity);
      return new PlusFriendWebViewActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Factory for ManagerInviteActivity subcomponents, the first entry in the injector map.
   */
  private static final class ManagerInviteActivitySubcomponentFactory implements ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ManagerInviteActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent create(
        ManagerInviteActivity activity) {
      // Rejects null; each call builds a new subcomponent with its own cached view model.
      Preconditions.checkNotNull(activity);
      return new ManagerInviteActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }
}
