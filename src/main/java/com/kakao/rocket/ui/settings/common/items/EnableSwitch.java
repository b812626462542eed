/*
 * Exposes an on/off state plus the list of child EnableItems linked to it.
 */
package com.kakao.rocket.ui.settings.common.items;

import java.util.List;

public interface EnableSwitch {

    List<EnableItem> getChildEnableItem();
    boolean hasChildEnableItem();
    void setChildEnableItem(List<EnableItem> subEnableItems);

    boolean isSwitchOn();
}
