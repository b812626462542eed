/*
 * Injects ChatMeVideoViewHolder's uploadMediaManager and api fields for Dagger. The two Providers
 * passed at construction are read on each injectMembers call, upload manager first and then api.
 * Each result goes through the matching static setter, which assigns the field in place.
 */
package com.kakao.rocket.ui.chat.viewholder;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.message.UploadMediaManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMeVideoViewHolder_MembersInjector implements MembersInjector<ChatMeVideoViewHolder> {
  private final Provider<UploadMediaManager> uploadMediaManagerProvider;

  private final Provider<RocketApi> apiProvider;

  public ChatMeVideoViewHolder_MembersInjector(
      Provider<UploadMediaManager> uploadMediaManagerProvider,
      Provider<RocketApi> apiProvider) {
    this.uploadMediaManagerProvider = uploadMediaManagerProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ChatMeVideoViewHolder> create(
      Provider<UploadMediaManager> uploadMediaManagerProvider,
      Provider<RocketApi> apiProvider) {
    return new ChatMeVideoViewHolder_MembersInjector(uploadMediaManagerProvider, apiProvider);
  }

  @Override
  public void injectMembers(ChatMeVideoViewHolder instance) {
    // A throw from uploadMediaManagerProvider.get() stops before api is fetched, so neither field
    // changes; a throw from the second provider leaves only uploadMediaManager updated.
    injectUploadMediaManager(instance, uploadMediaManagerProvider.get());
    injectApi(instance, apiProvider.get());
  }

  public static void injectUploadMediaManager(ChatMeVideoViewHolder instance,
      UploadMediaManager uploadMediaManager) {
    instance.uploadMediaManager = uploadMediaManager;
  }

  public static void injectApi(ChatMeVideoViewHolder instance, RocketApi api) {
    instance.api = api;
  }
}
