package com.kakao.rocket.manager;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.message.UploadMediaManager;

import di.Factory2;
import di.Provider2;

/**
 * Creates a SendingLogManager with no constructor arguments, then fills api and
 * uploadMediaManager, in that order, as fields.
 */
public final class SendingLogManager_Factory implements Factory2<SendingLogManager> {
  private final Provider2<RocketApi> apiProvider;

  private final Provider2<UploadMediaManager> uploadMediaManagerProvider;

  @Override
  public SendingLogManager get() {
    SendingLogManager instance = newInstance();
    // Both providers are called on every get(), so the providers decide whether separate managers
    // share these objects.
    SendingLogManager_MembersInjector.injectApi(instance, apiProvider.get());
    SendingLogManager_MembersInjector.injectUploadMediaManager(instance, uploadMediaManagerProvider.get());
    return instance;
  }

  private SendingLogManager_Factory(Provider2<RocketApi> apiProvider,
      Provider2<UploadMediaManager> uploadMediaManagerProvider) {
    this.apiProvider = apiProvider;
    this.uploadMediaManagerProvider = uploadMediaManagerProvider;
  }

  public static SendingLogManager_Factory create(Provider2<RocketApi> apiProvider,
      Provider2<UploadMediaManager> uploadMediaManagerProvider) {
    return new SendingLogManager_Factory(apiProvider, uploadMediaManagerProvider);
  }

  public static SendingLogManager newInstance() {
    return new SendingLogManager();
  }
}
