/*
 * Fills the userSettingPreference field of a MessagePreviewFragment. create wraps a provider in an
 * injector, and injectMembers takes one value from that provider on each call. It passes the value
 * to the static setter, which can also be called directly with a ready value. The setter writes
 * the field and does nothing else.
 */
package com.kakao.rocket.pf.ui.fragment;

import com.kakao.rocket.model.UserSettingPreference;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class MessagePreviewFragment_MembersInjector implements MembersInjector<MessagePreviewFragment> {
    private final Provider<UserSettingPreference> userSettingPreferenceProvider;

    private MessagePreviewFragment_MembersInjector(
            Provider<UserSettingPreference> userSettingPreferenceProvider) {
        this.userSettingPreferenceProvider = userSettingPreferenceProvider;
    }

    @Override
    public void injectMembers(MessagePreviewFragment instance) {
        // get is called on every injection; whether it yields a shared instance depends on the
        // provider's binding.
        injectUserSettingPreference(instance, userSettingPreferenceProvider.get());
    }

    public static MembersInjector<MessagePreviewFragment> create(
            Provider<UserSettingPreference> userSettingPreferenceProvider) {
        return new MessagePreviewFragment_MembersInjector(userSettingPreferenceProvider);
    }

    public static void injectUserSettingPreference(MessagePreviewFragment instance,
                                                   UserSettingPreference userSettingPreference) {
        instance.userSettingPreference = userSettingPreference;
    }
}
