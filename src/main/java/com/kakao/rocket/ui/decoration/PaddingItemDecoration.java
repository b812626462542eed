/*
 * Gives every item the same top and bottom offsets in pixels. When interceptItemOffsets returns
 * true, getItemOffsets leaves outRect unchanged.
 */
package com.kakao.rocket.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private int paddingTop;
    private int paddingBottom;

    public PaddingItemDecoration(int paddingTop, int paddingBottom) {
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (interceptItemOffsets(outRect, view, parent, state)) {
            return;
        }

        outRect.top = paddingTop;
        outRect.bottom = paddingBottom;
    }

    /**
     * Subclasses override this to opt items out; returning true skips both offset assignments in
     * getItemOffsets.
     */
    protected boolean interceptItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        return false;
    }
}
