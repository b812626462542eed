/*
 * Base data for one settings row: a numeric id, a view type that decides how it is shown, an
 * optional action string, and a visibility flag. Subclasses add their texts and state.
 */
package com.kakao.rocket.ui.settings.common.items;

import com.kakao.rocket.ui.settings.SettingViewType;

public abstract class SettingItem {
    protected int id;
    protected SettingViewType viewType;
    protected String action;
    /**
     * Starts true; only setIsVisible changes it.
     */
    protected boolean isVisible = true;

    public SettingItem(int id , SettingViewType type, String action) {
        this.id = id;
        this.viewType = type;
        this.action = action;
    }
    public String getAction() {
        return action;
    }
    public int getId() {
        return id;
    }
    public SettingViewType getViewType() {
        return viewType;
    }
    public boolean isVisible() {
        return isVisible;
    }
    public void setAction(String action) {
        this.action = action;
    }
    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
