/*
 * Adapts a flat list to a RecyclerView in which a group's children sit in the list right after it,
 * and a collapsed group hides them. Visible positions and list indices are mapped both ways by
 * walking the list and skipping each collapsed group's children. A click on a bound group posts an
 * event, then expands or collapses that group, optionally collapsing every open group first. It
 * then notifies the RecyclerView of the inserted or removed child range. Subclasses react to each
 * change in onExpanded and onCollapsed.
 */
package com.kakao.rocket.ui.adapter.expandable;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.ui.settings.BaseSettingVH;
import com.kakao.rocket.ui.settings.common.items.ExpandableItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class ExpandableAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> items;
    protected Context context;
    /**
     * Boxed flag; when true, a click that expands one group first collapses every expanded group.
     */
    protected Boolean onlyOneExpandable = false;

    public ExpandableAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public ExpandableAdapter(Context context, boolean onlyOneExpandable) {
        this.context = context;
        items = new ArrayList<>();
        this.onlyOneExpandable = onlyOneExpandable;
    }

    private void collapse(T item) {
        int pos = getItemPosToVisiblePos(items.indexOf(item));
        Expandable exp = (Expandable)item;
        // The removed range starts one past the group's visible position. The expanded flag is
        // only read here, never changed, and onCollapsed is told after the notification.
        notifyItemRangeRemoved(pos+1, exp.getChildItems().size());
        onCollapsed(item);
    }

    private void collapseAll() {
        for (T item : items) {
            if (item instanceof Expandable) {
                if (((Expandable) item).isExpanded()) {
                    collapse(item);
                }
            }
        }
    }

    private void expand(T item) {
        int pos = getItemPosToVisiblePos(items.indexOf(item));
        Expandable exp = (Expandable)item;
        notifyItemRangeInserted(pos+1, exp.getChildItems().size());
        onExpanded(item);
    }

    protected abstract void onCollapsed(T item);

    protected abstract void onExpanded(T item);

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
    }

    public T getItem(int pos) {
        // Indexes the full list, not visible rows; a negative pos still throws from List.get.
        if (items == null || items.size() <= pos)
            return null;

        return items.get(pos);
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty())
            return 0;

        // Example: four entries holding a collapsed group with two children give 4 - 2 = 2 rows.
        int size = items.size();
        for (T item : items) {
            if (item instanceof ExpandableItem) {
                ExpandableItem exp = (ExpandableItem)item;
                if (!exp.isExpanded()) {
                    size -= exp.getChildItems().size();
                }
            }
        }
        return size;
    }

    /**
     * Returns itemPos unchanged when the walk never lands on it, as for a hidden child. Example:
     * [G collapsed with 2 children, c1, c2, H] and itemPos 3: G jumps i to 2 and visiblePos
     * becomes 1, the next i is 3, and the method returns 1.
     */
    public int getItemPosToVisiblePos(int itemPos) {
        int visiblePos = 0;

        for (int i = 0; i < items.size(); i++) {
            if (i == itemPos)
                return visiblePos;

            if (items.get(i) instanceof ExpandableItem) {
                ExpandableItem expItem = (ExpandableItem)items.get(i);
                if (!expItem.isExpanded())
                    i = i+expItem.getChildItems().size();
            }

            visiblePos++;
        }

        return itemPos;
    }

    /**
     * At a collapsed group the counter drops by its child count, so hidden children are not
     * counted. Same example with visiblePos 1: the counter reaches -1, 0, 1 after i = 0, 1, 2, and
     * the method returns 3.
     */
    public int getVisiblePosToItemPos(int visiblePos) {
        int itemPos = 0;

        for (int i = 0; i < items.size(); i++) {
            if (itemPos == visiblePos)
                return i;

            if (items.get(i) instanceof ExpandableItem) {
                ExpandableItem expItem = (ExpandableItem)items.get(i);
                if (!expItem.isExpanded())
                    itemPos = itemPos-expItem.getChildItems().size();
            }

            itemPos++;
        }

        return visiblePos;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = items.get(position);
        if (!(item instanceof Expandable))
            return;

        // On click, the holder's own listener runs first, then the EventBus event, then the
        // toggle.
        holder.itemView.setOnClickListener(v -> {
            if (holder instanceof BaseSettingVH) {
                BaseSettingVH baseSettingVH = (BaseSettingVH) holder;
                View.OnClickListener onClickListener = baseSettingVH.getOnClickListener();
                if (onClickListener != null) {
                    onClickListener.onClick(baseSettingVH.itemView);
                }
            }

            Expandable e = (Expandable) item;
            EventBus.getDefault().post(new BaseSettingVH.ExpandableItemClickEvent());
            if (!e.isExpanded()) {
                if (onlyOneExpandable) // If this is expandable item that only opens one item child list at the time. Collapse others.
                    collapseAll();

                expand(item);

            } else {
                collapse(item);
            }
        });

        if (item instanceof ExpandableItem) {
            ExpandableItem eItem = (ExpandableItem)item;
            // Only ExpandableItem rows take their clickability from isEnabled.
            holder.itemView.setClickable(eItem.isEnabled());
        }
    }
}
