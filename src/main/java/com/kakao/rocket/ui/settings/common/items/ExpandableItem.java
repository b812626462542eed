/*
 * Wraps a group setting item together with its children and an expanded flag, taking the group's
 * id and view type as its own, with a null action. Enabled state is forwarded to the group when
 * the group is an EnableItem. Expanding or collapsing keeps a TwoTextArrowItem group's selected
 * flag equal to the expanded state.
 */
package com.kakao.rocket.ui.settings.common.items;

import com.kakao.rocket.ui.adapter.expandable.Expandable;

import java.util.List;

public class ExpandableItem extends SettingItem implements Expandable<SettingItem>, EnableItem {
    private boolean isExpanded;
    private SettingItem groupItem;
    private List<SettingItem> childItems;

    /**
     * groupItem must be non-null because its id and view type are read here; the child list is
     * kept by reference.
     */
    public ExpandableItem(SettingItem groupItem, List<SettingItem> child, boolean expanded) {
        super(groupItem.getId(), groupItem.getViewType(), null);
        this.groupItem = groupItem;
        this.childItems = child;
        this.isExpanded = expanded;
    }
    @Override
    public List<SettingItem> getChildItems() {
        return childItems;
    }

    @Override
    public int getGroupId() {
        return groupItem.getId();
    }

    @Override
    public SettingItem getGroupItem() {
        return groupItem;
    }

    /**
     * A group that is not an EnableItem counts as always enabled.
     */
    @Override
    public boolean isEnabled() {
        if(groupItem != null && groupItem instanceof EnableItem) {
            return ((EnableItem) groupItem).isEnabled();
        } else {
            return true;
        }
    }

    @Override
    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Has no effect when the group is not an EnableItem.
     */
    @Override
    public void setEnabled(boolean status) {
        if(groupItem != null && groupItem instanceof EnableItem) {
            ((EnableItem) groupItem).setEnabled(status);
        }
    }

    /**
     * E.g. setExpanded(true) makes a TwoTextArrowItem group selected, and setExpanded(false)
     * clears it.
     */
    public void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
        if(groupItem !=null && groupItem instanceof TwoTextArrowItem) {
            ((TwoTextArrowItem) groupItem).setSelected(isExpanded());
        }
    }
}
