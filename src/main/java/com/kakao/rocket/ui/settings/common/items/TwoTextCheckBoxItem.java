package com.kakao.rocket.ui.settings.common.items;

import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.ui.settings.SettingViewType;

/**
 * Check box row with a title, a description and an optional extra description (null hides it).
 */
public class TwoTextCheckBoxItem extends SettingItem {
    protected String title;
    protected String description;
    protected String extraDescription;
    protected boolean checked;

    public TwoTextCheckBoxItem(int id, String title, String description, String extraDescription, boolean checked, String action) {
        super(id, SettingViewType.TWO_TEXT_CHECKBOX, action);
        this.title = title;
        this.description = description;
        this.extraDescription = extraDescription;
        this.checked = checked;
    }

    /**
     * The strings are resolved once at construction; an extraDescriptionId of 0 means no extra
     * description.
     */
    public TwoTextCheckBoxItem(int id, int titleId, int descriptionId, int extraDescriptionId, boolean checked, String action) {
        this(id,
                GlobalApplication.getInstance().getResources().getString(titleId),
                GlobalApplication.getInstance().getResources().getString(descriptionId),
                extraDescriptionId != 0 ? GlobalApplication.getInstance().getResources().getString(extraDescriptionId) : null,
                checked, action);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getExtraDescription() {
        return extraDescription;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only stores the state. Subclasses override this to pass the change on to child items.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
