/*
 * Declares the one call the Hilt component uses to inject MessageSenderSendTimeFragment.
 */
package com.kakao.rocket.pf.ui.fragment;

public interface MessageSenderSendTimeFragment_GeneratedInjector {
    void injectMessageSenderSendTimeFragment(
            MessageSenderSendTimeFragment messageSenderSendTimeFragment);
}
