/*
 * Fills the two injected fields of ChatMeFileViewHolder, api and uploadMediaManager, for Dagger.
 * injectMembers pulls one value from each held Provider and hands it to the matching static
 * setter. The static setters can also be called directly with values already in hand, bypassing
 * the providers.
 */
package com.kakao.rocket.ui.chat.viewholder;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.message.UploadMediaManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMeFileViewHolder_MembersInjector implements MembersInjector<ChatMeFileViewHolder> {
  private final Provider<RocketApi> apiProvider;

  private final Provider<UploadMediaManager> uploadMediaManagerProvider;

  public ChatMeFileViewHolder_MembersInjector(Provider<RocketApi> apiProvider,
      Provider<UploadMediaManager> uploadMediaManagerProvider) {
    this.apiProvider = apiProvider;
    this.uploadMediaManagerProvider = uploadMediaManagerProvider;
  }

  public static MembersInjector<ChatMeFileViewHolder> create(Provider<RocketApi> apiProvider,
      Provider<UploadMediaManager> uploadMediaManagerProvider) {
    return new ChatMeFileViewHolder_MembersInjector(apiProvider, uploadMediaManagerProvider);
  }

  @Override
  public void injectMembers(ChatMeFileViewHolder instance) {
    // Api is set before uploadMediaManager, so if the second provider's get() throws, api stays
    // assigned and uploadMediaManager keeps whatever value it had.
    injectApi(instance, apiProvider.get());
    injectUploadMediaManager(instance, uploadMediaManagerProvider.get());
  }

  public static void injectApi(ChatMeFileViewHolder instance, RocketApi api) {
    instance.api = api;
  }

  public static void injectUploadMediaManager(ChatMeFileViewHolder instance,
      UploadMediaManager uploadMediaManager) {
    instance.uploadMediaManager = uploadMediaManager;
  }
}
