/*
 * Declares the one call the Hilt component uses to inject MessageTemplateFragment.
 */
package com.kakao.rocket.pf.ui.fragment;

public interface MessageTemplateFragment_GeneratedInjector {
    void injectMessageTemplateFragment(MessageTemplateFragment messageTemplateFragment);
}
