/*
 * Settings row with a title, a description and a selected flag, always of view type
 * TWO_TEXT_ARROW. Its enabled state is gated by the status given at construction: with status
 * false, setEnabled can never turn it on. ExpandableItem uses the selected flag to mirror its
 * expanded state.
 */
package com.kakao.rocket.ui.settings.common.items;

import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.ui.settings.SettingViewType;

public class TwoTextArrowItem extends SettingItem implements EnableItem {
    private String title = "";
    private String description = "";
    /**
     * Gate applied in setEnabled; set only by the constructor.
     */
    private boolean status = true;
    private boolean isSelected = false;
    /**
     * Starts true whatever status is; the gate applies only once setEnabled is called.
     */
    private boolean enabled = true;


    public TwoTextArrowItem(int id, String title, String description, boolean isSelected, boolean status) {
        super(id, SettingViewType.TWO_TEXT_ARROW, null);
        this.title = title;
        this.description = description;
        this.isSelected = isSelected;
        this.status = status;
    }

    /**
     * Both ids are resolved through the application's resources, so the application instance must
     * exist; status is fixed to true.
     */
    public TwoTextArrowItem(int id, int titleId, int descriptionId, boolean isSelected) {
        this(id,
                GlobalApplication.getInstance().getResources().getString(titleId),
                GlobalApplication.getInstance().getResources().getString(descriptionId),
                isSelected, true);
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Both values must be true: status false with setEnabled(true) gives false, and status true
     * with setEnabled(false) also gives false.
     */
    @Override
    public void setEnabled(boolean status) {
        this.enabled = this.status && status;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }


    public void setTitle(String title) {
        this.title = title;
    }

}
