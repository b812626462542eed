/*
 * Contract for setting items whose enabled state can be read and toggled.
 */
package com.kakao.rocket.ui.settings.common.items;

public interface EnableItem {
    boolean isEnabled();
    void setEnabled(boolean isEnabled);
}
