/*
 * A Dagger MembersInjector for PopUpNoticeBottomSheet. create wraps one Provider. Each
 * injectMembers call takes a new NoticePreference from that provider and passes it to the static
 * setter.
 */
package com.kakao.rocket.ui.fragment;

import com.kakao.rocket.preference.NoticePreference;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets noticePreference on a PopUpNoticeBottomSheet from the held Provider value.
 */
public final class PopUpNoticeBottomSheet_MembersInjector implements MembersInjector<PopUpNoticeBottomSheet> {
  private final Provider<NoticePreference> noticePreferenceProvider;

  private PopUpNoticeBottomSheet_MembersInjector(
      Provider<NoticePreference> noticePreferenceProvider) {
    this.noticePreferenceProvider = noticePreferenceProvider;
  }

  @Override
  public void injectMembers(PopUpNoticeBottomSheet instance) {
    // get() runs on every call, so injecting twice may assign a different instance if the provider
    // is unscoped.
    injectNoticePreference(instance, noticePreferenceProvider.get());
  }

  public static MembersInjector<PopUpNoticeBottomSheet> create(
      Provider<NoticePreference> noticePreferenceProvider) {
    return new PopUpNoticeBottomSheet_MembersInjector(noticePreferenceProvider);
  }

  /**
   * Assigns the value as given, with no null check. It can also be called directly, without an
   * injector instance.
   */
  public static void injectNoticePreference(PopUpNoticeBottomSheet instance,
      NoticePreference noticePreference) {
    instance.noticePreference = noticePreference;
  }
}
