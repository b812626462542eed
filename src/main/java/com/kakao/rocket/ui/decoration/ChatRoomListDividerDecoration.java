/*
 * Draws a divider drawable under each attached child of a RecyclerView after the items are drawn.
 * Each divider is inset from the left by startOffsetX, except the one under the adapter's last
 * item, which is drawn full width.
 */
package com.kakao.rocket.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

public class ChatRoomListDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    /**
     * Extra left inset in pixels; with left padding 16 and an offset of 72, an inset divider
     * starts at x = 88.
     */
    private int startOffsetX;

    public ChatRoomListDividerDecoration(Context context, int startOffsetX) {
        mDivider = context.getResources().getDrawable(R.drawable.divider_setting);
        this.startOffsetX = startOffsetX;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts right below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            if (parent.getChildAdapterPosition(child) != parent.getAdapter().getItemCount() - 1) {
                mDivider.setBounds(left + this.startOffsetX, top, right, bottom);
            } else {
                mDivider.setBounds(left, top, right, bottom);
            }
            mDivider.draw(c);
        }
    }
}
