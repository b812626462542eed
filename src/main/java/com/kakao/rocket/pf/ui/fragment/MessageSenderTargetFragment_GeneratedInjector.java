/*
 * Declares the one call the Hilt component uses to inject MessageSenderTargetFragment.
 */
package com.kakao.rocket.pf.ui.fragment;

public interface MessageSenderTargetFragment_GeneratedInjector {
    void injectMessageSenderTargetFragment(
            MessageSenderTargetFragment messageSenderTargetFragment);
}
