/*
 * Sets the api and uploadMediaManager fields on a SendingLogManager that already exists.
 * injectMembers() takes one value from each provider handed to create() and passes it to the
 * matching static setter. SendingLogManager_Factory calls those same setters, so the assignment
 * logic lives in one place.
 */
package com.kakao.rocket.manager;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.message.UploadMediaManager;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class SendingLogManager_MembersInjector implements MembersInjector<SendingLogManager> {
  private final Provider<RocketApi> apiProvider;

  private final Provider<UploadMediaManager> uploadMediaManagerProvider;

  @Override
  public void injectMembers(SendingLogManager instance) {
    injectApi(instance, apiProvider.get());
    injectUploadMediaManager(instance, uploadMediaManagerProvider.get());
  }

  private SendingLogManager_MembersInjector(Provider<RocketApi> apiProvider,
      Provider<UploadMediaManager> uploadMediaManagerProvider) {
    this.apiProvider = apiProvider;
    this.uploadMediaManagerProvider = uploadMediaManagerProvider;
  }

  public static MembersInjector<SendingLogManager> create(Provider<RocketApi> apiProvider,
      Provider<UploadMediaManager> uploadMediaManagerProvider) {
    return new SendingLogManager_MembersInjector(apiProvider, uploadMediaManagerProvider);
  }

  /**
   * Direct field write: calling it again replaces the previous RocketApi without any check.
   */
  public static void injectApi(SendingLogManager instance, RocketApi api) {
    instance.api = api;
  }

  public static void injectUploadMediaManager(SendingLogManager instance,
      UploadMediaManager uploadMediaManager) {
    instance.uploadMediaManager = uploadMediaManager;
  }
}
