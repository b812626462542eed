/*
 * Declares the one call the Hilt component uses to inject MessagePreviewFragment.
 */
package com.kakao.rocket.pf.ui.fragment;

public interface MessagePreviewFragment_GeneratedInjector {
    void injectMessagePreviewFragment(MessagePreviewFragment fragment);
}
