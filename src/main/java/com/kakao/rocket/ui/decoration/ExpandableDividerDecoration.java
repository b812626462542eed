/*
 * Divider decoration for expandable lists whose interceptDraw returns true for an expanded group
 * row, or for a row whose item is a child in the map. Every other row falls back to the parent
 * class's rule. The map is the caller's own instance, so entries added later apply on the next
 * draw.
 */
package com.kakao.rocket.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.ui.adapter.expandable.Expandable;
import com.kakao.rocket.ui.adapter.expandable.ExpandableAdapter;

import java.util.Map;

public class ExpandableDividerDecoration extends RocketDividerItemDecoration {

    /**
     * Keyed by item hashCode: a row counts as a child only when its item's hashCode is a key.
     */
    private Map<Integer, Expandable> childToGroupMap;

    public ExpandableDividerDecoration(Context context, Map<Integer, Expandable> childToGroupMap) {
        super(context);
        this.childToGroupMap = childToGroupMap;
    }

    @Override
    protected boolean interceptDraw(Canvas c, RecyclerView parent, RecyclerView.State state, View child) {
        if (parent.getAdapter() instanceof ExpandableAdapter) {
            if (!this.childToGroupMap.isEmpty()) {
                int selectedPos = parent.getChildAdapterPosition(child);
                ExpandableAdapter expandableAdapter = (ExpandableAdapter) parent.getAdapter();
                // Skips NO_POSITION (-1) and any position at or past getItemCount().
                if (selectedPos >= 0 && selectedPos < expandableAdapter.getItemCount()) {
                    Object adapterItem = expandableAdapter.getItem(selectedPos);
                    if (adapterItem instanceof Expandable && ((Expandable) adapterItem).isExpanded()) {
                        return true;
                    }

                    if (this.childToGroupMap.get(adapterItem.hashCode()) != null) {
                        return true;
                    }
                }
            }
        }

        return super.interceptDraw(c, parent, state, child);
    }
}
