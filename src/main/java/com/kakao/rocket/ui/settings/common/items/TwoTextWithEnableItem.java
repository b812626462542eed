/*
 * Two-text settings row with an enabled flag that can be locked at construction. When
 * isForcedInitEnabled is true, the enabled value given to the constructor stays fixed and
 * setEnabled has no effect. Otherwise setEnabled overwrites it. Constructors without that argument
 * leave the lock off.
 */
package com.kakao.rocket.ui.settings.common.items;

public class TwoTextWithEnableItem extends TwoTextItem implements EnableItem {
    /**
     * Set only by constructors; true keeps isEnabled constant for the object's life.
     */
    private boolean isForcedInitEnabled = false;

    private boolean isEnabled = true;


    public TwoTextWithEnableItem(int id, int titleId, int descriptionId, String action, boolean isEnabled, boolean isForcedInitEnabled) {
        super(id, titleId, descriptionId, action);
        this.isEnabled = isEnabled;
        this.isForcedInitEnabled = isForcedInitEnabled;
    }

    public TwoTextWithEnableItem(int id, int titleId, int descriptionId, String action, boolean isEnabled) {
        super(id, titleId, descriptionId, action);
        this.isEnabled = isEnabled;
    }

    public TwoTextWithEnableItem(int id, String title, String description, String action, boolean isEnabled) {
        super(id, title, description, action);
        this.isEnabled = isEnabled;
    }

    public TwoTextWithEnableItem(int id, String title, String description, String action, boolean isEnabled, boolean isForcedInitEnabled) {
        super(id, title, description, action);
        this.isEnabled = isEnabled;
        this.isForcedInitEnabled = isForcedInitEnabled;
    }



    @Override
    public boolean isEnabled() {
        return  isEnabled;
    }

    /**
     * E.g. when built with isEnabled false and the lock on, setEnabled(true) leaves it false.
     */
    @Override
    public void setEnabled(boolean status) {
        if (!isForcedInitEnabled) {
            this.isEnabled = status;
        }
    }
}
