/*
 * Six named states for a list footer, with no behaviour attached.
 */
package com.kakao.rocket.ui.layout;

public enum  FooterState {
    LOADING,
    HIDDEN,
    END,
    FAILED,
    MESSAGE,
    NONE,
}
