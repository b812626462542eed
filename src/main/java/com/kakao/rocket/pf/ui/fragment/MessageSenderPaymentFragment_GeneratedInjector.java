/*
 * Declares the one call the Hilt component uses to inject MessageSenderPaymentFragment.
 */
package com.kakao.rocket.pf.ui.fragment;

public interface MessageSenderPaymentFragment_GeneratedInjector {
    void injectMessageSenderPaymentFragment(MessageSenderPaymentFragment fragment);
}
