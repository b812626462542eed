package com.kakao.rocket.di;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.kakao.rocket.api.KakaoTvApi;
import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.api.VideofarmService;
import com.kakao.rocket.auth.LoginManager;
import com.kakao.rocket.auth.SessionAuthenticator;
import com.kakao.rocket.count.UnreadCountManager;
import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.manager.ChatLogController;
import com.kakao.rocket.manager.ChatLogLoader;
import com.kakao.rocket.manager.ScrapManager;
import com.kakao.rocket.manager.SendingLogManager;
import com.kakao.rocket.message.UploadMediaManager;
import com.kakao.rocket.model.Hardware;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.push.PushManager;
import com.kakao.rocket.push.fcm.FcmMessagingService;
import com.kakao.rocket.push.fcm.FcmTokenManager;
import com.kakao.rocket.search.domain.SearchRepository;
import com.kakao.rocket.search.domain.usecase.SearchChatLogUseCase;
import com.kakao.rocket.search.domain.usecase.SearchChatRoomUseCase;
import com.kakao.rocket.search.domain.usecase.SearchMessageUseCase;
import com.kakao.rocket.service.PlusFriendService;
import com.kakao.rocket.service.PostingService;
import com.kakao.rocket.stomp.StompController;
import com.kakao.rocket.ui.chat.viewholder.ChatMeFileViewHolder;
import com.kakao.rocket.ui.chat.viewholder.ChatMeMultiPhotoViewHolder;
import com.kakao.rocket.ui.chat.viewholder.ChatMeVideoViewHolder;
import com.kakao.rocket.ui.chat.viewholder.ChatOtherFileViewHolder;
import com.kakao.rocket.ui.controller.chat.ChatLogSearchController;
import com.kakao.rocket.util.SimpleEncryptor;
import com.kakao.rocket.v4.ActivityDelegator;

