/*
 * Declares the one call the Hilt component uses to inject MessageSenderWriteFragment.
 */
package com.kakao.rocket.pf.ui.fragment;

public interface MessageSenderWriteFragment_GeneratedInjector {
    void injectMessageSenderWriteFragment(MessageSenderWriteFragment messageSenderWriteFragment);
}
