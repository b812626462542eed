package com.kakao.rocket.ui.viewmodel;

import com.kakao.rocket.chat.AiResponseMode;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

/**
 * Adapts the delegate to ChatRoomAiTimeSettingViewModel.Factory.
 */
public final class ChatRoomAiTimeSettingViewModel_Factory_Impl implements ChatRoomAiTimeSettingViewModel.Factory {
  private final ChatRoomAiTimeSettingViewModel_Factory delegateFactory;

  ChatRoomAiTimeSettingViewModel_Factory_Impl(ChatRoomAiTimeSettingViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChatRoomAiTimeSettingViewModel create(long profileId, AiResponseMode initialMode) {
    return delegateFactory.get(profileId, initialMode);
  }

  public static Provider<ChatRoomAiTimeSettingViewModel.Factory> create(
      ChatRoomAiTimeSettingViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChatRoomAiTimeSettingViewModel_Factory_Impl(delegateFactory));
  }
}
