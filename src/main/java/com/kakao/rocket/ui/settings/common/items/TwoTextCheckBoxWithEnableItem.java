/*
 * Checkbox settings row that also carries its own enabled flag and can switch linked items on or
 * off when its check state changes. setChecked stores the state through the parent first. It then
 * sets each item in the plain child list to the checked value. If a partner box and a shared list
 * are registered, it enables the shared items when either box is both checked and enabled. The
 * links are set after construction.
 */
package com.kakao.rocket.ui.settings.common.items;

import java.util.List;

public class TwoTextCheckBoxWithEnableItem extends TwoTextCheckBoxItem implements EnableItem, EnableSwitch {



    /**
     * Items enabled exactly when this box is checked; null means no link.
     */
    private List<EnableItem> childEnableLink;
    /**
     * Items shared with otherCheckBox; used only when both this list and otherCheckBox are set.
     */
    private List<EnableItem> childEnableLinkForMultiCheckBox;
    private TwoTextCheckBoxWithEnableItem otherCheckBox;

    private boolean isEnabled = true;


    /**
     * The enabled value is stored as given; linked items are not touched until setChecked.
     */
    public TwoTextCheckBoxWithEnableItem(int id, int titleId, int descriptionId, boolean checked, boolean isEnabled, String action) {
        super(id, titleId, descriptionId, 0, checked, action);
        this.isEnabled = isEnabled;
    }

    public TwoTextCheckBoxWithEnableItem(int id, String title, String description, boolean checked, boolean isEnabled, String action) {
        super(id, title, description, null, checked, action);
        this.isEnabled = isEnabled;
    }


    @Override
    public List<EnableItem> getChildEnableItem() {
        return childEnableLink;
    }


    @Override
    public boolean hasChildEnableItem() {
        return childEnableLink != null;
    }

    @Override
    public boolean isEnabled() {
        return  isEnabled;
    }

    @Override
    public boolean isSwitchOn() {
        return isChecked();
    }


    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if(childEnableLink != null) {
            for(EnableItem item : childEnableLink) {
                item.setEnabled(checked);
            }
        }
        if(childEnableLinkForMultiCheckBox != null && otherCheckBox != null) {
            // E.g. with this box unchecked and the partner checked and enabled, the result is
            // true, so the shared items stay on.
            boolean enableStatus = (isChecked() && isEnabled) || (otherCheckBox.isChecked() && otherCheckBox.isEnabled);
            for(EnableItem item : this.childEnableLinkForMultiCheckBox) {
                item.setEnabled(enableStatus);
            }
        }
    }

    @Override
    public void setChildEnableItem(List<EnableItem> subEnableItems) {
        this.childEnableLink = subEnableItems;
    }

    /**
     * Links one side only; the partner updates the shared list in its own setChecked only if it is
     * registered with this box too.
     */
    public void setChildEnableItemForMultiCheckBox(TwoTextCheckBoxWithEnableItem otherCheckBox,
                                                   List<EnableItem> subEnableItems) {
        this.otherCheckBox = otherCheckBox;
        this.childEnableLinkForMultiCheckBox = subEnableItems;
    }


    /**
     * Changes only this flag; linked items follow on the next setChecked.
     */
    @Override
    public void setEnabled(boolean status) {
        this.isEnabled = status;
    }

}
