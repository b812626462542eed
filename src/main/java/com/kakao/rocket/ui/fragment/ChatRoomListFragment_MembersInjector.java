/*
 * Dagger members injector that sets the noticePreference and userSettingPreference fields of a
 * ChatRoomListFragment. injectMembers fetches one value from each provider per call and assigns
 * them in that order. The static inject methods each write a single field directly, so they also
 * work with a value obtained elsewhere. The fields must be non-private for these same-package
 * assignments to compile.
 */
package com.kakao.rocket.ui.fragment;

import com.kakao.rocket.model.UserSettingPreference;
import com.kakao.rocket.preference.NoticePreference;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ChatRoomListFragment_MembersInjector implements MembersInjector<ChatRoomListFragment> {
  private final Provider<NoticePreference> noticePreferenceProvider;

  private final Provider<UserSettingPreference> userSettingPreferenceProvider;

  private ChatRoomListFragment_MembersInjector(
      Provider<NoticePreference> noticePreferenceProvider,
      Provider<UserSettingPreference> userSettingPreferenceProvider) {
    this.noticePreferenceProvider = noticePreferenceProvider;
    this.userSettingPreferenceProvider = userSettingPreferenceProvider;
  }

  @Override
  public void injectMembers(ChatRoomListFragment instance) {
    // Each provider get runs at injection time, so a scoped provider hands back its shared
    // instance and an unscoped one a new object.
    injectNoticePreference(instance, noticePreferenceProvider.get());
    injectUserSettingPreference(instance, userSettingPreferenceProvider.get());
  }

  public static MembersInjector<ChatRoomListFragment> create(
      Provider<NoticePreference> noticePreferenceProvider,
      Provider<UserSettingPreference> userSettingPreferenceProvider) {
    return new ChatRoomListFragment_MembersInjector(noticePreferenceProvider, userSettingPreferenceProvider);
  }

  public static void injectNoticePreference(ChatRoomListFragment instance,
      NoticePreference noticePreference) {
    instance.noticePreference = noticePreference;
  }

  public static void injectUserSettingPreference(ChatRoomListFragment instance,
      UserSettingPreference userSettingPreference) {
    instance.userSettingPreference = userSettingPreference;
  }
}
