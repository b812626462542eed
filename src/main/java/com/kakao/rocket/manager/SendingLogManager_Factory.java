/*
 * Builds SendingLogManager objects. get() makes an empty one through newInstance(), then sets its
 * api and uploadMediaManager fields from the two stored providers using
 * SendingLogManager_MembersInjector's static setters. The providers are captured by create() and
 * queried once per get() call, RocketApi first, then UploadMediaManager.
 */
package com.kakao.rocket.manager;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.message.UploadMediaManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SendingLogManager_Factory implements Factory<SendingLogManager> {
  private final Provider<RocketApi> apiProvider;

  private final Provider<UploadMediaManager> uploadMediaManagerProvider;

  @Override
  public SendingLogManager get() {
    SendingLogManager instance = newInstance();
    SendingLogManager_MembersInjector.injectApi(instance, apiProvider.get());
    SendingLogManager_MembersInjector.injectUploadMediaManager(instance, uploadMediaManagerProvider.get());
    return instance;
  }

  private SendingLogManager_Factory(Provider<RocketApi> apiProvider,
      Provider<UploadMediaManager> uploadMediaManagerProvider) {
    this.apiProvider = apiProvider;
    this.uploadMediaManagerProvider = uploadMediaManagerProvider;
  }

  public static SendingLogManager_Factory create(Provider<RocketApi> apiProvider,
      Provider<UploadMediaManager> uploadMediaManagerProvider) {
    return new SendingLogManager_Factory(apiProvider, uploadMediaManagerProvider);
  }

  /**
   * Leaves both fields null; get() is the path that also fills them.
   */
  public static SendingLogManager newInstance() {
    return new SendingLogManager();
  }
}
