/*
 * Adds a horizontal gap of space pixels before every RecyclerView item but the first, so items are
 * separated without offsetting the start of the list.
 */
package com.kakao.rocket.ui.image;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left spacing for every item except the first
        if (parent.getChildPosition(view) != 0) {
            outRect.left = space;
        }
    }
}
