package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.api.VideofarmService;
import com.kakao.rocket.count.UnreadCountManager;
import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.manager.AppVersionController_MembersInjector;
import com.kakao.rocket.manager.ChatLogLoader;
import com.kakao.rocket.manager.ScrapManager;
import com.kakao.rocket.manager.ScrapManager_MembersInjector;
import com.kakao.rocket.manager.SendingLogManager;
import com.kakao.rocket.message.UploadMediaManager;
import com.kakao.rocket.message.UploadMediaManager_MembersInjector;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.push.PushManager;
import com.kakao.rocket.push.fcm.FcmMessagingService;
import com.kakao.rocket.push.fcm.FcmMessagingService_MembersInjector;
import com.kakao.rocket.push.fcm.FcmTokenManager;
import com.kakao.rocket.search.domain.usecase.SearchMessageUseCase;
import com.kakao.rocket.service.PostingService;
import com.kakao.rocket.service.PostingService_MembersInjector;
import com.kakao.rocket.stomp.StompController;
import com.kakao.rocket.ui.chat.viewholder.ChatMeFileViewHolder;
import com.kakao.rocket.ui.chat.viewholder.ChatMeFileViewHolder_MembersInjector;
import com.kakao.rocket.ui.chat.viewholder.ChatMeMultiPhotoViewHolder;
import com.kakao.rocket.ui.chat.viewholder.ChatMeMultiPhotoViewHolder_MembersInjector;
import com.kakao.rocket.ui.chat.viewholder.ChatMeVideoViewHolder;
import com.kakao.rocket.ui.chat.viewholder.ChatMeVideoViewHolder_MembersInjector;
import com.kakao.rocket.ui.chat.viewholder.ChatOtherFileViewHolder;
import com.kakao.rocket.ui.chat.viewholder.ChatOtherFileViewHolder_MembersInjector;
import com.kakao.rocket.ui.controller.chat.ChatLogSearchController;
import com.kakao.rocket.ui.controller.chat.ChatLogSearchController_MembersInjector;
import com.kakao.rocket.v4.ActivityDelegator;
import com.kakao.rocket.v4.ActivityDelegator_MembersInjector;

import dagger.android.DaggerApplication;

import javax.inject.Provider;

public final class DaggerAppComponent {
  /**
   * Holds one Provider per binding. Every inject method below calls get() on these fields, so all
   * of them must be assigned before any inject method runs, or that call throws
   * NullPointerException.
   */
  private static final class AppComponentImpl implements AppComponent {
    private Provider<RocketApi> provideRocketApiProvider;

    private Provider<PushManager> pushManagerProvider;

    private Provider<UnreadCountManager> provideUnreadCountManagerProvider;

    private Provider<ChatLogLoader> chatLogLoaderProvider;

    private Provider<SendingLogManager> sendingLogManagerProvider;

    private Provider<StompController> stompControllerProvider;

    private Provider<VideofarmService> provideVideofarmServiceProvider;

    private Provider<UploadMediaManager> uploadMediaManagerProvider;

    private Provider<AppVersionController> appVersionControllerProvider;

    private Provider<AccountPreference> provideAccountPreferenceProvider;

    private Provider<FcmTokenManager> fcmTokenManagerProvider;

    private Provider<SearchMessageUseCase> provideSearchMessageUseCaseProvider;

    /**
     * Sets the fields of an ActivityDelegator that was built elsewhere and returns that same
     * instance. The get() calls run in the listed order. If one throws, fields set before it stay
     * set and the instance is left partly injected.
     */
    private ActivityDelegator injectActivityDelegator(ActivityDelegator instance) {
      ActivityDelegator_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
      ActivityDelegator_MembersInjector.injectBaseAccountPreference(instance, provideAccountPreferenceProvider.get());
      ActivityDelegator_MembersInjector.injectRocketApi(instance, provideRocketApiProvider.get());
      return instance;
    }

    private AppVersionController injectAppVersionController(AppVersionController instance) {
      AppVersionController_MembersInjector.injectRocketApi(instance, provideRocketApiProvider.get());
      AppVersionController_MembersInjector.injectAccountPreference(instance, provideAccountPreferenceProvider.get());
      return instance;
    }

