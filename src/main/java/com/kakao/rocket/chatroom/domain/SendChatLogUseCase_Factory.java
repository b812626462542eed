/*
 * Builds SendChatLogUseCase objects for Dagger's Factory interface from two providers, one for the
 * SendingRepository and one for the UploadMediaManager, and reads both lazily at each get() call.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.SendingRepository;
import com.kakao.rocket.message.UploadMediaManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SendChatLogUseCase_Factory implements Factory<SendChatLogUseCase> {
  private final Provider<SendingRepository> repositoryProvider;

  private final Provider<UploadMediaManager> uploadMediaManagerProvider;

  private SendChatLogUseCase_Factory(Provider<SendingRepository> repositoryProvider,
      Provider<UploadMediaManager> uploadMediaManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uploadMediaManagerProvider = uploadMediaManagerProvider;
  }

  @Override
  public SendChatLogUseCase get() {
    // Arguments are evaluated left to right, so the repository is obtained before the upload
    // manager; if either provider throws, no use case is built.
    return newInstance(repositoryProvider.get(), uploadMediaManagerProvider.get());
  }

  public static SendChatLogUseCase_Factory create(Provider<SendingRepository> repositoryProvider,
      Provider<UploadMediaManager> uploadMediaManagerProvider) {
    return new SendChatLogUseCase_Factory(repositoryProvider, uploadMediaManagerProvider);
  }

  public static SendChatLogUseCase newInstance(SendingRepository repository,
      UploadMediaManager uploadMediaManager) {
    return new SendChatLogUseCase(repository, uploadMediaManager);
  }
}
