/*
 * Stores a ChatRoomAiTimeSettingViewModel.Factory in the viewModelFactory field of a
 * ChatRoomAiTimeSettingActivity. The injector keeps one provider. Each injectMembers call resolves
 * it and passes the value to the static injectViewModelFactory, which makes the assignment and can
 * also be called directly.
 */
package com.kakao.rocket.ui.activity;

import com.kakao.rocket.ui.viewmodel.ChatRoomAiTimeSettingViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRoomAiTimeSettingActivity_MembersInjector implements MembersInjector<ChatRoomAiTimeSettingActivity> {
  /**
   * The type is the Factory nested in ChatRoomAiTimeSettingViewModel, so only a provider of that
   * exact type can be supplied.
   */
  private final Provider<ChatRoomAiTimeSettingViewModel.Factory> viewModelFactoryProvider;

  public ChatRoomAiTimeSettingActivity_MembersInjector(
      Provider<ChatRoomAiTimeSettingViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChatRoomAiTimeSettingActivity> create(
      Provider<ChatRoomAiTimeSettingViewModel.Factory> viewModelFactoryProvider) {
    return new ChatRoomAiTimeSettingActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChatRoomAiTimeSettingActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ChatRoomAiTimeSettingActivity instance,
      ChatRoomAiTimeSettingViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
