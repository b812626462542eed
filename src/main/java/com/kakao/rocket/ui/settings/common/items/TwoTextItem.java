package com.kakao.rocket.ui.settings.common.items;

import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.ui.settings.SettingViewType;

/**
 * Title and description row; a click sends the row's action.
 */
public class TwoTextItem extends SettingItem {
    protected String title;
    protected String description;

    public TwoTextItem(int id, String title, String description, String action) {
        super(id, SettingViewType.TWO_TEXT, action);
        this.title = title;
        this.description = description;
    }

    /**
     * Both strings are resolved once at construction, so each id must be a valid string resource.
     */
    public TwoTextItem(int id, int titleId, int descriptionId, String action) {
        this(id,
                GlobalApplication.getInstance().getResources().getString(titleId),
                GlobalApplication.getInstance().getResources().getString(descriptionId),
                action);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
