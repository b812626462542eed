/*
 * Fills the walletManager field of a MessageSenderPaymentFragment. create builds the injector
 * around a provider, and injectMembers draws one value from it per call. That value goes to the
 * static setter, which can also be used on its own with an existing value. The setter performs a
 * plain field write.
 */
package com.kakao.rocket.pf.ui.fragment;

import com.kakao.rocket.manager.WalletManager;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class MessageSenderPaymentFragment_MembersInjector implements MembersInjector<MessageSenderPaymentFragment> {
    private final Provider<WalletManager> walletManagerProvider;

    private MessageSenderPaymentFragment_MembersInjector(
            Provider<WalletManager> walletManagerProvider) {
        this.walletManagerProvider = walletManagerProvider;
    }

    @Override
    public void injectMembers(MessageSenderPaymentFragment instance) {
        // One provider get per injection; sharing depends on how the provider is bound.
        injectWalletManager(instance, walletManagerProvider.get());
    }

    public static MembersInjector<MessageSenderPaymentFragment> create(
            Provider<WalletManager> walletManagerProvider) {
        return new MessageSenderPaymentFragment_MembersInjector(walletManagerProvider);
    }

    public static void injectWalletManager(MessageSenderPaymentFragment instance,
                                           WalletManager walletManager) {
        instance.walletManager = walletManager;
    }
}
