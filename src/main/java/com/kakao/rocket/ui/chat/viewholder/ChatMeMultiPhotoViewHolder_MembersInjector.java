/*
 * Sets ChatMeMultiPhotoViewHolder's uploadMediaManager and sendingLogManager fields from two
 * Dagger Providers kept since construction. injectMembers asks each provider once per call, upload
 * manager first, and passes the results to the static setters. Those setters write the fields
 * directly with no null check, so a null from a provider is stored as is.
 */
package com.kakao.rocket.ui.chat.viewholder;

import com.kakao.rocket.manager.SendingLogManager;
import com.kakao.rocket.message.UploadMediaManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMeMultiPhotoViewHolder_MembersInjector implements MembersInjector<ChatMeMultiPhotoViewHolder> {
  private final Provider<UploadMediaManager> uploadMediaManagerProvider;

  private final Provider<SendingLogManager> sendingLogManagerProvider;

  public ChatMeMultiPhotoViewHolder_MembersInjector(
      Provider<UploadMediaManager> uploadMediaManagerProvider,
      Provider<SendingLogManager> sendingLogManagerProvider) {
    this.uploadMediaManagerProvider = uploadMediaManagerProvider;
    this.sendingLogManagerProvider = sendingLogManagerProvider;
  }

  public static MembersInjector<ChatMeMultiPhotoViewHolder> create(
      Provider<UploadMediaManager> uploadMediaManagerProvider,
      Provider<SendingLogManager> sendingLogManagerProvider) {
    // Same as calling the constructor, but the result is typed only as MembersInjector.
    return new ChatMeMultiPhotoViewHolder_MembersInjector(uploadMediaManagerProvider, sendingLogManagerProvider);
  }

  @Override
  public void injectMembers(ChatMeMultiPhotoViewHolder instance) {
    // Order matters only on failure: an exception from sendingLogManagerProvider leaves
    // uploadMediaManager already assigned.
    injectUploadMediaManager(instance, uploadMediaManagerProvider.get());
    injectSendingLogManager(instance, sendingLogManagerProvider.get());
  }

  public static void injectSendingLogManager(ChatMeMultiPhotoViewHolder instance,
      SendingLogManager sendingLogManager) {
    instance.sendingLogManager = sendingLogManager;
  }

  public static void injectUploadMediaManager(ChatMeMultiPhotoViewHolder instance,
      UploadMediaManager uploadMediaManager) {
    instance.uploadMediaManager = uploadMediaManager;
  }
}
