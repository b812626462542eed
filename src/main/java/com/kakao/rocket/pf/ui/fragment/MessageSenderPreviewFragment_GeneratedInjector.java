/*
 * Declares the one call the Hilt component uses to inject MessageSenderPreviewFragment.
 */
package com.kakao.rocket.pf.ui.fragment;

public interface MessageSenderPreviewFragment_GeneratedInjector {
    void injectMessageSenderPreviewFragment(
            MessageSenderPreviewFragment messageSenderPreviewFragment);
}
