/*
 * Switch row with its own enabled flag and a list of child items whose enabled state follows it.
 * chagendChildEnabled enables the children only when this row is enabled and checked; both
 * constructors and setEnabled run it. setChecked sets the children straight from the checked
 * value. getDescription shows enabedDescription while the row is disabled, otherwise the checked
 * or unchecked text.
 */
package com.kakao.rocket.ui.settings.common.items;

import com.kakao.rocket.application.GlobalApplication;

import java.util.List;

public class TwoTextSwitchWithEnableSwitchItem extends TwoTextSwitchItem implements EnableItem, EnableSwitch {

    protected String enabedDescription;      // default description은 켜진 상태 에 대한 description 이다. (isChecked 가 true 일때)
    /**
     * Drives both child propagation and which description getDescription returns.
     */
    private boolean enabled;

    private List<EnableItem> childEnableLink;   // 내 아이템에 따라 on/off 될 하위 아이템

    /**
     * Does nothing when no child list is linked.
     */
    private void chagendChildEnabled() {
        if(childEnableLink != null) {
            if (enabled) {  // 본인의 enable이 true면 isChecked에 따라 child enable이 결정
                for(EnableItem item : childEnableLink) {
                    item.setEnabled(checked);
                }
            } else {    // 본인의 enable이 false면 모든 child도 false
                for(EnableItem item : childEnableLink) {
                    item.setEnabled(false);
                }
            }
        }
    }


    /**
     * Strings pass straight through; children are updated last, so they match enabled and checked
     * as soon as construction ends.
     */
    public TwoTextSwitchWithEnableSwitchItem(int id, String title, String description, String unCheckedDescription, String enabedDescription, boolean checked, boolean enabled, List<EnableItem> childEnableLink, String action) {
        super(id, title, description, unCheckedDescription, checked, action);

        this.childEnableLink = childEnableLink;
        this.enabled = enabled;
        this.enabedDescription = enabedDescription;
        this.unCheckedDescription = unCheckedDescription;

        chagendChildEnabled();
    }



    public TwoTextSwitchWithEnableSwitchItem(int id, int titleId, int descriptionId, int unCheckedDescriptionId, int enabedDescriptionId, boolean checked, boolean enabled, List<EnableItem> childEnableLink, String action) {
        super(id, titleId, descriptionId, unCheckedDescriptionId, checked, action);

        this.enabedDescription = null;

        this.childEnableLink = childEnableLink;
        this.enabled = enabled;

        // A negative id leaves enabedDescription null, so getDescription then ignores the disabled
        // state.
        if(enabedDescriptionId > -1) {
            this.enabedDescription = GlobalApplication.getInstance().getResources().getString(enabedDescriptionId);
        }
        chagendChildEnabled();
    }



    @Override
    public List<EnableItem> getChildEnableItem() {
        return childEnableLink;
    }


    @Override
    public String getDescription() {
        // With no disabled-state text, a disabled row still shows the checked or unchecked
        // description.
        if(enabled == false && enabedDescription != null) {
            return enabedDescription;
        } else {
            return checked ? description : unCheckedDescription;
        }

    }

    /**
     * Returns the same list as getChildEnableItem.
     */
    public List<EnableItem> getSubEnableItems() {
        return childEnableLink;
    }


    @Override
    public boolean hasChildEnableItem() {
        return childEnableLink != null;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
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
    }

    /**
     * Replaces the link without updating the new children; they change on the next setChecked or
     * setEnabled.
     */
    @Override
    public void setChildEnableItem(List<EnableItem> subEnableItems) {
        this.childEnableLink = subEnableItems;
    }


    /**
     * Reapplies the child rule every time, so disabling this row disables every linked child at
     * once.
     */
    @Override
    public void setEnabled(boolean status) {
        this.enabled = status;
        chagendChildEnabled();
    }


}