    /**
     * The search-by-id use case comes from a method call, not a provider field, unlike the chat
     * log loader next to it.
     */
    private ChatLogSearchController injectChatLogSearchController(ChatLogSearchController instance) {
      ChatLogSearchController_MembersInjector.injectChatLogLoader(instance, chatLogLoaderProvider.get());
      ChatLogSearchController_MembersInjector.injectSearchChatLogIdUseCase(instance, searchChatLogIdUseCase());
      return instance;
    }

    /**
     * View holders are built by their adapter, not by this component. They only get their
     * dependencies through these methods, and must not touch the fields before one has run.
     */
    private ChatMeFileViewHolder injectChatMeFileViewHolder(ChatMeFileViewHolder instance) {
      ChatMeFileViewHolder_MembersInjector.injectApi(instance, provideRocketApiProvider.get());
      ChatMeFileViewHolder_MembersInjector.injectUploadMediaManager(instance, uploadMediaManagerProvider.get());
      return instance;
    }

    private ChatMeMultiPhotoViewHolder injectChatMeMultiPhotoViewHolder(ChatMeMultiPhotoViewHolder instance) {
      ChatMeMultiPhotoViewHolder_MembersInjector.injectUploadMediaManager(instance, uploadMediaManagerProvider.get());
      ChatMeMultiPhotoViewHolder_MembersInjector.injectSendingLogManager(instance, sendingLogManagerProvider.get());
      return instance;
    }

    private ChatMeVideoViewHolder injectChatMeVideoViewHolder(ChatMeVideoViewHolder instance) {
      ChatMeVideoViewHolder_MembersInjector.injectUploadMediaManager(instance, uploadMediaManagerProvider.get());
      ChatMeVideoViewHolder_MembersInjector.injectApi(instance, provideRocketApiProvider.get());
      return instance;
    }

    private ChatOtherFileViewHolder injectChatOtherFileViewHolder(ChatOtherFileViewHolder instance) {
      ChatOtherFileViewHolder_MembersInjector.injectApi(instance, provideRocketApiProvider.get());
      return instance;
    }

    /**
     * Hands the application its dispatching injector. Android components that later ask the
     * application to inject them are routed through it.
     */
    private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
      dagger.android.DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Android creates the messaging service itself, so its push and token managers can only be set
     * on the existing instance after construction.
     */
    private FcmMessagingService injectFcmMessagingService(FcmMessagingService instance) {
      FcmMessagingService_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
      FcmMessagingService_MembersInjector.injectFcmTokenManager(instance, fcmTokenManagerProvider.get());
      return instance;
    }

    private PostingService injectPostingService(PostingService instance) {
      PostingService_MembersInjector.injectRocketApi(instance, provideRocketApiProvider.get());
      PostingService_MembersInjector.injectVideofarmService(instance, provideVideofarmServiceProvider.get());
      return instance;
    }

    private ScrapManager injectScrapManager(ScrapManager instance) {
      ScrapManager_MembersInjector.injectApi(instance, provideRocketApiProvider.get());
      return instance;
    }

    private UploadMediaManager injectUploadMediaManager(UploadMediaManager instance) {
      UploadMediaManager_MembersInjector.injectRocketApi(instance, provideRocketApiProvider.get());
      UploadMediaManager_MembersInjector.injectStompController(instance, stompControllerProvider.get());
      return instance;
    }

    /**
     * These static accessors let other classes nested in DaggerAppComponent read the private
     * provider fields. They return the raw Provider type, so callers get no type check on what
     * get() yields. They return the field as it is, which is null if it has not been assigned yet.
     */
    static Provider getProvideSearchMessageUseCaseProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.provideSearchMessageUseCaseProvider;
    }

    static Provider getProvideUnreadCountManagerProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.provideUnreadCountManagerProvider;
    }

    static Provider getPushManagerProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.pushManagerProvider;
    }

    static Provider getSendingLogManagerProvider(AppComponentImpl appComponentImpl) {
      return appComponentImpl.sendingLogManagerProvider;
    }
  }
}
