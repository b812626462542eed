/*
 * Adds heightPadding above certain rows of an expandable list: an expanded group row, or a row
 * that directly follows a child of an expanded group. No padding is added when the row above is a
 * GroupItem. Rows whose item is itself a child in the map get no offset. Visible positions are
 * mapped to item indexes through getVisiblePosToItemPos before each lookup.
 */
package com.kakao.rocket.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.ui.adapter.expandable.Expandable;
import com.kakao.rocket.ui.adapter.expandable.ExpandableAdapter;
import com.kakao.rocket.ui.settings.common.items.GroupItem;

import java.util.HashMap;
import java.util.Map;

public class ExpandablePaddingDecoration extends RecyclerView.ItemDecoration {

    /**
     * This empty initial map is always replaced by the constructor's argument.
     */
    private Map<Integer, Expandable> childToGroupMap = new HashMap<>();

    private int heightPadding;

    public ExpandablePaddingDecoration(int heightPaddingResId, Map<Integer, Expandable> childToGroupMap) {
        super();
        // Resolved once, at construction, to whole pixels from the application's resources.
        heightPadding = GlobalApplication.getInstance().getResources().getDimensionPixelOffset(heightPaddingResId);
        this.childToGroupMap = childToGroupMap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof ExpandableAdapter) {
            if (!childToGroupMap.isEmpty()) {
                int selectedPos = parent.getChildAdapterPosition(view);
                if (selectedPos == RecyclerView.NO_POSITION) return;
                ExpandableAdapter expandableAdapter = (ExpandableAdapter) parent.getAdapter();
                Object searchedItem = expandableAdapter.getItem(expandableAdapter.getVisiblePosToItemPos(selectedPos));
                Expandable parentExpandable = childToGroupMap.get(searchedItem.hashCode());

                if (parentExpandable == null) {
                    // From here on selectedPos is the row above. The GroupItem check needs it to
                    // be above 0, so for the row at position 1 a GroupItem at position 0 does not
                    // block the padding.
                    selectedPos -= 1;
                    if (selectedPos > 0 && selectedPos < expandableAdapter.getItemCount()) {
                        Object upperItem = expandableAdapter.getItem(expandableAdapter.getVisiblePosToItemPos(selectedPos));
                        if (upperItem != null && upperItem instanceof GroupItem) {
                            // 바로 위 아이템이 GroupItem인 경우
                            return;
                        }
                    }

                    if (searchedItem instanceof Expandable && ((Expandable) searchedItem).isExpanded()) {
                        outRect.top = heightPadding;
                        return;
                    }

                    // Example: for rows [group A expanded, child a1, group B], B at position 2
                    // finds a1 above it. a1 maps to A and A is expanded, so B gets heightPadding,
                    // assuming a1 is not a GroupItem.
                    if (selectedPos >= 0 && selectedPos < expandableAdapter.getItemCount()) {
                        searchedItem = expandableAdapter.getItem(expandableAdapter.getVisiblePosToItemPos(selectedPos));
                        if (!(searchedItem instanceof Expandable)) {
                            parentExpandable = childToGroupMap.get(searchedItem.hashCode());
                            if (parentExpandable != null && parentExpandable.isExpanded()) {
                                outRect.top = heightPadding;

                            }
                        }
                    }
                }
            }
        }
    }

    protected boolean interceptItemOffsets() {
        return false;
    }
}
