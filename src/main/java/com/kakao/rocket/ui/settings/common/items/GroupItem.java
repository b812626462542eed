package com.kakao.rocket.ui.settings.common.items;

import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.ui.settings.SettingViewType;

/**
 * Section title row: only a title, with no action.
 */
public class GroupItem extends SettingItem {
    private String title;

    public GroupItem(int id, String title) {
        super(id, SettingViewType.GROUP_TITLE, null);
        this.title = title;
    }

    /**
     * The title is resolved once through the application resources.
     */
    public GroupItem(int id, int titleId) {
        this(id, GlobalApplication.getInstance().getResources().getString(titleId));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
