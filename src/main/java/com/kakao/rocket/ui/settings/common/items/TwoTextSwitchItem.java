/*
 * Switch settings row holding a title, a checked flag and a description for each state.
 * getDescription picks the text for the current state, so one row can show different text when on
 * and when off. The int-id constructor resolves all three strings through the application's
 * resources and uses TWO_TEXT_SWITCH. The main constructor lets subclasses choose another view
 * type.
 */
package com.kakao.rocket.ui.settings.common.items;

import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.ui.settings.SettingViewType;

public class TwoTextSwitchItem extends SettingItem {

    protected String title;
    protected String description;
    protected String unCheckedDescription;   // default description은 체크 상태에 대한 description이다. (isChecked 가 true 일때)
    protected boolean checked;


    public TwoTextSwitchItem(int id, SettingViewType type, String title, String description, String unCheckedDescription, boolean checked, String action) {
        super(id, type, action);
        this.title = title;
        this.description = description;
        this.unCheckedDescription = unCheckedDescription;
        this.checked = checked;
    }

    public TwoTextSwitchItem(int id, String title, String description, String unCheckedDescription, boolean checked, String action) {
        this(id, SettingViewType.TWO_TEXT_SWITCH, title, description, unCheckedDescription, checked, action);
    }


    /**
     * getString throws for an id that does not resolve, so all three ids must be valid.
     */
    public TwoTextSwitchItem(int id, int titleId, int descriptionId, int unCheckedDescriptionId, boolean checked, String action) {
        this(id,
                GlobalApplication.getInstance().getResources().getString(titleId),
                GlobalApplication.getInstance().getResources().getString(descriptionId),
                GlobalApplication.getInstance().getResources().getString(unCheckedDescriptionId),
                checked, action);
    }


    public String getDescription() {
        // checked true returns description; false returns unCheckedDescription, which may be null
        // if it was passed as null.
        return checked ? description : unCheckedDescription;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    /**
     * Replaces only the checked-state text; unCheckedDescription keeps its value.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
