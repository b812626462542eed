package com.kakao.rocket.ui.viewmodel;

import com.kakao.rocket.chat.AiResponseMode;
import com.kakao.rocket.ui.domain.ChatRoomAiTimeSettingUseCase;

import javax.inject.Provider;

/**
 * The profile id and mode come from each caller and the use case from the provider.
 */
public final class ChatRoomAiTimeSettingViewModel_Factory {
  private final Provider<ChatRoomAiTimeSettingUseCase> chatRoomAiTimeSettingUseCaseProvider;

  public ChatRoomAiTimeSettingViewModel_Factory(
      Provider<ChatRoomAiTimeSettingUseCase> chatRoomAiTimeSettingUseCaseProvider) {
    this.chatRoomAiTimeSettingUseCaseProvider = chatRoomAiTimeSettingUseCaseProvider;
  }

  public static ChatRoomAiTimeSettingViewModel_Factory create(
      Provider<ChatRoomAiTimeSettingUseCase> chatRoomAiTimeSettingUseCaseProvider) {
    return new ChatRoomAiTimeSettingViewModel_Factory(chatRoomAiTimeSettingUseCaseProvider);
  }

  public static ChatRoomAiTimeSettingViewModel newInstance(long profileId, AiResponseMode initialMode,
      ChatRoomAiTimeSettingUseCase chatRoomAiTimeSettingUseCase) {
    return new ChatRoomAiTimeSettingViewModel(profileId, initialMode, chatRoomAiTimeSettingUseCase);
  }

  public ChatRoomAiTimeSettingViewModel get(long profileId, AiResponseMode initialMode) {
    return newInstance(profileId, initialMode, chatRoomAiTimeSettingUseCaseProvider.get());
  }
}