import dagger.android.DaggerApplication;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The private constructor and final class leave builder() as the only way to obtain an
 * AppComponent from this type.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Returns a new Builder on each call, so separate callers never share builder state.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Mutable and holds a single required value, the Application. One instance is meant for one
   * build sequence; the code shown has no locking.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Null is rejected at the setter, so the build() check below only has to catch the case
      // where the setter was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Fails with IllegalStateException when application(...) was never called. A missing
      // Application therefore stops the build here rather than surfacing later inside a provider.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Every build() creates fresh module instances and a new AppComponentImpl. Two builds give
      // two independent graphs that share no provider state, so a second component must never
      // stand in for the first.
      return new AppComponentImpl(new AppModule(), new AndroidModule(), new NetworkModule(), new ApiModule(), new SearchModule(), application);
    }
  }

  /**
   * Owns every Provider of the application graph, plus the subcomponent factories for each bound
   * activity and fragment.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Self-reference handed out by the static getAppComponentImpl, so code holding only this
     * instance can reach the root graph through one path. It is the same object as this and never
     * changes.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Provider fields are non-final because they are assigned in initialize rather than directly
     * in the constructor. Each is set once there and not reassigned in the code shown.
     */
    private Provider<Converter.Factory> providerGsonConverterFactoryProvider;

    /**
     * Activity subcomponent factories. Like the fragment ones, they feed the class-keyed map used
     * by dispatchingAndroidInjectorOfObject.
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

    private Provider<ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent.Factory> managerInviteActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_PlusFriendWebViewInjector.PlusFriendWebViewActivitySubcomponent.Factory> plusFriendWebViewActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindMyStoreLinkActivity.StoreLinkActivitySubcomponent.Factory> storeLinkActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindMessageActivity.MessageActivitySubcomponent.Factory> messageActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindSearchMigrationActivityModule.SearchMigrationActivitySubcomponent.Factory> searchMigrationActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindNotificationActivity.NotificationActivitySubcomponent.Factory> notificationActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindChatOperationTimeSettingActivity.ChatOperationTimeSettingActivitySubcomponent.Factory> chatOperationTimeSettingActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindFilterActivity.FilterActivitySubcomponent.Factory> filterActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_BindFreeCashActivity.FreeCashActivitySubcomponent.Factory> freeCashActivitySubcomponentFactoryProvider;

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

    private Provider<Hardware> provideHardwareProvider;

    /**
     * Fragment subcomponent factories. Each entry lets one fragment type be injected through the
     * dispatching injector; a fragment with no factory here cannot be injected that way.
     */
    private Provider<FragmentBindingModule_IntroFragmentInjector.IntroFragmentSubcomponent.Factory> introFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_ProfileStatisticsFragmentInjector.ProfileStatisticsFragmentSubcomponent.Factory> profileStatisticsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_ProfileCreatedFragmentInjector.ProfileCreatedFragmentSubcomponent.Factory> profileCreatedFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_FreeCashReadyFragmentInjector.FreeCashReadyFragmentSubcomponent.Factory> freeCashReadyFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessageContentFragmentInjector.MessageContentFragmentSubcomponent.Factory> messageContentFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBindingModule_MessagePreviewFragmentInjector.MessagePreviewFragmentSubcomponent.Factory> messagePreviewFragmentSubcomponentFactoryProvider;

    /**
     * OkHttpClient has three separate bindings here (this one, the Videofarm one and the KakaoTv
     * one). Swapping one field for another changes which client a consumer receives, even though
     * the types match.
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

    private Provider<AccountPreference> provideAccountPreferenceProvider;

    private Provider<LoginManager> loginManagerProvider;

    /**
     * Interceptor is bound more than once (request, service, and the Set below). Each field is a
     * distinct binding of the same type.
     */
    private Provider<Interceptor> provideRequestInterceptorProvider;

    private Provider<SessionAuthenticator> provideSessionAuthenticatorProvider;

    private Provider<OkHttpClient> provideOkHttpClientForVideofarmServiceProvider;

    private Provider<Context> provideAppContextProvider;

    private Provider<SimpleEncryptor> provideSimpleEncryptorProvider;

    private Provider<ChatLogController> chatLogControllerProvider;

    private Provider<ChatLogLoader> chatLogLoaderProvider;

    private Provider<Set<Interceptor>> setOfInterceptorProvider;

    private Provider<HttpUrl> provideServiceBaseUrlProvider;

    /**
     * The timeout is a Long, and by the field name it is counted in seconds.
     */
    private Provider<Long> provideServiceTimeoutSecProvider;

    /**
     * Two Retrofit bindings exist. The service one is paired with provideServiceBaseUrlProvider
     * and provideServiceTimeoutSecProvider, and the KakaoTv one is kept apart from it.
     */
    private Provider<Retrofit> provideServiceRetrofitProvider;

    private Provider<Retrofit> provideKakaoTvApiRetrofitProvider;

    private Provider<RocketApi> provideRocketApiProvider;

    private Provider<Interceptor> provideServiceInterceptorsProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<StompController> stompControllerProvider;

    private Provider<OkHttpClient> provideKakaoTvOkHttpClientProvider;

    private Provider<KakaoTvApi> provideKakaoTvApiProvider;

    private Provider<VideofarmService> provideVideofarmServiceProvider;

    private Provider<SearchRepository> provideSearchRepositoryProvider;

    private Provider<SearchMessageUseCase> provideSearchMessageUseCaseProvider;

    private Provider<SearchChatLogUseCase> provideSearchChatLogUseCaseProvider;

    private Provider<SearchChatRoomUseCase> provideSearchChatRoomUseCaseProvider;

    private Provider<SendingLogManager> sendingLogManagerProvider;

    private Provider<NotificationManagerCompat> provideNotificationManagerCompatProvider;

    private Provider<PushManager> pushManagerProvider;

    private Provider<UploadMediaManager> uploadMediaManagerProvider;

    private Provider<FcmTokenManager> fcmTokenManagerProvider;

    private Provider<UnreadCountManager> provideUnreadCountManagerProvider;

    private Provider<PlusFriendService> plusFriendServiceProvider;

    private Provider<AppVersionController> appVersionControllerProvider;

    /**
     * Two more activity factories, declared apart from the others. They are still Provider fields,
     * so they too must be filled by initialize before any lookup.
     */
    private Provider<ActivityBindingsModule_MyStoreActivityInjector.MyStoreActivitySubcomponent.Factory> myStoreActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingsModule_PostWriteSettingsActivityInjector.PostWriteSettingsActivitySubcomponent.Factory> postWriteSettingsActivitySubcomponentFactoryProvider;

    private final SearchModule searchModule;

    private final AndroidModule androidModule;

    private AppComponentImpl(AppModule appModule, AndroidModule androidModule, NetworkModule networkModule,
        ApiModule apiModule, SearchModule searchModule, Application application) {
      // searchModule and androidModule are the only modules kept as fields. They are still read
      // after construction, as clipboardManager() does with androidModule. The other modules are
      // used only while initialize runs.
      this.searchModule = searchModule;
      this.androidModule = androidModule;
      // initialize fills every Provider field. Until it returns, those fields are null, so nothing
      // may read them from inside the constructor before this call.
      initialize(appModule, androidModule, networkModule, apiModule, searchModule, application);
    }


    /**
     * Each inject overload forwards to a private member-injection helper for that exact type.
     * Passing a subclass picks the overload by its static type, not its runtime type.
     */
    @Override
    public void inject(DaggerApplication application) {
      // Filling the DaggerApplication is what wires the application-level injector. Activities and
      // fragments bound by the subcomponent factories depend on it having run.
      injectDaggerApplication(application);
    }

    @Override
    public void inject(PostingService postingService) {
      injectPostingService(postingService);
    }

    @Override
    public void inject(FcmMessagingService service) {
      injectFcmMessagingService(service);
    }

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

    @Override
    public void inject(ScrapManager scrapManager) {
      injectScrapManager(scrapManager);
    }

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

    @Override
    public void inject(AppVersionController controller) {
      injectAppVersionController(controller);
    }

    @Override
    public void inject(ActivityDelegator activityDelegator) {
      injectActivityDelegator(activityDelegator);
    }


    /**
     * The static accessors below return raw Provider, so callers must cast to the element type
     * themselves. Each one returns whatever initialize assigned, and it yields null if read before
     * that field was set.
     */
    static AppComponentImpl getAppComponentImpl(AppComponentImpl implSingleton) {
      return implSingleton.appComponentImpl;
    }

    /**
     * Exposes the AppVersionController provider held by this graph. The object it yields is the
     * same type that inject(AppVersionController) fills in.
     */
    static Provider getAppVersionControllerProvider(AppComponentImpl implSingleton) {
      return implSingleton.appVersionControllerProvider;
    }

    static Provider getChatLogControllerProvider(AppComponentImpl implSingleton) {
      return implSingleton.chatLogControllerProvider;
    }

    /**
     * Not cached: each call asks AndroidModule for the ClipboardManager again, using the
     * application Context. Callers that need the same instance every time must hold their own
     * reference.
     */
    private ClipboardManager clipboardManager() {
      return AndroidModule_ProvideClipboardManagerFactory.provideClipboardManager(androidModule,
          provideAppContextProvider.get());
    }

    static Provider getChatLogLoaderProvider(AppComponentImpl implSingleton) {
      return implSingleton.chatLogLoaderProvider;
    }

    /**
     * A new DispatchingAndroidInjector is built on every call from the class-keyed factory map.
     * The second, string-keyed map is always empty, so lookups work only by class, and a type
     * absent from the class map has no factory to inject it.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          ImmutableMap.of());
    }

    static Provider getPlusFriendServiceProvider(AppComponentImpl implSingleton) {
      return implSingleton.plusFriendServiceProvider;
    }

    static Provider getAccountPreferenceProvider(AppComponentImpl implSingleton) {
      return implSingleton.provideAccountPreferenceProvider;
    }

    static Provider getRocketApiProvider(AppComponentImpl implSingleton) {
      return implSingleton.provideRocketApiProvider;
    }

    static Provider getSearchChatLogUseCaseProvider(AppComponentImpl implSingleton) {
      return implSingleton.provideSearchChatLogUseCaseProvider;
    }

    static Provider getSearchChatRoomUseCaseProvider(AppComponentImpl implSingleton) {
      return implSingleton.provideSearchChatRoomUseCaseProvider;
    }
  }
}
