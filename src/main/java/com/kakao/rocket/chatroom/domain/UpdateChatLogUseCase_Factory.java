/*
 * Supplies UpdateChatLogUseCase objects to Dagger from a ChatLogRepository provider and a
 * SendingRepository provider. create stores both providers, and each get resolves them and passes
 * them to newInstance, which calls the constructor.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatLogRepository;
import com.kakao.rocket.chatroom.data.SendingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateChatLogUseCase_Factory implements Factory<UpdateChatLogUseCase> {
  private final Provider<ChatLogRepository> chatLogRepositoryProvider;

  /**
   * Supplies the SendingRepository that becomes the constructor's second argument.
   */
  private final Provider<SendingRepository> sendingChatLogRepositoryProvider;

  private UpdateChatLogUseCase_Factory(Provider<ChatLogRepository> chatLogRepositoryProvider,
      Provider<SendingRepository> sendingChatLogRepositoryProvider) {
    this.chatLogRepositoryProvider = chatLogRepositoryProvider;
    this.sendingChatLogRepositoryProvider = sendingChatLogRepositoryProvider;
  }

  @Override
  public UpdateChatLogUseCase get() {
    // Order only sets the argument position: the chat log repository comes first, then the sending
    // one, and both are fetched anew on every get.
    return newInstance(chatLogRepositoryProvider.get(), sendingChatLogRepositoryProvider.get());
  }

  public static UpdateChatLogUseCase_Factory create(
      Provider<ChatLogRepository> chatLogRepositoryProvider,
      Provider<SendingRepository> sendingChatLogRepositoryProvider) {
    return new UpdateChatLogUseCase_Factory(chatLogRepositoryProvider, sendingChatLogRepositoryProvider);
  }

  public static UpdateChatLogUseCase newInstance(ChatLogRepository chatLogRepository,
      SendingRepository sendingChatLogRepository) {
    return new UpdateChatLogUseCase(chatLogRepository, sendingChatLogRepository);
  }
}
