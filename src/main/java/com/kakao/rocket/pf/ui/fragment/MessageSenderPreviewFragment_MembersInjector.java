/*
 * Injects the userSettingPreference field of a MessageSenderPreviewFragment. create wraps the
 * provider in an injector, and each injectMembers call pulls one value and hands it to the static
 * setter. Callers that already hold a value can use the setter directly. The setter assigns the
 * field without checks, so a null value is stored as is.
 */
package com.kakao.rocket.pf.ui.fragment;

import com.kakao.rocket.model.UserSettingPreference;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class MessageSenderPreviewFragment_MembersInjector implements MembersInjector<MessageSenderPreviewFragment> {
    private final Provider<UserSettingPreference> userSettingPreferenceProvider;

    private MessageSenderPreviewFragment_MembersInjector(
            Provider<UserSettingPreference> userSettingPreferenceProvider) {
        this.userSettingPreferenceProvider = userSettingPreferenceProvider;
    }

    @Override
    public void injectMembers(MessageSenderPreviewFragment instance) {
        // The provider is queried again on every injection, not cached here.
        injectUserSettingPreference(instance, userSettingPreferenceProvider.get());
    }

    public static MembersInjector<MessageSenderPreviewFragment> create(
            Provider<UserSettingPreference> userSettingPreferenceProvider) {
        return new MessageSenderPreviewFragment_MembersInjector(userSettingPreferenceProvider);
    }

    public static void injectUserSettingPreference(MessageSenderPreviewFragment instance,
                                                   UserSettingPreference userSettingPreference) {
        instance.userSettingPreference = userSettingPreference;
    }
}
