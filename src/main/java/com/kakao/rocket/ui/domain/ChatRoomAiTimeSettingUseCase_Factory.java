/*
 * Dagger factory for ChatRoomAiTimeSettingUseCase. create wraps a provider of AiRepository, and
 * each get asks that provider for a repository and passes it to newInstance, which calls the use
 * case's constructor. newInstance can also be called directly with a repository obtained
 * elsewhere.
 */
package com.kakao.rocket.ui.domain;

import com.kakao.rocket.ui.data.AiRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRoomAiTimeSettingUseCase_Factory implements Factory<ChatRoomAiTimeSettingUseCase> {
  private final Provider<AiRepository> repositoryProvider;

  @Override
  public ChatRoomAiTimeSettingUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  private ChatRoomAiTimeSettingUseCase_Factory(Provider<AiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ChatRoomAiTimeSettingUseCase_Factory create(
      Provider<AiRepository> repositoryProvider) {
    return new ChatRoomAiTimeSettingUseCase_Factory(repositoryProvider);
  }

  public static ChatRoomAiTimeSettingUseCase newInstance(AiRepository repository) {
    return new ChatRoomAiTimeSettingUseCase(repository);
  }
}
